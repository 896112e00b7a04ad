/*
 * Shows a payment result screen whose toolbar has no left image and a right-hand text button wired
 * to this activity's click listener. initData runs the setup steps in a fixed order, and the
 * toolbar is built from ModelUtil's category data. When a screen started from here with request
 * code 1091 returns RESULT_OK, this activity passes RESULT_OK up, finishes
 * OrderComfirmActivity.instance if one is set, and finishes itself.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarPayActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 支付结果
 */
public class PayResultCodeActivity extends BaseImmersionBarPayActivity<OrderPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_common_view)
    View view;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;


    /**
     * Created in obtainPresenter and passed to OrderPresenter.
     */
    private b_2 mRxPermissions;

    private ToolBarTitleView mToolBarView;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pay_result_code;
    }

    protected void initParams() {
    }

    protected void setListener() {
    }


    protected void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initParams();

        initToolbar();
        initView();
        setListener();
        setData();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        // Hides the toolbar's left image; clicks on the right-hand text are reported to onClick.
        mToolBarView.getmToolbarLeftImage().setVisibility(View.GONE);
        mToolBarView.setRightText("完成", this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void requestSubmit() {


    }

    public void setData() {

    }


    @Override
    public OrderPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new OrderPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result must match; any other result leaves this screen
        // open.
        if (resultCode == RESULT_OK && requestCode == 1091) {
            setResult(RESULT_OK);
            // instance is a static reference that may be null, so it is checked before finish is
            // called on it.
            if (OrderComfirmActivity.instance != null)
                OrderComfirmActivity.instance.finish();
            finish();
        }
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // Common handling runs before any code specific to this screen.
        handleMessageDefault(message);

        switch (message.a) {
            case 103:
                Object result = message.f;
                break;
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //状态栏透明和布局重叠
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }
}
