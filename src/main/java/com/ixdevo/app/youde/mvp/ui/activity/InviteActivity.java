/*
 * Shows the user's invite code and count, offers a share dialog, and links to the invite rules.
 * Each onResume calls requestDetail(true). That method first makes sure the APP_SHARE_DOMAIN entry
 * in RetrofitUrlManager points at the share base address, then asks CommonPresenter for share data
 * for the stored uid. The reply arrives in handleMessage: code 31 with a non-null payload is
 * stored as shareUrl, and setData fills the text views. Clicks on the submit button depend on that
 * stored value.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.ShareUrl;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.presenter.CommonPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

public class InviteActivity extends BaseImmersionBarActivity<CommonPresenter> implements View.OnClickListener, d_2 {

    public static InviteActivity instance;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_common_text)
    TextView textView;
    @BindView(R.id.id_common_text1)
    TextView textView1;
    @BindView(R.id.id_common_text2)
    TextView textView2;
    @BindView(R.id.id_button_submit)
    TextView submitTv;//分享
    private ToolBarTitleView mToolBarView;
    private b_2 mRxPermissions;//权限授权工具
    private ShareUrl shareUrl = null;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_invite;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initView();
        // The static instance is set after the views and listeners are ready.
        instance = this;
    }
    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("邀请好友");
    }
    protected void initView() {
        // Only the submit button and the first text view get click handling; onClick tells them
        // apart by view id.
        submitTv.setOnClickListener(this);
        textView.setOnClickListener(this);
    }

    /**
     * Precondition: shareUrl must be non-null. It is only called from handleMessage right after a
     * non-null payload has been stored.
     */
    private void setData() {
        textView1.setText("我的邀请码："+shareUrl.getMy_refcode());
        textView2.setText(shareUrl.getMy_ref_count());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_button_submit:
                // Before the first reply arrives, shareUrl is null. Both this case and a reply
                // without share info show the same network error toast instead of a dialog.
                if(shareUrl != null) {
                    ShareSession shareSession = shareUrl.getShare_info();
                    if(shareSession != null) {
                        // A new ShareUtils is built for each tap from the share info in the latest
                        // reply.
                        ShareUtils shareUtils = new ShareUtils(this,shareSession);
                        shareUtils.showShareDialog();
                    }
                    else {
                        ToastUtil.error(this, "网络异常请稍后再试");
                    }
                }
                else {
                    ToastUtil.error(this, "网络异常请稍后再试");
                }
                break;
                case R.id.id_common_text:
                    AppActivityUtil.startActivity(this,InviteRuleActivity.class);
                    break;
        }
    }
    public void requestRefresh() {
        requestDetail(true);
    }
    public void requestDetail(boolean flag) {
        String SHARE_URL = "http://api.app.example:8000";
        HttpUrl httpUrl = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
        // The domain is rewritten only when it is unset or different, so repeated resumes leave a
        // matching entry alone.
        if (httpUrl == null || !httpUrl.toString().equals(SHARE_URL)) {
            RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", SHARE_URL);
        }
        // The presenter call follows the domain setup, so the request goes to the share base
        // address. The flag is packed with this activity into the message object.
        mPresenter.getSharegetShareToFriend(Message.a(this, new Object[]{flag}), PropertyPersistanceUtil.getUid());
    }
    @Override
    public CommonPresenter obtainPresenter() {
        // The field is assigned as a side effect just before the presenter that receives it is
        // built.
        mRxPermissions = new b_2(this);
        return new CommonPresenter(a_2.a(this), mRxPermissions);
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
        handleMessageDefault(message);
        switch (message.a) {
            case 31:
                if(message.f != null) {
                    // A newer reply replaces the stored share data, so later share taps use the
                    // most recent share info.
                    shareUrl = (ShareUrl) message.f;
                    setData();
                }
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Data is fetched again on every resume, so returning from the rules screen or the share
        // dialog reloads the code and count.
        requestRefresh();
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

}
