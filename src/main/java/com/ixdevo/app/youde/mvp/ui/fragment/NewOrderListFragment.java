/*
 * Shows one status-filtered page of orders in a pull-to-refresh list with load-more.
 * obtainPresenter builds the adapter and the presenter that fills it, and routes taps on an
 * order's child views to detail, pay, review, code-check or after-sale screens, depending on the
 * order's type and state. initData registers the fragment with EventBus and asks for the first
 * page. onEventMainThread then patches the loaded list in place when an OrderEvent reports an
 * order cancelled, paid, reviewed, refused or used, so the list changes without a reload.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst.ACTIVITY_STATUS;
import com.ixdevo.app.youde.app.utils.AppParamConst.ORDER_EVENT_TYPE;
import com.ixdevo.app.youde.app.utils.AppParamConst.ORDER_STATUS;
import com.ixdevo.app.youde.app.utils.AppParamConst.ORDER_TYPE;
import com.ixdevo.app.youde.app.utils.AppParamConst.REFUNT_STATUS;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.OrderEvent;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.OrderListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.NewOrderListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NewOrderListFragment extends BaseRefreshListFragment<OrderPresenter> implements d_2 {
    /**
     * Status filter for this list. It stays null until newInstance or obtainPresenter sets it, and
     * requestRefresh and onEventMainThread do nothing while it is null.
     */
    public Integer mStatus = null;

    /**
     * The status goes onto the field and into the arguments, from which a fragment the system
     * rebuilds (after process death) takes it back in obtainPresenter, where the adapter is built
     * with it.
     */
    public static NewOrderListFragment newInstance(Integer status) {
        NewOrderListFragment fragment = new NewOrderListFragment();
        fragment.mStatus = status;
        fragment.getArguments().putSerializable("status", status);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The load-more layout and flag are assigned before super.initData, so they are already
        // set when the base setup runs.
        mLoadMoreLayoutRes = R.layout.view_refresh_loadmore_orange;
        isEnableLoadmore = true;
        super.initData(savedInstanceState);
        initEmptyViews();
        // Registration lets the @Subscriber method below receive OrderEvent posts sent from other
        // screens.
        EventBus.getDefault().register(this);
        // First load; for a null status or status 3 or 4 it returns without a request.
        requestRefresh(true);

        // A zero change duration removes the cross-fade that notifyDataSetChanged would otherwise
        // play on each item the event handler edits in place.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_white));
    }

    public void setData(Object data) {

    }

    @Override
    public void requestRefresh(boolean refresh) {
        // Status 3, status 4 and an unset status never reach the presenter, so those lists are
        // filled only by events, and only status 5 ever receives orders from the event handler.
        if (mStatus == null || mStatus == 3 || mStatus == 4) {
            return;
        }
        // The refresh flag travels inside the Message handed to the presenter, together with the
        // status filter.
        mPresenter.requestOrderListByStatus(Message.a(NewOrderListFragment.this, new Object[]{refresh}), mStatus);
    }

    public void requestCancel(Integer id, BaseQuickAdapter ad) {
        // Forwards the cancel request for order id to the presenter, passing the caller's adapter
        // along; the Message here always carries true.
        mPresenter.requestCancel(Message.a(NewOrderListFragment.this, new Object[]{true}), id, ad);
    }

    /**
     * Created in obtainPresenter and passed into the presenter's constructor.
     */
    private b_2 mRxPermissions;

    @Override
    public OrderPresenter obtainPresenter() {

        // The adapter is created here because the presenter takes it in its constructor. mStatus
        // is read at this point; a fragment the system rebuilt has it only in its arguments.
        if (mStatus == null) {
            mStatus = (Integer) getArguments().getSerializable("status");
        }
        mRxPermissions = new b_2(getActivity());
        // The adapter receives the status filter, so mStatus must be resolved above before this
        // line runs.
        mAdapter = new NewOrderListAdapter(new ArrayList<Order>(), NewOrderListFragment.this, mStatus);
        // Whole-row clicks do nothing; every action goes through the child-click listener below.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getType is used as an index into ORDER_TYPE.values(), so it must be a valid
                // ordinal; an out-of-range value throws before any branch is chosen.
                ORDER_TYPE orderType = ORDER_TYPE.values()[((Order) adapter.getData().get(position)).getType()];
                Order order = (Order) adapter.getItem(position);
                switch (view.getId()) {
                    // Tapping the content area opens the order detail for COMSUME orders, with
                    // request code 1001 so the result returns to onActivityResult. PLUS orders do
                    // nothing. Every other type opens the pack/group detail, and an unused order
                    // (use_status 0) also gives its id to the host activity, which must be an
                    // OrderListActivity for the cast to hold.
                    case R.id.content:
                    case R.id.content2:
                        if (orderType == ORDER_TYPE.COMSUME) {
                            AppActivityUtil.startActivityOrderDetail(getActivity(), NewOrderListFragment.this, 1001, order);
                        } else if (orderType != ORDER_TYPE.PLUS) {
                            AppActivityUtil.startActivityPackAndGroupOrderDetail(getActivity(), order, order.getId());
                            if (order.getUse_status() != null && order.getUse_status() == 0) {
                                ((OrderListActivity) getActivity()).setUnUseOrderId(((Order) adapter.getData().get(position)).getId());
                            }
                        }
                        break;
                    // An unused order (use_status 0) goes straight to the code check screen and
                    // records its id with the host. Otherwise goods-type orders open a goods page
                    // and COMSUME orders open the vendor's shop page.
                    case R.id.id_common_text1:
                        if (order.getUse_status() != null && order.getUse_status() == 0) {
                            AppActivityUtil.startActivityCheckYouDeCode(NewOrderListFragment.this.getActivity(), ((Order) adapter.getData().get(position)).getId());
                            ((OrderListActivity) getActivity()).setUnUseOrderId(((Order) adapter.getData().get(position)).getId());
                            return;
                        }
                        switch (orderType) {
                            case SPECIAL:
                            case PACK:
                            case SELF_SUPPORT:
                                if (order.getActivity_status() != null) {
                                    // activity_status is an index into ACTIVITY_STATUS. FLASH_SALE
                                    // and DISCOUNT open the flash-sale detail and ALL opens the
                                    // plain goods detail; any other value opens nothing.
                                    ACTIVITY_STATUS activity_status = ACTIVITY_STATUS.values()[order.getActivity_status()];
                                    switch (activity_status) {
                                        case FLASH_SALE:
                                        case DISCOUNT:
                                            AppActivityUtil.startActivityFlashSaleDetail(getActivity(), order.getGood_id());
                                            break;
                                        case ALL:
                                            AppActivityUtil.startActivityGoodDatail(getActivity(), order.getGood_id(), null);
                                            break;
                                    }
                                } else {
                                    AppActivityUtil.startActivityGoodDatail(getActivity(), order.getGood_id(), null);
                                }
                                break;
                            case COMSUME:
                                AppActivityUtil.startActivityShopDetail(getActivity(), order.getVendor_id());
                                break;
                        }
                        break;
                    // This button checks states in a fixed priority. A non-zero refund_status
                    // opens the after-sale screen, then a pending review (review_status 0) opens
                    // the comment screen, then an unpaid or paying order opens payment. Each
                    // matching branch returns, so only one screen is opened.
                    case R.id.id_common_text:
                        if (order.getRefund_status() != null && order.getRefund_status() != 0) {
                            if (orderType == ORDER_TYPE.COMSUME) {
                                AppActivityUtil.startActivityCSDetail(getActivity(), order.getId());
                            } else {
                                AppActivityUtil.startActivityCSApplyDetail(getActivity(), order);
                            }
                            return;
                        }
                        if (order.getReview_status() != null && order.getReview_status() == 0) {
                            // type, shop_id, name, logo and money describe what is being reviewed.
                            // Goods-type orders use the goods fields and the order type's ordinal.
                            // COMSUME orders use vendor fields, pay_money and type 3. Any other
                            // type keeps type 0, a shop_id of 0 and null name, logo and money.
                            int type = 0;
                            int shop_id;
                            String shop_name, shop_logo;
                            Float money = null;
                            switch (orderType) {
                                case SPECIAL:
                                case PACK:
                                case SELF_SUPPORT:
                                case FLASH_SALE:
                                case DISCOUNT:
                                case CONVERSION:
                                case DASH:
                                    // This gives the same value as orderType.ordinal(), since it
                                    // reads the same getType.
                                    type = ORDER_TYPE.values()[((Order) adapter.getData().get(position)).getType()].ordinal();
                                    shop_id = order.getGood_id();
                                    shop_name = order.getGood_name();
                                    shop_logo = order.getGoods_icon();
                                    money = order.getMoney();
                                    break;
                                case COMSUME:
                                    type = 3;
                                    shop_id = order.getVendor_id();
                                    shop_name = order.getVendor_name();
                                    shop_logo = order.getVendor_icon();
                                    money = order.getPay_money();
                                    break;
                                default:
                                    shop_id = 0;
                                    shop_name = null;
                                    shop_logo = null;
                                    break;
                            }
                            // Business area, longitude and latitude are passed only when the
                            // vendor and that field are non-null, otherwise null; the coordinates
                            // are turned into strings by appending "".
                            AppActivityUtil.startActivityCommentFood(getActivity(), shop_id, type, shop_logo, shop_name, order.getId(),
                                    order.getVendor() != null && order.getVendor().getBusiness_area() != null ? order.getVendor().getBusiness_area() : null,
                                    order.getVendor() != null && order.getVendor().getLongitude() != null ? order.getVendor().getLongitude() + "" : null,
                                    order.getVendor() != null && order.getVendor().getLatitude() != null ? order.getVendor().getLatitude() + "" : null, order.getVendor_id(), money, order.getVendor_name());

                            return;
                        }
                        // A non-null status is used as an index into ORDER_STATUS. Only UNPAY and
                        // PAYING start a payment, but the method returns for any non-null status.
                        if (order.getStatus() != null) {
                            switch (ORDER_STATUS.values()[order.getStatus()]) {
                                case UNPAY:
                                case PAYING:
                                    // PLUS orders and orders with a good_id open order payment
                                    // with request code 1091. Orders without a good_id open direct
                                    // payment, which unboxes money and cash, so both must be
                                    // non-null there.
                                    if (orderType == ORDER_TYPE.PLUS) {
                                        AppActivityUtil.startActivityOrderPay(NewOrderListFragment.this.getActivity(), NewOrderListFragment.this, 1091, order.getId(), order.getGoods_icon(), order);

                                    } else if (order.getGood_id() == null) {
                                        AppActivityUtil.startActivityPay(getActivity(), order.getId(), order.getVendor_name(), order.getVendor_icon(), order.getMoney().floatValue(), order.getCash().floatValue(), order);
                                    } else {
                                        AppActivityUtil.startActivityOrderPay(NewOrderListFragment.this.getActivity(), NewOrderListFragment.this, 1091, order.getId(), order.getGoods_icon(), order);
                                    }
                                    break;
                            }
                            return;
                        }

                        break;

                }
            }

        });
        // The presenter is given the adapter and permission object built above, so every list
        // update it makes lands in mAdapter.
        return new OrderPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        // Shows a waiting dialog that stays up until hideLoading runs.
        LoadingView.showWaitingAlways(getActivity());

    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        // Both refresh and load-more are finished, because hideLoading does not know which gesture
        // started the request.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    /**
     * 显示信息
     */
    @Override
    public void showMessage(String message) {
        // Every presenter message is shown as an error toast.
        ToastUtil.error(getActivity(), message);
    }

    /**
     * 处理消息
     */
    @Override
    public void handleMessage(Message message) {
        // The switch has no cases of its own, so handleMessageDefault does all the handling.
        handleMessageDefault(message);
        switch (message.a) {
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == getActivity().RESULT_OK && requestCode == 1001) {
            Order order = (Order) mAdapter.getItem(order_index);
        }
    }

    private int order_index;

    @Subscriber
    public void onEventMainThread(OrderEvent event) {
        // The event type is used as an index into ORDER_EVENT_TYPE before the status check, so an
        // out-of-range type throws even in a fragment with no status.
        ORDER_EVENT_TYPE event_type = ORDER_EVENT_TYPE.values()[event.getType()];
        if (mStatus == null) {
            return;
        }

        // The status-1 list keeps every order and edits the matching entries in place. The
        // status-2 list drops orders that have been cancelled or paid, and the status-5 list gains
        // refused orders at the top.
        switch (event_type) {
            case CANCELED:
                switch (mStatus) {
                    case 1:
                        List<Order> newShoppingCarModelList = mAdapter.getData();
                        if (newShoppingCarModelList != null && newShoppingCarModelList.size() > 0) {
                            for (Order shoppingCarModel : newShoppingCarModelList) {
                                // Order ids are compared with equals, so each listed order must
                                // have a non-null id. The loop does not stop at a match, so every
                                // entry with that id is marked and the adapter is notified once
                                // per match.
                                if (shoppingCarModel.getId().equals(event.getOrder().getId())) {
                                    shoppingCarModel.setStatus(ORDER_STATUS.CANCELED.ordinal());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        break;
                    // In the status-2 list a cancelled order no longer belongs, so its first
                    // matching entry is removed.
                    case 2:
                        List<Order> orderList = mAdapter.getData();
                        if (orderList != null && orderList.size() > 0) {
                            for (Order shoppingCarModel : orderList) {
                                if (shoppingCarModel.getId().equals(event.getOrder().getId())) {
                                    orderList.remove(shoppingCarModel);
                                    mAdapter.notifyDataSetChanged();
                                    // stop iterating: the list was just modified
                                    break;
                                }
                            }
                        }
                        break;
                }
                break;
            case REVIEW:
                // Only the status-1 list shows review state, so other lists ignore this event.
                if (mStatus != 1) {
                    return;
                }
                List<Order> reviews = mAdapter.getData();
                if (reviews != null && reviews.size() > 0) {
                    for (Order shoppingCarModel : reviews) {
                        if (shoppingCarModel.getId().equals(event.getOrder().getId())) {
                            // review_status 1 takes the order out of the review branch of the
                            // id_common_text click, which opens the comment screen only for
                            // review_status 0.
                            shoppingCarModel.setReview_status(1);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case PAYED:
                switch (mStatus) {
                    case 1:
                        List<Order> newShoppingCarModelList = mAdapter.getData();
                        if (newShoppingCarModelList != null && newShoppingCarModelList.size() > 0) {
                            for (Order shoppingCarModel : newShoppingCarModelList) {
                                if (shoppingCarModel.getId().equals(event.getOrder().getId())) {
                                    shoppingCarModel.setStatus(ORDER_STATUS.PAYED.ordinal());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        break;
                    // As with cancellation, a paid order leaves the status-2 list, and only its
                    // first matching entry is removed.
                    case 2:
                        List<Order> orderList = mAdapter.getData();
                        if (orderList != null && orderList.size() > 0) {
                            for (Order shoppingCarModel : orderList) {
                                if (shoppingCarModel.getId().equals(event.getOrder().getId())) {
                                    orderList.remove(shoppingCarModel);
                                    mAdapter.notifyDataSetChanged();
                                    // stop iterating: the list was just modified
                                    break;
                                }
                            }
                        }
                        break;
                }
                break;
            case REFUSE:
                switch (mStatus) {
                    case 1:
                        List<Order> newShoppingCarModelList = mAdapter.getData();
                        if (newShoppingCarModelList != null && newShoppingCarModelList.size() > 0) {
                            for (Order shoppingCarModel : newShoppingCarModelList) {
                                if (shoppingCarModel.getId().equals(event.getOrder().getId())) {
                                    // In the status-1 list the order is marked as having an
                                    // applied refund; the status-5 list adds it instead.
                                    shoppingCarModel.setRefund_status(REFUNT_STATUS.APPLYED.ordinal());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        break;
                    case 5:
                        // The event's order is inserted at position 0 without checking for an
                        // existing entry, so a repeated event adds it again.
                        mAdapter.getData().add(0, event.getOrder());
                        mAdapter.notifyDataSetChanged();
                        break;
                }
                break;
            case UNUSE:
                // Only the status-1 list tracks use state, so other lists ignore this event.
                if (mStatus != 1) {
                    return;
                }

                List<Order> newShoppingCarModelList = mAdapter.getData();
                if (newShoppingCarModelList != null && newShoppingCarModelList.size() > 0) {
                    for (Order shoppingCarModel : newShoppingCarModelList) {
                        if (shoppingCarModel.getId().equals(event.getOrder().getId())) {
                            // Setting use_status to 1 and review_status to 0 means later taps skip
                            // the code check screen, which needs use_status 0, and open the
                            // comment screen, which needs review_status 0.
                            shoppingCarModel.setUse_status(1);
                            shoppingCarModel.setReview_status(0);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }

    }
}
