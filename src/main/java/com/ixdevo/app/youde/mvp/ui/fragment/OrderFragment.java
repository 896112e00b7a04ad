/*
 * Shows the order tab: four header targets that open the ticket, VIP card, consumption and full
 * order screens, a list of recent orders and a list of recent shop collections. obtainPresenter
 * builds both adapters with their click handlers and hands them to OrderFragmentPresenter.
 * initView then attaches those same adapters to the two RecyclerViews, so obtainPresenter has to
 * run first. Requests go out as Message objects that carry this fragment and an isRefresh flag.
 * handleMessage drives the load-more footer and the collection reload, and a tapped order whose
 * detail reports success is marked as paid in place.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.a.a.b_2;
import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.presenter.OrderFragmentPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.ConsumeListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MyOrderListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.TicketOrderActivity;
import com.ixdevo.app.youde.mvp.ui.activity.VipCardOrderActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.OrderListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.ShopListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseImmersionBarRefreshFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.footer.LoadMoreFooterView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class OrderFragment extends BaseImmersionBarRefreshFragment<OrderFragmentPresenter> implements View.OnClickListener,d_2 {
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_recycleview1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.id_common_recycleview2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_common_text1)
    SuperTextView mTextView1;
    @BindView(R.id.id_common_layout1)
    RelativeLayout mLayout1;
    @BindView(R.id.id_common_layout2)
    RelativeLayout mLayout2;
    @BindView(R.id.id_common_layout3)
    RelativeLayout mLayout3;
    private ToolBarTitleView mToolBarView;
    private b_2 mRxPermissions;
    /**
     * Both adapters are created in obtainPresenter and shared with the presenter; the fragment
     * only attaches them and reads items back from them.
     */
    private BaseQuickAdapter mRecentOrderAdapter;
    private BaseQuickAdapter mRecentCollectionAdapter;
    /**
     * Footer under the recent-order list; its button asks for more with isRefresh false, and
     * handleListMessage switches it between its more and end states.
     */
    protected LoadMoreFooterView mLoadMoreView;
    protected LoadMoreFooterView mLoadMoreView2;

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initToolbar();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the recent orders reload whenever the user comes back to this
        // tab, including after returning from an order detail.
        requestRefresh(true);
    }

    /**
     * Position of the last tapped order row, read back in onActivityResult; being a position, it
     * refers to whatever item sits at that index when the result arrives.
     */
    private int order_index;

    private void initToolbar(){
        mToolBarView = new ToolBarTitleView(getActivity());
        mToolBarView.fillView(ModelUtil.getCategoryData(),mToolbar,false);
        mToolBarView.setTitle("订单");
    }

    protected void initView() {
        // Only pull-to-refresh is used; further pages of recent orders come from the footer's
        // button instead of the layout's load-more gesture.
        mRefreshLayout.setEnableLoadmore(false);
        a_2.a(mRecyclerView1, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        mRecyclerView1.setHasFixedSize(false);
        // Relies on obtainPresenter having already created the adapter; a null here would leave
        // the list without an adapter.
        mRecyclerView1.setAdapter(mRecentOrderAdapter);

        a_2.a(mRecyclerView2, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        mRecyclerView2.setHasFixedSize(false);
        mRecyclerView2.setAdapter(mRecentCollectionAdapter);

        mLoadMoreView = new LoadMoreFooterView(getActivity(),R.layout.view_refresh_loadmore);
        mLoadMoreView.fillView(mRecyclerView1, mRecentOrderAdapter);
        mLoadMoreView.setMoreOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRefresh(false);
            }
        });

        mTextView1.setOnClickListener(this);
        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mLayout3.setOnClickListener(this);
    }

    /**
     * Maps each header target to its screen: layout1 to tickets, layout2 to VIP cards, layout3 to
     * consumption, text1 to the full order list; any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_common_layout1:
                AppActivityUtil.startActivity(getActivity(), TicketOrderActivity.class);
                break;
            case R.id.id_common_layout2:
                AppActivityUtil.startActivity(getActivity(), VipCardOrderActivity.class);
                break;
            case R.id.id_common_layout3:
                AppActivityUtil.startActivity(getActivity(), ConsumeListActivity.class);
                break;
            case R.id.id_common_text1:
                AppActivityUtil.startActivity(getActivity(), MyOrderListActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        // The isRefresh flag reaches the presenter inside the Message rather than as a separate
        // argument; true comes from onStart, false from the footer's button.
        mPresenter.requestRecentOrderList(Message.a(this, new Object[]{isRefresh}));
    }

    public void requestCancel(Integer id, BaseQuickAdapter adapter) {
        // Cancellation always sends true as its flag and passes along the adapter holding the
        // order, so the caller chooses which list the change applies to.
        mPresenter.requestCancel(Message.a(this, new Object[]{true}), id, adapter);
    }

    public void requestRefresh2(boolean isRefresh) {
        // Reloads the collections with the caller's flag and a fixed argument of 1; it is reached
        // through message code 31 in handleMessage.
        mPresenter.requestRecentCollectionList(Message.a(this, new Object[]{isRefresh}),1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only a successful return from the detail opened with request code 1001 counts. Example:
        // the user taps row 2, order_index becomes 2, the detail returns RESULT_OK; if row 2 holds
        // the UNPAY or PAYING ordinal it is set to the PAYED ordinal and only row 2 is redrawn,
        // while any other status is left as it was.
        if(resultCode == Activity.RESULT_OK && requestCode == 1001) {
            Order order = (Order) mRecentOrderAdapter.getItem(order_index);
            if(order != null && (order.getStatus() == AppParamConst.ORDER_STATUS.UNPAY.ordinal() || order.getStatus() == AppParamConst.ORDER_STATUS.PAYING.ordinal()) ) {
                order.setStatus(AppParamConst.ORDER_STATUS.PAYED.ordinal());
                mRecentOrderAdapter.notifyItemChanged(order_index);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    public OrderFragmentPresenter obtainPresenter() {
        // The presenter takes both adapters in its constructor, so they and their click handlers
        // are built here before it is created.
        mRxPermissions = new b_2(getActivity());
        mRecentOrderAdapter = new OrderListAdapter(new ArrayList(), this);
        mRecentOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.content:
                    case R.id.content2:
                        // Both content areas of an order row open the same detail; the position is
                        // saved first so onActivityResult can find the row again.
                        order_index = position;
                        AppActivityUtil.startActivityOrderDetail(getActivity(),OrderFragment.this, 1001,(Order)adapter.getItem(position));
                        break;
                    default:
                        break;
                }
            }
        });

        mRecentCollectionAdapter = new ShopListAdapter(new ArrayList<Shop>());
        mRecentCollectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A shop row opens that shop's detail directly, with no result expected back.
                AppActivityUtil.startActivityShopDetail(getActivity(), (Shop) adapter.getItem(position));
            }
        });
        return new OrderFragmentPresenter(a_2.a(getActivity()), mRecentOrderAdapter,mRecentCollectionAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        // Every finished request stops both the waiting dialog and the pull-to-refresh indicator.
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
        // Default handling runs first, then the list codes, then the codes specific to this
        // screen; code 31 reloads the recent collections as a refresh.
        handleMessageDefault(message);
        handleListMessage(message);
        switch (message.a) {
            case 31: //刷新收藏
                requestRefresh2(true);
                break;
            default:
                break;
        }
    }

    public void handleListMessage(Message message) {
        // Code 14 returns the footer to its more state and code 15 puts it in its end state; other
        // codes are ignored here.
        switch (message.a) {
            case 14:
                mLoadMoreView.more();
                break;
            case 15:
                mLoadMoreView.end();
                break;
            default:
                break;
        }
    }

}
