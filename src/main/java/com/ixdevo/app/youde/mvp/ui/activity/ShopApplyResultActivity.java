/*
 * Shows the outcome of a shop entry application that arrives as a ShopApply in the launching
 * intent. initData sets up the toolbar, then reads the extra, then fills the status image and two
 * labels from the record's status. initView depends on initParams having run first, and it closes
 * the screen when no extra was supplied. The presenter, loading dialog, toasts and status-bar
 * styling hook into the base activity, while the click listener and message handler hold only
 * empty or default branches.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.ShopApply;
import com.ixdevo.app.youde.mvp.presenter.CommonPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/*************************************
 *        申请入驻结果页面
 ************************************/

public class ShopApplyResultActivity extends BaseImmersionBarActivity<CommonPresenter> implements View.OnClickListener, d_2{


    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_common_view)
    View view;

    @BindView(R.id.apply_iv)
    ImageView apply_iv;
    @BindView(R.id.apply_tv)
    TextView apply_tv;
    @BindView(R.id.apply_stute_tv)
    TextView apply_stute_tv;

    /**
     * Read from the "info_entity" extra and null when that extra is absent, which initView treats
     * as a reason to finish.
     */
    private ShopApply shopApply;
    private ToolBarTitleView mToolBarView;
    private b_2 mRxPermissions;

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initParams();
        initView();
        setListener();
    }
    private void initParams(){
        shopApply=(ShopApply)getIntent().getSerializableExtra("info_entity");
    }



    private void initToolbar() {
        mToolBarView =new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(),mToolbar);
        mToolBarView.setTitle("提交申请");
    }


    protected void initView() {
        if (shopApply==null){
            finish();
            // The return is needed because finish() only schedules closing; without it the switch
            // below would dereference the null record.
            return;
        }
        // Status 0 shows the waiting icon with pending labels and 1 the ok icon with completed
        // labels; any other value leaves the layout's default image and text in place.
        switch (shopApply.getStatus()){//申请状态(0:等待 1:成功)
            case 0:
                apply_iv.setImageResource(R.mipmap.ico_apply_wait);
                apply_tv.setText("待审核");
                apply_stute_tv.setText("审核中");
                break;
            case 1:
                apply_iv.setImageResource(R.mipmap.ico_apply_ok);
                apply_tv.setText("完成");
                apply_stute_tv.setText("已审核");
                break;
            default:
                break;
        }

    }

    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            default:
                break;
        }
    }

    @Override
    public CommonPresenter obtainPresenter() {
        // Created before the presenter, so the same b_2 instance is both kept in mRxPermissions
        // and handed to CommonPresenter.
        mRxPermissions=new b_2(this);
        return new CommonPresenter(a_2.a(this),mRxPermissions);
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
        ToastUtil.error(this,message);
    }

    @Override
    public void handleMessage(Message msg) {
        handleMessageDefault(msg);
        switch (msg.a) {
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .a(view)
                .a(true,0.2f)
                .a(true)
                .a();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // This overload takes a Bundle and only returns the layout id; it is separate from the
        // no-argument initView that fills the status views.
        return R.layout.activity_shop_apply_result;
    }

}
