/*
 * Shows the detail of a paid ticket order. It reads an Order from the launching intent, builds the
 * toolbar and ticket list, and wires the clicks. It then asks OrderPresenter for fresh detail by
 * the order's id. The reply arrives in handleMessage, which replaces mInfo and redraws everything
 * through setData. Clicks act on whatever mInfo holds at that moment, so until the reply lands
 * they use the intent's copy. Pressing back always reports RESULT_OK to the caller.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.MessageUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.TicketPayDetailAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class OrderPayTicketDetailActivity extends BaseImmersionBarActivity<OrderPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_common_view)
    View view;

    @BindView(R.id.id_common_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_common_layout1)
    RelativeLayout mProductLayout;

    @BindView(R.id.id_common_imageview)
    ImageView mImageView;
    @BindView(R.id.id_common_text1)
    TextView mTextView1;
    @BindView(R.id.id_common_text2)
    TextView mTextView2;
    @BindView(R.id.id_common_text3)
    TextView mTextView3;
    @BindView(R.id.id_common_text4)
    SuperTextView mTextView4;
    @BindView(R.id.id_common_icon1)
    SuperTextView mIconView1;
    @BindView(R.id.id_common_icon2)
    SuperTextView mIconView2;

    @BindView(R.id.id_common_layout5)
    RelativeLayout mRatingbarLayout;
    @BindView(R.id.id_ratingbar)
    BaseRatingBar mRatingBar;

    @BindView(R.id.id_common_imageview2)
    ImageView mPhoneCallImageView;

    @BindView(R.id.id_common_text6)
    TextView mTextView6;
    @BindView(R.id.id_common_text7)
    TextView mTextView7;
    @BindView(R.id.id_common_text8)
    TextView mTextView8;
    @BindView(R.id.id_common_text9)
    TextView mTextView9;

    @BindView(R.id.id_common_layout9)
    RelativeLayout mLocationLayout;

    @BindView(R.id.id_common_edittext1)
    TextView mEditView1;
    @BindView(R.id.id_common_edittext2)
    TextView mEditView2;
    @BindView(R.id.id_common_edittext3)
    TextView mEditView3;
    @BindView(R.id.id_common_edittext4)
    TextView mEditView4;
    @BindView(R.id.id_common_edittext5)
    TextView mEditView5;
    @BindView(R.id.id_common_edittext6)
    TextView mEditView6;
    @BindView(R.id.id_common_text10)
    SuperTextView textView10;

    private ToolBarTitleView mToolBarView;
    private TicketPayDetailAdapter mTicketAdapter;
    /**
     * initRecycleViews replaces this with the adapter's own data list, so setData's clear and
     * addAll change exactly what the adapter shows; the ArrayList created here is dropped at that
     * point.
     */
    private List<Product> mTicketList = new ArrayList<>();

    /**
     * Starts as the intent's "info" extra, which is null when the extra is absent, and is replaced
     * by the presenter's reply in handleMessage.
     */
    private Order mInfo;
    private b_2 mRxPermissions;

    /**
     * The order matters: initParams must run before requestRefresh, which reads mInfo's id, and
     * initRecycleViews must run before any setData, which fills the adapter-backed mTicketList.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initParams();
        initToolbar();
        initRecycleViews();
        initView();
        setListener();

        requestRefresh(true);
    }

    protected void initParams(){
        mInfo = (Order) getIntent().getSerializableExtra("info");
    }
    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        mToolBarView.setTitle("订单详情");
    }

    protected void initView() {
    }

    protected void initRecycleViews() {
        if(mRecyclerView == null){
            return ;
        }
        a_2.a(mRecyclerView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mTicketAdapter = new TicketPayDetailAdapter(new ArrayList<Product>());
        mTicketList = mTicketAdapter.getData();
        mRecyclerView.setAdapter(mTicketAdapter);
    }

    protected void setListener(){
        mProductLayout.setOnClickListener(this);
        mRatingbarLayout.setOnClickListener(this);
        mPhoneCallImageView.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        mTextView4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_common_text4:
                if (mInfo == null) {
                    return;
                }
                AppActivityUtil.startActivityCSApply(this, mInfo);
                break;
            case R.id.id_common_imageview2:
                // The vendor must also be present, since the telephone number is read from it
                // rather than from the order.
                if (mInfo == null || mInfo.getVendor() == null) {
                    return;
                }
                // 商家电话
                MessageUtil.getInstance().showPhoneCall(this, mInfo.getVendor().getTelephone());
                break;
            case R.id.id_common_layout1:
                if (mInfo == null) {
                    return;
                }
                // Uses the order's good and vendor ids, so it works even when the goods object
                // itself is missing.
                AppActivityUtil.startActivityTicketDetail(this, mInfo.getGood_id(), mInfo.getVendor_id(), false);
                break;
            case R.id.id_common_layout5:
                if (mInfo == null || mInfo.getVendor_id() == null) {
                    return;
                }
                break;
            case R.id.id_common_layout9:
                if (mInfo == null) {
                    return;
                }
                // 导航
                AppActivityUtil.startActivityMapNavBaidu(this, mInfo.getVendor());
                break;
            default:
                break;
        }
    }

    /**
     * Redraws every section from mInfo and may run more than once, once for each reply.
     */
    public void setData() {
        if (mInfo == null) {
            return;
        }
        // The product block is filled only when goods and its discount price both exist; otherwise
        // only mTextView1 changes to the removed-item text, and the image, description and price
        // keep what they showed before.
        if (mInfo.getGoods() != null && mInfo.getGoods().getDiscount_price() != null) {
            // 商品数据
            if (mInfo.getGoods() != null) {
                GlideUtil.load(this, mImageView, mInfo.getGoods().getIcon());
                mTextView1.setText(mInfo.getGood_name());
                mTextView2.setText(mInfo.getGoods().getDescription());
                // The price is the yen sign joined to the raw value, so 9.9 gives ¥9.9.
                mTextView3.setText("¥" + mInfo.getGoods().getDiscount_price());
            }
            // A null Is_cancel counts as false and hides the first icon.
            if (mInfo.getGoods().getIs_cancel() != null && mInfo.getGoods().getIs_cancel()) {
                mIconView1.setVisibility(View.VISIBLE);
            } else {
                mIconView1.setVisibility(View.GONE);
            }
            // Only the exact string "1" shows the second icon; null, "0" or any other value hides
            // it.
            if (mInfo.getGoods().getFree_appointment() != null && "1".equals(mInfo.getGoods().getFree_appointment())) {
                mIconView2.setVisibility(View.VISIBLE);
            } else {
                mIconView2.setVisibility(View.GONE);
            }
        } else {
            mTextView1.setText("该商品已经下架");
        }
        // 商家评级
        mRatingBar.setRating(mInfo.getVendor() == null || mInfo.getVendor().getStar_level() == null ? 0.0f : mInfo.getVendor().getStar_level().floatValue());
        // 消费券信息
        mTicketList.clear();
        if (mInfo.getCardsDetail() != null) {
            mTicketList.addAll(mInfo.getCardsDetail());
        }
        mTicketAdapter.notifyDataSetChanged();
        // 商家信息
        if (mInfo.getVendor() != null) {
            // The name comes from the order, while the hours and address come from the vendor
            // object; when the vendor is null, all three keep their earlier text.
            mTextView7.setText(mInfo.getVendor_name());
            mTextView8.setText(mInfo.getVendor().getBusiness_hours());
            mTextView9.setText(mInfo.getVendor().getAddress());
        }
        // 订单信息
        mEditView1.setText("订单编号：" + mInfo.getOrder_number());
        mEditView2.setText("下单时间：" + UIUtil.getInstance().getDateTimeStr(mInfo.getSys_created()));
        mEditView3.setText("付款时间：" + UIUtil.getInstance().getDateTimeStr(mInfo.getPay_date()));
        mEditView4.setText("购买数量：" + mInfo.getCount());
        // The expiry line uses only the first card's expiration date; with no cards, textView10
        // keeps its earlier text.
        if (mInfo.getCardsDetail() != null && mInfo.getCardsDetail().size() >= 1) {
            textView10.d("有效期至：" + UIUtil.getInstance().getDateStr(mInfo.getCardsDetail().get(0).getExpiration_date()));
        }
        mEditView6.setText("实付：¥" + mInfo.getMoney());
    }

    /**
     * Needs mInfo to be non-null because it reads its id. showLoading is passed on as the only
     * object in the array, together with this activity, and the result comes back through
     * handleMessage.
     */
    public void requestRefresh(boolean showLoading) {
        mPresenter.requestOrderTicketDetail(Message.a(this, new Object[]{showLoading}), mInfo.getId());
    }


    @Override
    public OrderPresenter obtainPresenter() {
        // The same instance is kept in mRxPermissions and handed to the presenter.
        mRxPermissions = new b_2(this);
        return new OrderPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_orderpay_ticket_detail;
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs for every message. Only a message that passes the 30 check and
        // carries a non-null object replaces mInfo and triggers a redraw.
        handleMessageDefault(message);
        if (message.a == 30 && message.f != null) {
            mInfo = (Order) message.f;
            setData();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so that the caller still receives RESULT_OK as the
        // activity finishes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

}
