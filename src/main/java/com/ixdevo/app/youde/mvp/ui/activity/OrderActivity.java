/*
 * Shows an order screen with two vertical lists, recent orders and collected items, plus five
 * shortcut rows and a text link that each open an order list screen. The presenter is handed the
 * two adapters built in obtainPresenter and fills them, while this activity wires clicks, loading
 * indicators and returned results. A refresh is requested on every onStart, tapping the list
 * footer requests again with refresh set to false, and message code 31 triggers the collection
 * request. A tapped order is routed by its type and its refund, use, review and payment fields to
 * detail, code-check, comment or payment screens, and an OK result for request code 1001 marks the
 * tapped order as paid in place.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeOrderListAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.OrderCollectionAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.footer.LoadMoreFooterView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class OrderActivity extends BaseImmersionBarRefreshActivity<OrderFragmentPresenter> implements View.OnClickListener,d_2 {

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

    private b_2 mRxPermissions;
    /**
     * Built in obtainPresenter and shared with the presenter, so rows the presenter adds here are
     * the rows shown in the first list.
     */
    private BaseQuickAdapter mRecentOrderAdapter;
    private BaseQuickAdapter mRecentCollectionAdapter;
    /**
     * Position of the consume-type order last opened with request code 1001; onActivityResult
     * reads it, so the list must still hold that order at this index when the result comes back.
     */
    private int order_index;
    protected LoadMoreFooterView mLoadMoreView;
    protected LoadMoreFooterView mLoadMoreView2;
    private ToolBarTitleView mToolBarView;

    public static OrderActivity newInstance() {
        OrderActivity fragment = new OrderActivity();
        return fragment;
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
        // Runs each time the activity becomes visible again, e.g. on return from a detail or
        // payment screen, so the order list is reloaded from scratch.
        requestRefresh(true);
    }

    private void initToolbar(){
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(),mToolbar,true);
        mToolBarView.setTitle("订单");
    }

    protected void initView() {

        // Pull-up loading is off; further pages come only from tapping the footer, which calls
        // requestRefresh(false).
        mRefreshLayout.setEnableLoadmore(false);
        a_2.a(mRecyclerView1, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView1.setHasFixedSize(false);
        // Both adapters are created in obtainPresenter, so it must have run before this point or
        // the lists are given null adapters.
        mRecyclerView1.setAdapter(mRecentOrderAdapter);

        a_2.a(mRecyclerView2, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView2.setHasFixedSize(false);
        mRecyclerView2.setAdapter(mRecentCollectionAdapter);

        mLoadMoreView = new LoadMoreFooterView(this, R.layout.view_refresh_loadmore);
        // The footer attaches to the first list only; handleListMessage switches it between its
        // more and end states.
        mLoadMoreView.fillView(mRecyclerView1, mRecentOrderAdapter);

        mLoadMoreView.setMoreOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRefresh(false);
            }
        });


        // All five rows and the text link share onClick below, which tells them apart by view id.
        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mLayout3.setOnClickListener(this);
        mLayout4.setOnClickListener(this);
        mLayout5.setOnClickListener(this);
        textView1.setOnClickListener(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.fragment_home_order;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    public OrderFragmentPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        mRecentOrderAdapter = new HomeOrderListAdapter(new ArrayList());
        mRecentOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order's type is used as an index into ORDER_TYPE.values(), so a type outside
                // that enum's range throws instead of falling into the else branch.
                if(AppParamConst.ORDER_TYPE.values()[((Order)adapter.getData().get(position)).getType()]== AppParamConst.ORDER_TYPE.COMSUME
                        ){
                    order_index = position;
                    // Request code 1001 is matched in onActivityResult; order_index is stored
                    // first so the result can find this row.
                    AppActivityUtil.startActivityOrderDetail(OrderActivity.this,null, 1001, (Order) adapter.getItem(position));
                }else{
                    // Every other order type opens the pack and group detail screen with the order
                    // and its id, and no result is expected back.
                    AppActivityUtil.startActivityPackAndGroupOrderDetail(OrderActivity.this
                            ,(Order)adapter.getData().get(position),((Order)adapter.getData().get(position)).getId());
                }


            }
        });

        mRecentOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                Order order = (Order) adapter.getData().get(position);
                AppParamConst.ORDER_TYPE type = AppParamConst.ORDER_TYPE.values()[((Order)adapter.getData().get(position)).getType()];

                // Only the tv_check_code child is handled; clicks on any other child view do
                // nothing.
                switch (view.getId()) {

                    case R.id.tv_check_code:

                        // The branches are tried in order and the first match wins: a non-zero
                        // refund status, then an unused goods order, then an unreviewed order,
                        // then the payment status.
                        if ((order.getRefund_status() != null) && (order.getRefund_status() != 0)) {

                            if (type == AppParamConst.ORDER_TYPE.COMSUME)
                                AppActivityUtil.startActivityCSDetail(OrderActivity.this, order.getId());
                            else {
                                AppActivityUtil.startActivityCSApplyDetail(OrderActivity.this, order);
                            }

                        } else if (((type == AppParamConst.ORDER_TYPE.PACK)
                                ||type == AppParamConst.ORDER_TYPE.SPECIAL
                                || (type == AppParamConst.ORDER_TYPE.FLASH_SALE)
                                || (type == AppParamConst.ORDER_TYPE.DISCOUNT)
                                || type == AppParamConst.ORDER_TYPE.SELF_SUPPORT)
                                && (order.getUse_status() != null) && (order.getUse_status() == 0)) {

                            // Reached only when the refund status is null or 0 and the order is
                            // one of the five goods types with use status 0.
                            AppActivityUtil.startActivityCheckYouDeCode(OrderActivity.this, ((Order) adapter.getData().get(position)).getId());
                        } else if ((order.getReview_status() != null) && (order.getReview_status() == 0)) {

                            // Defaults stay 0 or null if the type is neither a goods type nor
                            // COMSUME, and the comment screen is still opened with them.
                            int type2 = 0;
                            int id = 0;
                            String img = null;
                            String desc = null;
                            Float money = null;
                            switch (type) {
                                case PACK:
                                case SPECIAL:
                                case FLASH_SALE:
                                case DISCOUNT:
                                case SELF_SUPPORT:
                                    // This is the ordinal of the order's own type, e.g. a DISCOUNT
                                    // order passes DISCOUNT's ordinal.
                                    type2 = AppParamConst.ORDER_TYPE.values()[((Order)adapter.getData().get(position)).getType()].ordinal();
                                    id = order.getGood_id();
                                    desc = order.getGood_name();
                                    img = order.getGoods_icon();
                                    money = order.getMoney();
                                    break;
                                case COMSUME:
                                    // Consume orders always pass 3 whatever COMSUME's ordinal is,
                                    // and take vendor id, name, icon and paid amount instead of
                                    // the goods fields.
                                    type2 = 3;
                                    id = order.getVendor_id();
                                    desc = order.getVendor_name();
                                    img = order.getVendor_icon();
                                    money = order.getPay_money();
                                    break;
                            }

                            // Business area, longitude and latitude become null when the vendor or
                            // the field is missing; longitude and latitude are turned into strings
                            // by appending "".
                            AppActivityUtil.startActivityCommentFood(OrderActivity.this, id,
                                    type2, img,
                                    desc, order.getId(), (order.getVendor() != null) && (order.getVendor().getBusiness_area() != null) ? order.getVendor().getBusiness_area() : null
                                    , (order.getVendor() != null) && (order.getVendor().getLongitude() != null) ? order.getVendor().getLongitude() + "" : null, (order.getVendor() != null) && (order.getVendor().getLatitude() != null) ? order.getVendor().getLatitude() + "" : null, order.getVendor_id(), money, order.getVendor_name());

                        } else if ((order.getStatus() != null)) {

                            // As with type, the status is used as an index into
                            // ORDER_STATUS.values(), so it must lie inside that enum's range.
                            AppParamConst.ORDER_STATUS status = AppParamConst.ORDER_STATUS.values()[order.getStatus()];

                            switch (status) {
                                case UNPAY:
                                case PAYING:
                                    // Orders without a goods id go to the plain payment screen
                                    // with vendor and amount data; goods orders go to the order
                                    // payment screen under request code 1091.
                                    if (order.getGood_id() == null) {
                                        AppActivityUtil.startActivityPay(OrderActivity.this, order.getId(), order.getVendor_name(), order.getVendor_icon(), order.getMoney(), order.getCash(), order);

                                    } else {
                                        AppActivityUtil.startActivityOrderPay(OrderActivity.this, null, 1091, order.getId(), order.getGoods_icon(), order);
                                    }
                                default:

                                    break;
                            }
                        }

                        break;
                }

            }
        });

        mRecentCollectionAdapter = new OrderCollectionAdapter(new ArrayList<Collection>());
        mRecentCollectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Collections with type 1 open the shop detail for their object id; any other type
                // is treated as goods.
                Collection bean = (Collection) adapter.getItem(position);
                if (bean.getType() == 1) {
                    AppActivityUtil.startActivityShopDetail(OrderActivity.this, bean.getJsonObject().getObj_id());
                } else {

                    // A null activity status and status ALL both open the plain goods detail,
                    // FLASH_SALE and DISCOUNT open the flash sale detail, and any other status
                    // does nothing.
                    AppParamConst.ACTIVITY_STATUS status = null;
                    if (bean.getActivity_status() != null)
                        status = AppParamConst.ACTIVITY_STATUS.values()[bean.getActivity_status()];
                    if(status == null){
                        AppActivityUtil.startActivityGoodDatail(OrderActivity.this, bean.getGood_id(),null);
                    }else {
                        switch (status) {
                            case FLASH_SALE:
                            case DISCOUNT:
                                AppActivityUtil.startActivityFlashSaleDetail(OrderActivity.this, bean.getGood_id());
                                break;
                            case ALL:
                                AppActivityUtil.startActivityGoodDatail(OrderActivity.this, bean.getGood_id(),null);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
        // The presenter receives the same adapter instances that initView binds to the two lists.
        return new OrderFragmentPresenter(a_2.a(this), mRecentOrderAdapter,mRecentCollectionAdapter, mRxPermissions);
    }

    @Override
    public void onClick(View v) {

        // Each row opens the order list screen with its own number: rows 1 to 4 pass 1 to 4 and
        // row 5 passes 0; the text link opens MyOrderListActivity instead.
        switch (v.getId()){
            case R.id.id_common_layout2:
                AppActivityUtil.startActivityOrderListActivity(this,2);
                break;
            case R.id.id_common_layout1:
                AppActivityUtil.startActivityOrderListActivity(this,1);
                break;
            case R.id.id_common_layout3:
                AppActivityUtil.startActivityOrderListActivity(this,3);
                break;
            case R.id.id_common_layout4:
                AppActivityUtil.startActivityOrderListActivity(this,4);
                break;
            case R.id.id_common_layout5:
                AppActivityUtil.startActivityOrderListActivity(this,0);
                break;
            case R.id.id_common_text1:
                AppActivityUtil.startActivity(this, MyOrderListActivity.class);
                break;
        }
    }


    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Also ends the pull-to-refresh animation, so every path that hides loading stops a
        // running refresh too.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        // Loading is hidden before the error toast so a failed request leaves neither the waiting
        // view nor the refresh spinner running.
        hideLoading();
        ToastUtil.error(this, message);
    }

    @Override
    public void requestRefresh(boolean refresh) {
        // The refresh flag travels as the single element of the message's argument array.
        mPresenter.requestRecentOrderList(Message.a(OrderActivity.this, new Object[]{refresh}));
    }

    public void requestCancel(Integer id, BaseQuickAdapter adapter){
        // A cancel always sends true as its flag, together with the order id and the adapter it
        // belongs to.
        mPresenter.requestCancel(Message.a(OrderActivity.this, new Object[]{true}), id, adapter);
    }

    public void requestRefresh2(boolean refresh) {
        // The collection request always passes 0 as its last argument.
        mPresenter.requestRecentCollectionList(Message.a(OrderActivity.this, new Object[]{refresh}), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled; cancelled or failed returns leave the list as it is.
        if (resultCode == RESULT_OK) {


            //检测是否需要更改订单状态，如果原状态是代付款，可以修改。
            if (requestCode == 1001) {
                Order order = (Order) mRecentOrderAdapter.getItem(order_index);


                // Only UNPAY or PAYING orders become PAYED, and only that one row is re-bound.
                // E.g. tapping the order at position 2 with status UNPAY and returning OK sets it
                // to PAYED and refreshes row 2.
                if ((order != null) && ((order.getStatus() == AppParamConst.ORDER_STATUS.UNPAY.ordinal())
                        || (order.getStatus() == AppParamConst.ORDER_STATUS.PAYING.ordinal()))) {
                    order.setStatus(AppParamConst.ORDER_STATUS.PAYED.ordinal());
                    mRecentOrderAdapter.notifyItemChanged(order_index);
                }
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs first, then the list footer codes, then the codes specific to this
        // screen.
        handleMessageDefault(message);
        handleListMessage(message);
        switch (message.a) {
            // In this activity, case 31 is where the collection list is requested, so it loads
            // after the message arrives and not in onStart.
            case 31:
                requestRefresh2(true);
                break;
        }
    }

    public void handleListMessage(Message message){
        switch (message.a) {
            // Code 14 shows the footer's more state and 15 its end state; other codes leave the
            // footer unchanged.
            case 14:
                mLoadMoreView.more();
                break;
            case 15:
                mLoadMoreView.end();
                break;
        }
    }
}
