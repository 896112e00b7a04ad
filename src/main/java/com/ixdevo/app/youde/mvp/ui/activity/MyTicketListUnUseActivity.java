/*
 * Lists tickets of the UNUSE bill status as a refreshable, load-more list under a titled toolbar
 * whose right image opens the consumption detail screen. obtainPresenter builds the
 * TicketListAdapter and hands that same adapter to MyTicketPresenter. initData then builds the
 * toolbar and starts the first refresh, and every later request also goes through requestRefresh.
 * hideLoading and showMessage both end the refresh and load-more states, so a failed request does
 * not leave the list spinning.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.MyTicketPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.TicketListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class MyTicketListUnUseActivity extends BaseImmersionBarRefreshListActivity<MyTicketPresenter>
        implements View.OnClickListener, d_2 {


    private b_2 mRxPermissions;
    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData so load-more is already enabled when the base set-up runs.
        isEnableLoadmore = true;
        super.initData(savedInstanceState);
        initToolbar();
        requestRefresh(true);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(MyTicketListUnUseActivity.this);
        // The title view is filled into the bound toolbar, so the bindings must already be in
        // place; clicks on the right image go to onClick below.
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        mToolBarView.setTitle("我的代金券");
        mToolBarView.setRightImage(R.mipmap.ico_order, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_toolbar_rightimage:
                AppActivityUtil.startActivityTicketConsumptionDetail(MyTicketListUnUseActivity.this, null);
                break;
            default:
                break;
        }
    }

    /**
     * The isRefresh flag is passed in an Object array to Message.a, and the list is filtered by
     * the ordinal of BILL_STATUS.UNUSE.
     */
    @Override
    public void requestRefresh(boolean isRefresh) {
        //请求数据
        mPresenter.requestList(Message.a(MyTicketListUnUseActivity.this, new Object[]{isRefresh}),
                AppParamConst.BILL_STATUS.UNUSE.ordinal(), null);
    }

    @Override
    public MyTicketPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        mAdapter = new TicketListAdapter(new ArrayList<>());
        return new MyTicketPresenter(a_2.a(MyTicketListUnUseActivity.this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(MyTicketListUnUseActivity.this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(MyTicketListUnUseActivity.this);
        // Both the pull-to-refresh and load-more states are closed, whichever one started the
        // request.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(MyTicketListUnUseActivity.this, message);
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(Message message) {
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


    @Override
    protected void onDestroy() {
        // Release the list before the activity goes away
        c_2.a(mRecyclerView);
        super.onDestroy();
        mRxPermissions = null;
    }
}
