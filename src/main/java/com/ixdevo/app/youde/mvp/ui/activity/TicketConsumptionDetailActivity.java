/*
 * Shows voucher consumption records in a refreshable list under a fixed title. obtainPresenter
 * builds the list adapter and hands it to the presenter, and the base list activity shares that
 * adapter through mAdapter. initData reads the optional info id from the intent, builds the
 * toolbar and requests a pull-down refresh. hideLoading also ends the refresh layout's refreshing
 * state, so hiding the wait dialog stops the pull indicator too.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.MyTicketPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.TicketConsumptionListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class TicketConsumptionDetailActivity extends BaseImmersionBarRefreshListActivity<MyTicketPresenter> implements d_2 {


    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_common_view)
    View view;
    private ToolBarTitleView mToolBarView;
    /**
     * null means no id was given; initParams maps the intent default of 0 to null.
     */
    public Integer mId = null;
    public Integer mType = AppParamConst.ORDER_TYPE.TICKET.ordinal();
    public  Integer mMode = 0;
    private b_2 mRxPermissions;


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initParams();
        initToolbar();
        initView();
        // true marks this first load as a pull-down, the flag that requestRefresh passes on to the
        // presenter.
        requestRefresh(true);
    }

    protected void initParams() {
        // Example: an intent without info_id yields 0, which becomes null; info_id 15 stays 15.
        mId = IntentUtil.getIntentInteger(getIntent(), "info_id", 0);
        if (mId == 0) {
            mId = null;
        }
    }

    protected void initView() {
    }

    private void  initToolbar(){
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        mToolBarView.setTitle("代金券消费明细");
    }


    @Override
    public void requestRefresh(boolean isPullDown) {
        // isPullDown is packed into the message's object array. The string 2 and null are fixed
        // arguments, and neither mId nor mType is sent.
        mPresenter.requestNewList(Message.a(this, new Object[]{isPullDown}),"2",null);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    @Override
    public MyTicketPresenter obtainPresenter() {
        // The adapter is created before the presenter because the presenter's constructor takes
        // it, together with mRxPermissions.
        mRxPermissions = new b_2(this);
        mAdapter = new TicketConsumptionListAdapter(new ArrayList<>());
        return new MyTicketPresenter(a_2.a(this), mAdapter,mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Also ends the pull-to-refresh state, so the indicator stops whenever loading is hidden.
        mRefreshLayout.finishRefreshing();
    }


    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs first. The switch has no cases, so nothing more happens.
        handleMessageDefault(message);
        switch (message.a) {
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }
}
