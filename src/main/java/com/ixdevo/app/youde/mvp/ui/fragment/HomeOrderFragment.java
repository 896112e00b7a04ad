/*
 * Shows the home order screen: a recent-order list, a recent-collection list, and five shortcut
 * rows that open the order list with a fixed number. obtainPresenter builds both adapters and
 * their click handlers and hands them to OrderFragmentPresenter. initView later attaches those
 * same adapters to the two recycler views. Order requests go out through requestRefresh each time
 * the fragment starts or is shown again. Replies come back in handleMessage, which also starts the
 * collection request. Tapping a consume order opens its detail with request code 1001 and saves
 * the row in order_index, so onActivityResult can mark that row paid.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Collection;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.presenter.OrderFragmentPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.MyOrderListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeOrderListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.OrderCollectionAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseImmersionBarRefreshFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.footer.LoadMoreFooterView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class HomeOrderFragment extends BaseImmersionBarRefreshFragment<OrderFragmentPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_common_recycleview1)
    RecyclerView mRecyclerView1;

    @BindView(R.id.id_common_recycleview2)
    RecyclerView mRecyclerView2;

    @BindView(R.id.id_common_layout1)
    RelativeLayout mLayout1;
    @BindView(R.id.id_common_layout2)
    RelativeLayout mLayout2;
    @BindView(R.id.id_common_layout3)
    RelativeLayout mLayout3;
    @BindView(R.id.id_common_layout4)
    RelativeLayout mLayout4;
    @BindView(R.id.id_common_layout5)
    RelativeLayout mLayout5;

    @BindView(R.id.id_common_text1)
    TextView textView1;
    @BindView(R.id.id_common_text2)
    TextView textView2;
    @BindView(R.id.id_common_text3)
    TextView textView3;


    /**
     * Footer of the recent-order list only; a tap on it asks for more with requestRefresh(false).
     */
    protected LoadMoreFooterView mLoadMoreView;
    protected LoadMoreFooterView mLoadMoreView2;

    /**
     * Created in obtainPresenter and given to the presenter as the same instances; initView only
     * attaches them to the recycler views.
     */
    private BaseQuickAdapter mRecentOrderAdapter;
    private BaseQuickAdapter mRecentCollectionAdapter;

    private b_2 mRxPermissions;


    private ToolBarTitleView mToolBarView;
    /**
     * Row of the consume order whose detail was opened with request code 1001; onActivityResult
     * reads it to update that row.
     */
    private int  order_index;

    public static HomeOrderFragment newInstance() {
        HomeOrderFragment fragment = new HomeOrderFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_order, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initToolbar();
        initView();
    }

    /**
     * Every start reloads the first page, so coming back from any screen opened here shows current
     * orders.
     */
    @Override
    public void onStart() {
        super.onStart();
        requestRefresh(true);
    }

    /**
     * A fragment shown again after being hidden does not pass through onStart, so the reload is
     * repeated here; hiding does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            requestRefresh(true);
        }
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(getActivity());
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar, false);
        mToolBarView.setTitle("订单");
    }

    /**
     * Relies on obtainPresenter having already created both adapters; otherwise setAdapter and
     * fillView receive null.
     */
    protected void initView() {
        // Paging of the order list comes from the footer tap, not from the refresh layout.
        mRefreshLayout.setEnableLoadmore(false);
        a_2.a(mRecyclerView1, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView1.setHasFixedSize(false);
        mRecyclerView1.setAdapter(mRecentOrderAdapter);
        a_2.a(mRecyclerView2, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView2.setHasFixedSize(false);
        mRecyclerView2.setAdapter(mRecentCollectionAdapter);
        mLoadMoreView = new LoadMoreFooterView(getActivity(), R.layout.view_refresh_loadmore);
        mLoadMoreView.fillView(mRecyclerView1, mRecentOrderAdapter);
        mLoadMoreView.setMoreOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRefresh(false);
            }
        });


        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mLayout3.setOnClickListener(this);
        mLayout4.setOnClickListener(this);
        mLayout5.setOnClickListener(this);

    }


    /**
     * Layouts 1 to 4 open the order list with their own number, and layout 5 opens it with 0. For
     * example, a tap on id_common_layout3 calls startActivityOrderListActivity(activity, 3).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_common_layout1: {
                AppActivityUtil.startActivityOrderListActivity(getActivity(), 1);
            }
            break;
            case R.id.id_common_layout2: {
                AppActivityUtil.startActivityOrderListActivity(getActivity(), 2);
            }
            break;
            case R.id.id_common_layout3: {
                AppActivityUtil.startActivityOrderListActivity(getActivity(), 3);
            }
            break;
            case R.id.id_common_layout4: {
                AppActivityUtil.startActivityOrderListActivity(getActivity(), 4);
            }
            break;
            case R.id.id_common_layout5: {
                AppActivityUtil.startActivityOrderListActivity(getActivity(), 0);
            }
            break;
            case R.id.id_common_text1: {
                AppActivityUtil.startActivity(getActivity(), MyOrderListActivity.class);
            }
            break;
        }
    }


    public void setData(@Nullable Object data) {

    }

    /**
     * The flag is the only element of the message's argument array. It is true for a first-page
     * reload from onStart or onHiddenChanged and false from the footer tap.
     */
    @Override
    public void requestRefresh(boolean isRefresh) {
        mPresenter.requestRecentOrderList(Message.a(this, new Object[]{isRefresh}));
    }

    /**
     * Always sends true in the message and passes the adapter along, so the presenter gets the
     * list that holds the order.
     */
    public void requestCancel(Integer id, BaseQuickAdapter baseQuickAdapter) {
        mPresenter.requestCancel(Message.a(this, new Object[]{true}), id, baseQuickAdapter);
    }

    /**
     * Asks for the collection list with a fixed 0 argument; in this code only handleMessage calls
     * it.
     */
    public void requestRefresh2(boolean isRefresh) {
        mPresenter.requestRecentCollectionList(Message.a(this, new Object[]{isRefresh}), 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Context context = getActivity();
        if (resultCode == Activity.RESULT_OK) {

            // returning from the order detail screen: mark the unpaid order as paid
            if (requestCode == 1001) {
                Order order = (Order) mRecentOrderAdapter.getItem(order_index);
                // Only an order still in UNPAY or PAYING is switched to PAYED and redrawn in
                // place, without a reload; any other status is left as it is.
                if(order != null && (order.getStatus().intValue()== AppParamConst.ORDER_STATUS.UNPAY.ordinal()
                        || order.getStatus().intValue()== AppParamConst.ORDER_STATUS.PAYING.ordinal())) {

                    order.setStatus(AppParamConst.ORDER_STATUS.PAYED.ordinal());
                    mRecentOrderAdapter.notifyItemChanged(order_index);
                }

            }
        }
    }

    /**
     * Runs the base immersion bar setup first, then chains further calls on mImmersionBar with the
     * bound top view.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    @Override
    public OrderFragmentPresenter obtainPresenter() {
        // Builds what the presenter needs before initView runs: the permission helper, both
        // adapters and their listeners.
        mRxPermissions = new b_2(getActivity());
        mRecentOrderAdapter = new HomeOrderListAdapter(new ArrayList(), this);
        mRecentOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // getType is used as an index into ORDER_TYPE.values(), so it must be a valid
                // ordinal. Consume orders save the row and open their detail for result with code
                // 1001. Every other type opens the pack-and-group detail, whose result is not read
                // here.
                AppParamConst.ORDER_TYPE orderType2 = AppParamConst.ORDER_TYPE.values()[((Order) adapter.getData().get(position)).getType()];
                if (orderType2== AppParamConst.ORDER_TYPE.COMSUME) {
                    order_index = position;
                    AppActivityUtil.startActivityOrderDetail(getActivity(),HomeOrderFragment.this,1001,(Order) adapter.getItem(position));
                } else {
                    AppActivityUtil.startActivityPackAndGroupOrderDetail(getActivity(), (Order) adapter.getData().get(position), ((Order) adapter.getData().get(position)).getId());
                }
            }
        });

        mRecentOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the tv_check_code child acts, and the first matching rule wins: refund,
                // unused code of a pack-like order, pending review, then unpaid. For example, a
                // PACK order with refund_status 0, use_status 0 and review_status 0 opens the code
                // check, not the review screen.
                Order order = (Order) adapter.getData().get(position);

               final AppParamConst.ORDER_TYPE orderType = AppParamConst.ORDER_TYPE.values()[((Order) adapter.getData().get(position)).getType()];

                if (view.getId() == R.id.tv_check_code) {

                    // A null refund status counts as no refund. Any nonzero value leads to the
                    // refund detail: consume orders by id, all others with the whole order.
                    if(order.getRefund_status() != null && order.getRefund_status() != 0) {
                        if (orderType == AppParamConst.ORDER_TYPE.COMSUME) {
                            AppActivityUtil.startActivityCSDetail(getActivity(), order.getId());
                        } else {
                            AppActivityUtil.startActivityCSApplyDetail(getActivity(), order);
                        }
                    }
                    else if ((orderType == AppParamConst.ORDER_TYPE.PACK ||  orderType == AppParamConst.ORDER_TYPE.SPECIAL
                            ||  orderType == AppParamConst.ORDER_TYPE.FLASH_SALE ||  orderType == AppParamConst.ORDER_TYPE.DISCOUNT)
                               && order.getUse_status() != null && order.getUse_status() == 0) {

                        AppActivityUtil.startActivityCheckYouDeCode(getActivity(),((Order) adapter.getData().get(position)).getId());
                    }
                    else if(order.getReview_status() != null  && order.getReview_status().intValue() == 0 ) {

                        // The review target depends on the type. Consume orders send 3 with vendor
                        // fields and pay_money. The four pack-like types send their own ordinal
                        // with goods fields and money. Any other type keeps 0 and nulls.
                        String vendorImgPath = null;
                        String vendorName = null;
                        int iOrderType =0;
                        int iOrderEntityId =0;
                        Float money=null;
                        switch (orderType) {
                            case COMSUME: {
                                iOrderType = 3;
                                iOrderEntityId = order.getVendor_id();
                                vendorName = order.getVendor_name();
                                vendorImgPath = order.getVendor_icon();
                                money = order.getPay_money();
                            }
                            break;
                            case PACK:
                            case SPECIAL:
                            case FLASH_SALE:
                            case DISCOUNT:
                            {
                                iOrderType = AppParamConst.ORDER_TYPE.values()[((Order) adapter.getData().get(position)).getType()].ordinal();
                                iOrderEntityId = order.getGood_id();
                                vendorName = order.getGood_name();
                                vendorImgPath = order.getGoods_icon();
                                money = order.getMoney();
                            }
                            break;
                        }

                        // Area and coordinates are read from order.getVendor(); the coordinates
                        // become strings through concatenation with "".
                        AppActivityUtil.startActivityCommentFood(getActivity(), iOrderEntityId, iOrderType, vendorImgPath, vendorName, order.getId(), order.getVendor().getBusiness_area(), order.getVendor().getLongitude() + "", order.getVendor().getLatitude() + "", null, money, order.getVendor_name());

                    }
                   else if(order.getStatus() != null) {

                        // The status is again used as an index into ORDER_STATUS.values(); only
                        // UNPAY and PAYING lead anywhere.
                        final AppParamConst.ORDER_STATUS orderStatus = AppParamConst.ORDER_STATUS.values()[((Order) adapter.getData().get(position)).getStatus()];
                        switch (orderStatus) {
                            case UNPAY:
                            case PAYING: {

                                // Orders without a goods id go to the plain payment screen with
                                // money and cash as floats. Goods orders open the order payment
                                // screen for result with code 1091.
                                if(order.getGood_id()==null){
                                    AppActivityUtil.startActivityPay(getActivity(), order.getId(),order.getVendor_name(),order.getVendor_icon(),order.getMoney().floatValue() , order.getCash().floatValue(),order);

                                }
                                else  {
                                    AppActivityUtil.startActivityOrderPay(getActivity(),HomeOrderFragment.this,1091, order.getId(), order.getGoods_icon(),order);
                                }
                            }
                            break;

                        }
                    }
                }
            }
        });

        mRecentCollectionAdapter = new OrderCollectionAdapter(new ArrayList<Collection>());
        mRecentCollectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Collection collection = (Collection) adapter.getItem(position);
                //1：商家,2:单品,3:团购,4:套餐
                switch (collection.getType()) {

                    case 1: {
                        AppActivityUtil.startActivityShopDetail(getActivity(), collection.getJsonObject().getObj_id());
                    }
                    break;
                    case 3:
                    case 4: {

                        if (collection.getActivity_status() != null) {
                            final AppParamConst.ACTIVITY_STATUS activityType = AppParamConst.ACTIVITY_STATUS.values()[collection.getActivity_status()];
                            switch (activityType) {
                                // FLASH_SALE has no break, so it falls through to DISCOUNT and
                                // both open the flash-sale detail; ALL opens the general goods
                                // detail.
                                case FLASH_SALE: {

                                }
                                case DISCOUNT: {
                                    AppActivityUtil.startActivityFlashSaleDetail(getActivity(), collection.getGood_id());
                                }
                                break;
                                case ALL: {
                                    AppActivityUtil.startActivityGoodDatail(getActivity(), collection.getGood_id(), null);
                                }
                                break;
                            }
                            break;
                        } else {
                            // A null activity status also opens the general goods detail.
                            AppActivityUtil.startActivityGoodDatail(getActivity(), collection.getGood_id(), null);
                        }
                    }
                    break;
                }
            }
        });

        // The presenter receives both adapters built above together with the permission helper.
        return new OrderFragmentPresenter(a_2.a(getActivity()), mRecentOrderAdapter, mRecentCollectionAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        // Also ends the pull-to-refresh animation, so both indicators stop when a request
        // finishes.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        // Hiding first means an error also clears the waiting dialog and the refresh animation.
        hideLoading();
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs first, then the paging codes. A message whose code is 31 also
        // loads the collection list, which is the only place this code calls requestRefresh2.
        handleMessageDefault(message);
        handleListMessage(message);

        if (message.a == 31) {
            requestRefresh2(true);
        }

    }

    public void handleListMessage(Message message) {
        // Codes 14 and 15 switch the order-list footer between its more and end states. Other
        // codes are ignored here, and the collection list has no footer.
        switch (message.a) {
            case 14:
                mLoadMoreView.more();
                break;

            case 15:
                mLoadMoreView.end();
                break;
        }
    }

}
