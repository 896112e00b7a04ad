/*
 * Shows one status-filtered page of orders waiting to be used or reviewed, as a refreshable list
 * of Comment rows loaded through OrderPresenter. newInstance stores the status both in a field and
 * in the arguments Bundle, and initData reads it back, registers with EventBus and starts the
 * first load. Taps on a row's child views open the code-check, shop, goods, review or order-detail
 * screen, chosen by the row's order type and its use or review status. Later order events either
 * remove matching rows in place or reload the list, depending on the current status.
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
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.OrderEvent;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.OrderListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.NewOrderNoEvaluateListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NewOrderNoEvaluateListFragment extends BaseRefreshListFragment<OrderPresenter> implements d_2 {

    /**
     * Created in obtainPresenter and handed to the OrderPresenter constructor along with the
     * adapter.
     */
    private b_2 mRxPermissions;

    /**
     * Order status this list shows. Only 3 and 4 lead to a request in requestRefresh, and the
     * event handler checks against the same two values. newInstance assigns it directly.
     */
    public Integer mStatus = null;

    private int order_index;

    public static NewOrderNoEvaluateListFragment newInstance(Integer Status) {
        NewOrderNoEvaluateListFragment fragment = new NewOrderNoEvaluateListFragment();
        fragment.mStatus = Status;
        // A null status is left out of the Bundle, so a fragment re-created from its arguments
        // keeps mStatus null and requestRefresh then loads nothing.
        Bundle args = new Bundle();
        if (Status != null) {
            args.putInt("status", Status);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // newInstance sets the field directly, but a fragment the system re-creates gets only its
        // arguments back, so the status is restored from the Bundle when the field is empty.
        if (mStatus == null && getArguments() != null && getArguments().containsKey("status")) {
            mStatus = getArguments().getInt("status");
        }
        // The load-more layout and flag are assigned before super.initData, so the base setup runs
        // with these values already in place.
        mLoadMoreLayoutRes = R.layout.view_refresh_loadmore_orange;
        isEnableLoadmore = true;
        super.initData(savedInstanceState);

        initEmptyViews();

        // Registering here lets onEventMainThread receive OrderEvent posts from other screens.
        EventBus.getDefault().register(this);

        // The first load runs once, from initData, rather than on every onStart.
        requestRefresh(true);
        // Colours the list from the host activity's resources, so the fragment must already be
        // attached at this point.
        mRecyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_white));
    }


    @Override
    public void requestRefresh(boolean refresh) {
        // Any other status, or a null one, sends no request and the list keeps its current rows.
        // For example, mStatus 4 with refresh true asks the presenter for status-4 orders.
        if (mStatus != null) {
            if (mStatus == 3 || mStatus == 4) {
                mPresenter.requestOrderListByStatus1(Message.a(this, new Object[]{refresh}), mStatus);
            }

        }


    }

    /**
     * Passes the given id and adapter on to the presenter's requestCancel, always with a true
     * flag.
     */
    public void requestCancel(Integer requestCancel, BaseQuickAdapter mAdapter) {

        mPresenter.requestCancel(Message.a(this, new Object[]{true}), requestCancel, mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The adapter and its click handlers are built first because the presenter constructor takes
     * the adapter. The final true argument is passed through unchanged.
     */
    @Override
    public OrderPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        mAdapter = new NewOrderNoEvaluateListAdapter(new ArrayList<>(), this);

        // A tap on the whole row does nothing; all navigation comes from the child-view listener
        // below.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's order_type is used as an index into ORDER_TYPE.values(), so server
                // values must follow the enum's declaration order.
                Comment comment = (Comment) adapter.getData().get(position);
                AppParamConst.ORDER_TYPE type = AppParamConst.ORDER_TYPE.values()[comment.getOrder_type()];
                switch (view.getId()) {
                    // If use_status is 0 and the type is one of the seven listed kinds, this opens
                    // the code-check screen and records the order id on the host activity. The
                    // cast requires the host to be an OrderListActivity.
                    case R.id.id_common_text1:


                        if (comment.getUse_status() != null && comment.getUse_status() == 0) {
                            switch (type) {
                                case DASH:
                                case CONVERSION:
                                case SPECIAL:
                                case PACK:
                                case DISCOUNT:
                                case FLASH_SALE:
                                case SELF_SUPPORT:
                                    AppActivityUtil.startActivityCheckYouDeCode(getActivity(), comment.getOrder_id());
                                    OrderListActivity orderListActivity = (OrderListActivity) getActivity();
                                    orderListActivity.setUnUseOrderId(comment.getOrder_id());
                                    break;
                                default:
                                    break;
                            }

                        } else {
                            // cases are ordinals of AppParamConst.ORDER_TYPE
                            switch (type.ordinal()) {
                                // Ordinal 3 opens the shop page by object_id. Ordinals 4, 5 and 8
                                // open a goods page by the JSON object's obj_id.
                                case 3:
                                    AppActivityUtil.startActivityShopDetail(getActivity(), comment.getObject_id());
                                    break;
                                case 4:
                                case 5:
                                case 8:
                                    // A non-null activity_status is used as an index into
                                    // ACTIVITY_STATUS.values(). FLASH_SALE and DISCOUNT open the
                                    // flash-sale detail, ALL opens the plain goods detail, and any
                                    // other value does nothing. A null status falls back to the
                                    // goods detail.
                                    if (null != comment.getActivity_status()) {
                                        AppParamConst.ACTIVITY_STATUS status = AppParamConst.ACTIVITY_STATUS.values()[comment.getActivity_status()];
                                        switch (status) {
                                            case FLASH_SALE:
                                            case DISCOUNT:
                                                AppActivityUtil.startActivityFlashSaleDetail(getActivity(), comment.getJsonObject().getObj_id());
                                                break;
                                            case ALL:
                                                AppActivityUtil.startActivityGoodDatail(getActivity(), comment.getJsonObject().getObj_id(), null);
                                                break;
                                            default:
                                                break;
                                        }
                                    } else {
                                        AppActivityUtil.startActivityGoodDatail(getActivity(), comment.getJsonObject().getObj_id(), null);
                                    }

                                    break;
                                default:
                                    break;
                            }
                        }
                        break;

                    // Only rows with review_status 0 open the review screen. Everything that
                    // screen needs is copied from the row and its JSON object.
                    case R.id.id_common_text:
                        if (comment.getReview_status() != null && comment.getReview_status() == 0) {
                            Integer id = comment.getJsonObject().getObj_id();
                            Integer type1 = comment.getOrder_type();
                            //缩略图url
                            String icon = comment.getJsonObject().getIcon();
                            //商户名称
                            String obj_name = comment.getJsonObject().getObj_name();

                            Integer order_id = comment.getOrder_id();

                            String business_area = comment.getJsonObject().getBusiness_area();
                            String longitude = comment.getJsonObject().getLongitude() + "";
                            String latitude = comment.getJsonObject().getLatitude() + "";

                            Integer vendor_id = null;
                            Float pay_money = null;
                            String vendor_name = comment.getVendor_name();

                            // vendor_id is set only for COMSUME. pay_money comes from getPay_money
                            // for COMSUME and from getMoney for the five listed sale types. FOOD,
                            // PASS and any type not listed leave both values null.
                            switch (type) {
                                case COMSUME:
                                    pay_money = Float.parseFloat(comment.getJsonObject().getPay_money() + "");
                                    vendor_id = comment.getVendor_id();
                                    break;
                                case FOOD:
                                    break;
                                case SPECIAL:
                                case PACK:
                                case DISCOUNT:
                                case FLASH_SALE:
                                case SELF_SUPPORT:
                                    pay_money = Float.parseFloat(comment.getJsonObject().getMoney() + "");

                                    break;
                                case PASS:
                                    break;
                            }
                            AppActivityUtil.startActivityCommentFood(getActivity(), id, type1, icon, obj_name, order_id, business_area, longitude, latitude, vendor_id, pay_money, vendor_name);
                        }
                        break;
                    // For order type 3, a tap on the row body opens the standard order detail with
                    // request code 1001. The break inside the if skips the pack-and-group detail
                    // below. All other types open the pack-and-group detail and, when use_status
                    // is 0, record the order id on the host activity.
                    case R.id.content2:
                    case R.id.content:
                        if (comment.getOrder_type() == 3) {
                            // Only the id is set, plus fixed status 2 and type 3; the detail
                            // screen gets this partial Order rather than a loaded one.
                            Order order = new Order();
                            order.setId(comment.getOrder_id());
                            order.setStatus(2);
                            order.setType(3);
                            AppActivityUtil.startActivityOrderDetail(getActivity(), NewOrderNoEvaluateListFragment.this, 1001, order);
                            break;
                        }
                        AppActivityUtil.startActivityPackAndGroupOrderDetail(getActivity(), null, comment.getOrder_id());
                        if (null != comment.getUse_status() && comment.getUse_status() == 0) {
                            OrderListActivity orderListActivity = (OrderListActivity) getActivity();
                            orderListActivity.setUnUseOrderId(comment.getOrder_id());

                        }
                        break;

                }
            }
        });
        return new OrderPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions, true);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    /**
     * Ends both the refresh and the load-more animations, since this list turns on load-more.
     */
    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
    }

    /**
     * The event's type is used as an index into ORDER_EVENT_TYPE.values(). UNUSE removes the
     * matching row from the status-3 list and reloads the status-4 list. PAYED reloads status 3
     * unless the paid order has type 3. REFUSE removes the row from either list. REVIEW removes it
     * from the status-4 list.
     */
    @Subscriber
    public void onEventMainThread(OrderEvent orderEvent) {
        AppParamConst.ORDER_EVENT_TYPE type = AppParamConst.ORDER_EVENT_TYPE.values()[orderEvent.getType()];
        switch (type) {
            case UNUSE:
                switch (mStatus) {
                    case 3:
                        List<Comment> comments = mAdapter.getData();
                        if (comments == null || comments.size() <= 0)
                            break;
                        // Rows are removed through the iterator, which shrinks the adapter's own
                        // data list without a ConcurrentModificationException. The loop goes on
                        // after a match, so every row with the same order id is removed, each
                        // removal followed by a full notifyDataSetChanged.
                        for (Iterator<Comment> iterator = comments.iterator(); iterator.hasNext(); ) {
                            Comment comment = iterator.next();
                            if (orderEvent.getOrder().getId().equals(comment.getOrder_id())) {

                                iterator.remove();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case 4:
                        requestRefresh(true);
                        break;
                }
                break;
            case PAYED:
                if (mStatus == 3 && orderEvent.getOrder().getType() != 3) {
                    requestRefresh(true);
                }
                break;
            case REFUSE:
                // Returning here has the same effect as break, because nothing follows the switch.
                if (mStatus != 4 && mStatus != 3)
                    return;
                List<Comment> comments = mAdapter.getData();
                if (comments == null || comments.size() <= 0)
                    return;
                for (Iterator<Comment> iterator = comments.iterator(); iterator.hasNext(); ) {
                    Comment comment = iterator.next();
                    if (orderEvent.getOrder().getId().equals(comment.getOrder_id())) {

                        iterator.remove();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case REVIEW:
                if (mStatus == 4) {
                    List<Comment> comments1 = mAdapter.getData();
                    if (comments1 == null || comments1.size() <= 0)
                        return;
                    // Same in-place removal as in UNUSE, but only for the status-4 list.
                    for (Iterator<Comment> iterator = comments1.iterator(); iterator.hasNext(); ) {
                        Comment comment = iterator.next();
                        if (orderEvent.getOrder().getId().equals(comment.getOrder_id())) {

                            iterator.remove();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    public void setData(Object data) {

    }

    /**
     * Only the base default handling runs; this fragment handles no message codes itself.
     */
    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
    }
}
