/*
 * Lists coupons for one status string given to newInstance, in a TicketListAdapter that the
 * presenter receives at construction. Unlike the other lists it turns on load-more and hides the
 * empty-view button. Both the loading and the error callbacks end the refresh and load-more
 * indicators.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.MyTicketPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.TicketListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 优惠券列表
 *
 */
public class MyTicketListFragment extends BaseRefreshListFragment<MyTicketPresenter> implements d_2{

    private b_2 mRxPermissions;


    public static MyTicketListFragment newInstance(String status) {
        MyTicketListFragment fragment = new MyTicketListFragment();
        // Stored both on the field and in the arguments, so a recreated fragment can recover it in
        // initData.
        fragment.mStatus = status;
        Bundle args = new Bundle();
        args.putString(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_STATUS = "status";

    public String mStatus = null;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }

    @Override
    public MyTicketPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        mAdapter = new TicketListAdapter(new ArrayList());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        return new MyTicketPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Recovers the status from the arguments after recreation, before the first request uses
        // it.
        if (mStatus == null && getArguments() != null) {
            mStatus = getArguments().getString(ARG_STATUS);
        }
        mLoadMoreLayoutRes = R.layout.view_refresh_loadmore_orange;
        // Both flags here are set before super.initData so the base setup uses them.
        isEnableLoadmore = true;
        super.initData(savedInstanceState);
        // Set after super.initData, so initEmptyViews is called again to apply it.
        isShowEmptyViewButton = false;
        initEmptyViews();
        requestRefresh(true);
    }


    public void setData(Object data) {

    }


    @Override
    public void requestRefresh(boolean isRefresh) {
        // The concatenation turns the status into text, so a null status becomes the four
        // characters "null"; the last argument is passed as null.
        mPresenter.requestNewList(Message.a(this, new Object[]{isRefresh}),""+mStatus,null);

    }
    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }


    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
        // Errors also stop both indicators, so a failed pull or page load does not leave a spinner
        // running.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(Message msg) {
        handleMessageDefault(msg);
    }

}
