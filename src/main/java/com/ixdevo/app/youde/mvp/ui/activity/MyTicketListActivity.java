/*
 * Shows one refreshable voucher list with load-more under a titled toolbar. initData enables
 * load-more, runs the base list set-up, builds the toolbar and requests the first page. The
 * adapter is created inside obtainPresenter and handed to MyTicketPresenter with a permissions
 * helper. requestRefresh always asks for status "1". Loading and error callbacks also end any
 * running refresh or load-more animation.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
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

public class MyTicketListActivity extends BaseImmersionBarRefreshListActivity<MyTicketPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_common_view)
    View               view;
    @BindView(R.id.id_toolbar)
    Toolbar            toolbar;

    private b_2 mRxPermissions;
    private ToolBarTitleView mToolBarView;

    @Override
    public void initData(Bundle savedInstanceState) {
        // isEnableLoadmore is assigned before super.initData runs the base list set-up.
        isEnableLoadmore= true;
        super.initData(savedInstanceState);
        initToolbar();
        // The first load passes true as pullToRefresh.
        requestRefresh(true);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        mToolBarView.setTitle("我的代金券");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:break;
        }
    }

    @Override
    public MyTicketPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        // The adapter is stored in the inherited mAdapter field here because the presenter
        // constructor below needs it.
        mAdapter = new TicketListAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        return new MyTicketPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // Packs the pullToRefresh flag with this activity. The list always uses status "1" with
        // null as the last argument.
        mPresenter.requestNewList(Message.a(this, new Object[]{pullToRefresh}), "1", null);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Both animations are finished because either a pull-to-refresh or a load-more may have
        // started the request.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtil.error(this, message);
        // Errors also end both animations; otherwise the refresh layout would keep spinning after
        // a failed request.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        handleMessageDefault(message);

        switch (message.a) {
            default:break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true,0.2f).a(true).a();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }


    @Override
    protected void onDestroy() {
        // The recycler view is handed off before super.onDestroy, and the permissions helper is
        // dropped after it.
        c_2.a(mRecyclerView);
        super.onDestroy();
        this.mRxPermissions = null;
    }

}
