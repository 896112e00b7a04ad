/*
 * Runs a share-for-coupons screen: a fixed rules text, a grid of shared coupons and the user's
 * invite code. On each onResume it asks the presenter for share info and for the share list. The
 * replies come back through handleMessage as cases 31 and 30. Until case 31 has stored shareUrl,
 * tapping the share button only shows a network error toast. After that, the tap opens a share
 * dialog built from the returned share info.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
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
import com.ixdevo.app.youde.mvp.model.entity.ShareCoupon;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.presenter.CommonPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.ShareCouponAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

public class ShareCouponActivity extends BaseImmersionBarActivity<CommonPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_common_recycleview)
    RecyclerView mRecyclerView;

    @BindView(R.id.id_button_submit)
    TextView submitTv;
    @BindView(R.id.id_common_text)
    TextView textView;
    @BindView(R.id.id_common_text1)
    TextView textView1;
    @BindView(R.id.id_common_text2)
    TextView textView2;
    /**
     * Null until a case 30 reply arrives.
     */
    private List<ShareCoupon> mlist;
    private ShareCouponAdapter mAdapter;
    /**
     * Null until a case 31 reply arrives. onClick checks it before sharing.
     */
    private ShareUrl shareUrl = null;
    private b_2 mRxPermissions;
    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initView();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("分享送券");
    }

    protected void initView() {
        submitTv.setOnClickListener(this);
        textView.setOnClickListener(this);

        // A five-column GridLayoutManager is passed along with the recycler view.
        a_2.a(mRecyclerView, new GridLayoutManager(this, 5));
        // mlist is still null here. The rows reach the adapter later through setNewData in
        // handleMessage.
        mAdapter = new ShareCouponAdapter(mlist);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        // The font tags turn the marked phrases red, and the br tags split the rules into
        // paragraphs.
        textView.setText(Html.fromHtml("分享好友后，被分享的用户<font color='#FF0000'>注册登录</font>优得APP，分享者和被分享者均可得<font color='#FF0000'>5元代金券。</font><br/><br/>可无限分享，分享者最多可获得10张5元代金券，被分享者输入分享码即可获得5元代金券（<font color='#FF0000'>满35可抵扣5元</font>，有效期7天）。<br/> <br/>被分享者须为未注册用户。<br/> <br/>任何通过不正当手段获得奖励，优得APP有权追回相关奖励或封停账号。"));

    }

    private void setData() {
        // Only called from case 31 after shareUrl has been set to a non-null value.
        textView1.setText("我的邀请码："+shareUrl.getMy_refcode());
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_share_coupon;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_button_submit:
                // A missing shareUrl and a missing share info give the same toast. This happens,
                // for example, when the button is tapped before the case 31 reply.
                if (shareUrl != null) {
                    ShareSession shareInfo = shareUrl.getShare_info();
                    if (shareInfo != null) {
                        ShareUtils shareUtils = new ShareUtils(this, shareInfo);
                        shareUtils.showShareDialog();
                    } else {
                        ToastUtil.error(this,"网络异常请稍后再试");
                    }
                } else {
                    ToastUtil.error(this,"网络异常请稍后再试");
                }
                break;
            case R.id.id_common_text:
                AppActivityUtil.startActivity(this, InviteRuleActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Always asks for the loading indicator.
     */
    public void requestRefresh() {
        requestDetail(true);
    }

    public void requestDetail(boolean isShowLoading) {
        // Before each request, the APP_SHARE_DOMAIN key is registered with the fixed share host.
        // It is only written when it is missing or maps to another value.
        HttpUrl mUrl = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
        if (mUrl == null || !mUrl.toString().equals("http://share.coupons.example:8000")) {
            RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", "http://share.coupons.example:8000");

        }
        // The loading flag travels inside the Message's object array, and the stored user id
        // selects whose share data is fetched.
        mPresenter.getSharegetShareToFriend(Message.a(this, new Object[]{isShowLoading}), PropertyPersistanceUtil.getUid());

    }

    @Override
    public CommonPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new CommonPresenter(a_2.a(this),
                mRxPermissions);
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
    public void handleMessage(Message msg) {
        handleMessageDefault(msg);
        switch (msg.a) {
            // The friend count shown comes from the first item's getCount. An empty list leaves
            // that text unchanged but still clears the grid through setNewData.
            case 30:
                if (msg.f != null) {
                    mlist = (List<ShareCoupon>) msg.f;
                    if (mlist != null && mlist.size() > 0) {
                        textView2.setText("已分享"+mlist.get(0).getCount()+"位好友");
                    }
                    mAdapter.setNewData(mlist);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 31:
                // A null payload is ignored, so an earlier shareUrl and invite code stay in place.
                if (msg.f != null) {
                    shareUrl = (ShareUrl) msg.f;
                    setData();

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so the invite code and the list reload after
        // returning from the share dialog or the rules screen.
        requestRefresh();
        mPresenter.getShareList(Message.a(this, new Object()));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // This local variable hides the inherited mImmersionBar. The bar is set up with mToolbar
        // instead of the id_common_view view used by the other screens.
        com.gyf.barlibrary.d_2 mImmersionBar = com.gyf.barlibrary.d_2.a(this);
        mImmersionBar.a(mToolbar, false).a(false).a();
    }
}
