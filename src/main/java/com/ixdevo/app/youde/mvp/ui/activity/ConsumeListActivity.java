/*
 * Shows a pull-to-refresh list of discount-payment orders with load-more paging. obtainPresenter
 * builds a PaymentListAdapter and hands it to an OrderPresenter, which fills it through
 * requestConsumeList. Each request forwards the pull-to-refresh flag. Tapping a row opens the pay
 * detail for that Order. Both loading end and errors stop the refresh and load-more animations.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.PaymentListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 优惠买单记录
 */
public class ConsumeListActivity extends BaseImmersionBarRefreshListActivity<OrderPresenter> implements d_2 {
    @BindView(R.id.id_common_view)View view;
    @BindView(R.id.id_toolbar)Toolbar mToolbar;
    private b_2 mRxPermissions;
    private ToolBarTitleView mToolBarView;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Load-more is switched on before super.initData runs the shared list setup.
        isEnableLoadmore = true;
        super.initData(savedInstanceState);
        initToolbar();
        // Starts the first load as a pull-to-refresh.
        requestRefresh(true);
    }

    private void initToolbar(){
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(),mToolbar);
        mToolBarView.setTitle("优惠买单记录");
    }
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title_shape;
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        mPresenter.requestConsumeList(Message.a(this,new Object[]{pullToRefresh}));
    }

    @Override
    public OrderPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        // The adapter must exist before the presenter is built, because the presenter receives it.
        mAdapter=new PaymentListAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item is cast to Order, so the adapter must only ever hold Order entries.
            AppActivityUtil.startActivityPayDetail(this, (Order) adapter.getItem(position));
        });
        return new OrderPresenter(a_2.a(this),mAdapter,mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Both the refresh and the load-more indicators are finished, whichever one started the
        // request.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this,message);
        // Errors also end both indicators, so a failed page load does not leave a spinner running.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(Message msg) {
        handleMessageDefault(msg);
        switch (msg.a){

        }
    }
    @Override
    protected void initImmersionBar() {
       super.initImmersionBar();
       mImmersionBar.a(view).a(true,0.2f).a(true).a();
    }
    @Override
    protected void onDestroy() {
        c_2.a(mRecyclerView);
        super.onDestroy();
        // mRxPermissions is dropped only after the base onDestroy has run.
        mRxPermissions = null;
    }
}
