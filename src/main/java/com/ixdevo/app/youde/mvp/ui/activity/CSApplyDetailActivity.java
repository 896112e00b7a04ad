/*
 * Shows the refund progress for an order: order number, payment method, refunded amount, an
 * estimated arrival text and a step timeline. The order comes from the intent extra "info_entity",
 * and requestRefresh asks the presenter for the order's refund records, both on first load and on
 * pull-to-refresh. Message 30 replaces the order and triggers a new records request, and message
 * 31 delivers the list of CsDatail records. The first record's time decides between a short-wait
 * text with the timeline hidden and a dated deadline with the timeline shown, and the last
 * record's status decides which steps the timeline lists.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.CsDatail;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.CsApplyDetailAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * Description;//售后退款进度详情
 */


public class CSApplyDetailActivity extends BaseImmersionBarRefreshActivity<OrderPresenter> implements d_2 {
    private b_2 mRxPermissions;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;

    private Order mInfo;
    @BindView(R.id.id_common_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_common_text)
    TextView vendorNameTv;
    @BindView(R.id.id_common_text1)
    TextView moneyTv;
    @BindView(R.id.id_common_text2)
    TextView payWayTv;
    @BindView(R.id.id_common_text3)
    TextView intoTimeTv;
    @BindView(R.id.step_layout)
    AutoLinearLayout step_layout;

    /**
     * Backing list of the step adapter; setStepData rebuilds it in place so the adapter keeps the
     * same list reference.
     */
    private List<CsDatail> mItemList = new ArrayList<>();

    private CsApplyDetailAdapter csApplyDetailAdapter;

    @Override
    public int initView(final Bundle savedInstanceState) {
        return R.layout.activity_cs_apply_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initParams();
        initToolbar();
        initView();
        setListener();
        // Starts the first load of refund records once the views and the header are set up.
        requestRefresh(true);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    protected void initParams() {
        mInfo = (Order) IntentUtil.getIntentSerializable(getIntent(), "info_entity");
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("进度详情");
    }

    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        csApplyDetailAdapter = new CsApplyDetailAdapter(mItemList);
        mRecyclerView.setAdapter(csApplyDetailAdapter);
        // setData dereferences mInfo, so an order must have been supplied in the intent by this
        // point.
        setData();
    }

    public void setData() {
        vendorNameTv.setText(mInfo.getOrder_number());
        payWayTv.setText(UIUtil.getInstance().getCsPayTypeStr(mInfo.getPay_method()));
        // The amount is the order's money rounded by NumberUtil.round to 2 decimals, followed by
        // "元".
        moneyTv.setText(NumberUtil.round(mInfo.getMoney().floatValue(), 2) + "元");
    }

    /***************************页面初始化**************************************/
    @Override
    public void requestRefresh(boolean refresh) {
        // The refresh flag is not used; first load and pull-to-refresh send the same request.
        getCsApplyDetail();
    }

    protected void setListener() {

    }

    /**
     * 退单详情
     */
    public void getCsApplyDetail() {
        mPresenter.requestCSDetailList(Message.a(this, new Object[]{true}), mInfo.getId());
    }

    /**************
     * view回调初始化数据
     **********************************/

    @Override
    public OrderPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new OrderPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Besides removing the waiting dialog, this also ends the pull-to-refresh animation when a
        // request finishes.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override

    public void handleMessage(Message m) {
        handleMessageDefault(m);
        switch (m.a) {
            case 30:
                // A fresh order replaces mInfo, the header is redrawn from it, and the refund
                // records are requested again so message 31 works from the updated order.
                if (m.f != null) {
                    mInfo = (Order) m.f;
                    setData();
                    getCsApplyDetail();
                }
                break;
            case 31:
                if (m.f != null) {
                    List<CsDatail> mList = new ArrayList<>();
                    mList = (List<CsDatail>) m.f;
                    //状态步骤状态信息显示
                    if (mList.size() > 0) {
                        //判断显示信息
                        boolean isMore = false;
                        // Order creation time is parsed from a string as milliseconds and compared
                        // with the first record's time plus 6 hours (6 × 60 × 60 × 1000 =
                        // 21,600,000 ms); a record 7 hours after creation sets isMore, one 2 hours
                        // after does not. A non-numeric creation string makes Long.parseLong throw
                        // NumberFormatException.
                        if (Long.parseLong(mInfo.getSys_created()) + 60 * 60 * 6 * 1000L < mList.get(0).getSys_created()) {
                            isMore = true;
                        }
                        if (isMore) {
                            // The deadline is the first record's time plus 7 days (1000 × 60 × 60
                            // × 24 × 7 = 604,800,000 ms), turned into a string for getDateStr.
                            String moreStr = UIUtil.getInstance().getDateStr(mList.get(0).getSys_created() + (1000L * 60 * 60 * 24 * 7) + "");
                            intoTimeTv.setText("预计最晚" + moreStr + "到账");
                            step_layout.setVisibility(View.VISIBLE);
                            // Only this branch rebuilds the step list; the other branch hides
                            // step_layout and leaves mItemList as it was.
                            setStepData(mList);
                        } else {
                            intoTimeTv.setText("两小时内到账");
                            step_layout.setVisibility(View.GONE);
                        }
                        // A last record with status 50 replaces the text set in either branch
                        // above.
                        if (mList != null && mList.get(mList.size() - 1).getStatus() == 50) {
                            intoTimeTv.setText("已经到账");
                        }
                    }

                }
                break;
        }
    }

    /**
     * 退款状态数据
     *
     * @param mList
     */
    private void setStepData(List<CsDatail> mList) {
        // Clearing first means an unmatched status leaves the timeline empty rather than showing
        // old steps.
        mItemList.clear();
        try {
            // The last record's status selects the steps: 10 shows the first record plus
            // placeholder steps 32 and 43; 30 shows all records plus placeholder 42; 31, 40 and 41
            // show the records unchanged.
            switch (mList.get(mList.size() - 1).getStatus()) {
                case 10:
                    mItemList.add(mList.get(0));
                    mItemList.add(new CsDatail(32));
                    mItemList.add(new CsDatail(43));
                    break;
                case 30:
                    mItemList.addAll(mList);
                    mItemList.add(new CsDatail(42));
                    break;
                case 31:
                    mItemList.addAll(mList);
                    break;
                case 40:
                    mItemList.addAll(mList);
                    break;
                case 41:
                    mItemList.addAll(mList);
                    break;
                case 50:
                    //已经到账
                    mItemList.addAll(mList);
                    // With status 50 and more than five records the fourth entry is dropped, e.g.
                    // six records become five, with index 3 removed.
                    if (mItemList.size() > 5) {
                        mItemList.remove(3);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
        // Runs even after an exception inside the switch, so the adapter shows whatever mItemList
        // holds at that point.
        csApplyDetailAdapter.notifyDataSetChanged();
    }

}
