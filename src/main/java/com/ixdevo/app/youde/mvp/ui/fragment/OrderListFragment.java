/*
 * Shows one paged list of orders, filtered by an order type and a status fixed at creation.
 * initData restores type and status, sets up the base list and loads the first page;
 * requestRefresh routes each request to the presenter method matching the type. Row taps open a
 * customer-service detail for refunded orders and the order detail for result otherwise, and
 * onActivityResult marks the tapped row as paid when that detail reports success.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.OrderListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class OrderListFragment extends BaseRefreshListFragment<OrderPresenter> implements d_2 {
    private b_2 mRxPermissions;
    public AppParamConst.ORDER_TYPE mOrderType = null;
    public Integer mStatus = null;
    /**
     * Position of the last tapped row, saved on tap and read in onActivityResult.
     */
    private int order_index;

    /**
     * Type and status are kept in plain fields and also in the arguments Bundle. mOrderType must be
     * non-null before requestRefresh, because a switch on a null enum throws NullPointerException.
     */
    public static OrderListFragment newInstance(AppParamConst.ORDER_TYPE type,Integer status) {
        OrderListFragment fragment = new OrderListFragment();
        fragment.mOrderType = type;
        fragment.mStatus = status;
        Bundle args = new Bundle();
        args.putSerializable("order_type", type);
        args.putSerializable("order_status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // When Android recreates the fragment it uses the empty constructor, so the fields set in
        // newInstance are null and type and status are read back from the arguments, which survive
        // recreation.
        if (mOrderType == null && args != null) {
            mOrderType = (AppParamConst.ORDER_TYPE) args.getSerializable("order_type");
            mStatus = (Integer) args.getSerializable("order_status");
        }
        // Assigned before super.initData so the footer layout is already chosen when the base
        // initialisation runs.
        mLoadMoreLayoutRes = R.layout.view_refresh_loadmore_orange;
        super.initData(savedInstanceState);
        initEmptyViews();
        // The first page is loaded straight away, as a refresh.
        requestRefresh(true);
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        // TICKET and VIPCARD have their own presenter calls; every other type goes to the general
        // order list. mStatus is passed as it is and may be null.
        switch (mOrderType) {
            case TICKET:
                mPresenter.requestTicketOrderList(Message.a(this, new Object[]{isRefresh}),mStatus);
                break;
            case VIPCARD:
                mPresenter.requestVipCardOrderList(Message.a(this, new Object[]{isRefresh}),mStatus);
                break;
            default:
                mPresenter.requestOrderList(Message.a(this, new Object[]{isRefresh}),mStatus);
                break;
        }
    }

    public void requestCancel(Integer id, BaseQuickAdapter adapter) {
        mPresenter.requestCancel(Message.a(this, new Object[]{true}), id, adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Same rule as the recent list: only request code 1001 with RESULT_OK counts, and only an
        // UNPAY or PAYING row at the saved position becomes PAYED and is redrawn alone.
        if(resultCode == Activity.RESULT_OK && requestCode == 1001) {
            Order order = (Order) mAdapter.getItem(order_index);
            if(order != null && (order.getStatus() == AppParamConst.ORDER_STATUS.UNPAY.ordinal() || order.getStatus() == AppParamConst.ORDER_STATUS.PAYING.ordinal()) ) {
                order.setStatus(AppParamConst.ORDER_STATUS.PAYED.ordinal());
                mAdapter.notifyItemChanged(order_index);
            }
        }
    }

    @Override
    public OrderPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        mAdapter = new OrderListAdapter(new ArrayList(), this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.content:
                    case R.id.content2:
                        order_index = position;
                        // The status int indexes ORDER_STATUS.values(), so it must be a valid
                        // ordinal. A refunded order opens the customer-service detail by its id
                        // with no result expected; any other status opens the order detail for
                        // result with request code 1001.
                        if(AppParamConst.ORDER_STATUS.values()[((Order)(adapter.getItem(position))).getStatus()] == AppParamConst.ORDER_STATUS.REFUND) {
                            AppActivityUtil.startActivityCSDetail(getActivity(),((Order)(adapter.getItem(position))).getId());
                        } else {
                            AppActivityUtil.startActivityOrderDetail(getActivity(), OrderListFragment.this, 1001, (Order) adapter.getItem(position));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The same adapter serves as mAdapter for the base list and is handed to the presenter.
        return new OrderPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        // Stops the pull-to-refresh indicator together with the waiting dialog once a request
        // finishes.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
    }

    public void setData(Object data) {

    }

    @Override
    public void handleMessage(Message message) {
        // Beyond the default handling, no codes are handled for this list.
        handleMessageDefault(message);
        switch (message.a) {
            default:
                break;
        }
    }

}
