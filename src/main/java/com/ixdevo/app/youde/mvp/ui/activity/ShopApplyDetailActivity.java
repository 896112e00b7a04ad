/*
 * Informational screen for shop onboarding: it sets a toolbar title and wires the submit button to
 * open a fixed web page in the browser. The presenter is created only because the base activity
 * requires one, and the loading, message and handleMessage callbacks do nothing. After initData no
 * state changes; a button tap is the only action.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.mvp.presenter.NormalPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class ShopApplyDetailActivity extends BaseImmersionBarActivity<NormalPresenter> implements View.OnClickListener, d_2 {


    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_button_submit)
    TextView submit;

    /**
     * toolbar 显示
     */
    private ToolBarTitleView mToolBarView;


    @Override
    public void initData(Bundle savedInstanceState) {

        // The toolbar is filled before the click listener is attached, and both rely on views
        // bound before initData runs.
        initToolbar();
        submit.setOnClickListener(this);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("店铺入驻");
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_button_submit:
                // Leaves the app for an external browser page; this activity stays on the back
                // stack.
                AppActivityUtil.startWebBrowser(this, "https://sj.qq.com/myapp/detail.htm?apkName=com.ixdevo.vendor.youde");
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shop_apply_detail;
    }

    @Override
    public NormalPresenter obtainPresenter() {
        // Built only from the component handed over by a_2.a(this); no permission helper is
        // passed, unlike the apply form.
        return new NormalPresenter(a_2.a(this));
    }

    /**
     * Left empty, so any presenter loading or message callbacks have no visible effect on this
     * screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the same immersion bar chain as the apply form, keyed on the bound id_common_view.
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }
}
