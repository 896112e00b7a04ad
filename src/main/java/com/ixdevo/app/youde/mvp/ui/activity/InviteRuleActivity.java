/*
 * Shows the invite activity's rules as fixed text under a toolbar titled "活动规则". initData sets up
 * the toolbar, fills the text view, then publishes this activity through the static instance
 * field. The presenter is built in obtainPresenter with a b_2 object created on this activity, and
 * requestRefresh sends a shop-detail request through it. The loading, error and message callbacks
 * hand off to LoadingView, ToastUtil and the default handler.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 邀请规则
 */
public class InviteRuleActivity extends BaseImmersionBarActivity<OrderPresenter> implements d_2 {
    /**
     * Holds the most recent InviteRuleActivity on which initData ran; it is assigned only after
     * the toolbar and text are ready.
     */
    public static InviteRuleActivity instance;
    private b_2 mRxPermissions;
    /**
     * Starts as true and requestRefresh sets it to true again before each request.
     */
    private boolean isPullToRefresh = true;
    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_text)
    TextView textView;
    @BindView(R.id.id_common_view)
    View view;

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initView();
        // Set last, so code reading instance sees an activity whose views are already filled.
        instance = this;
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("活动规则");
    }

    /**
     * Joins three numbered rule lines with newline separators, so the text view shows three lines
     * with no trailing newline.
     */
    protected void initView() {
        StringBuilder builder = new StringBuilder();
        builder.append("1.新老用户可通过点击分享链接即可领取优得APP10元优惠劵。");
        builder.append("\n");
        builder.append("2.通过优得APP消费满20元后即可使用10元优惠劵。");
        builder.append("\n");
        builder.append("3.任何通过不正当手段获得的奖励，优得APP有权追回相关奖励或封停账号。");
        textView.setText(builder.toString());
    }

    /**
     * Stores the flag in the field and then passes that same value on, so field and request always
     * agree.
     */
    public void requestRefresh() {
        isPullToRefresh = true;
        requestDetail(isPullToRefresh);
    }

    public void requestDetail(boolean isPullToRefresh) {
        // The flag travels as a one-element Object array inside the Message built for this
        // activity, with 1 passed as the presenter's second argument.
        mPresenter.requestShopDetail(Message.a(this, new Object[]{isPullToRefresh}), 1);
    }

    /**
     * This overload only supplies the layout resource; the no-argument initView fills the rules
     * text.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_invite_rule;
    }

    @Override
    public OrderPresenter obtainPresenter() {
        // The b_2 instance is kept in a field and the same object is given to the presenter.
        this.mRxPermissions = new b_2(this);
        return new OrderPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        // The waiting indicator stays up until hideLoading is called.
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
        // All message handling is delegated to the default handler.
        handleMessageDefault(message);
        int what = message.a;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base setup, so these settings are applied to the bound view on top of the
        // defaults.
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }
}
