/*
 * Shows one order's details. The order passed in the intent supplies the type and id that
 * OrderPresenter uses to fetch a fresh copy. When that copy arrives, it replaces mInfo and setData
 * draws the product, vendor and order fields. The product row, phone icon and location row open
 * other screens or a phone call using mInfo's data, and the submit button opens the pay screen
 * with request code 1091. A canceled flag from the intent hides the submit button, and a RESULT_OK
 * from the pay screen is passed back before this screen closes.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.MessageUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseImmersionBarActivity<OrderPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_common_layout1)
    RelativeLayout mProductLayout;
    @BindView(R.id.id_common_layout9)
    RelativeLayout mLocationLayout;
    @BindView(R.id.id_common_imageview)
    ImageView mImageView;
    @BindView(R.id.id_common_text1)
    TextView mTextView1;
    @BindView(R.id.id_common_text2)
    TextView mTextView2;
    @BindView(R.id.id_common_icon1)
    SuperTextView mIconView1;
    @BindView(R.id.id_common_icon2)
    SuperTextView mIconView2;
    @BindView(R.id.id_common_text3)
    TextView mTextView3;
    @BindView(R.id.id_common_text6)
    TextView mTextView6;
    @BindView(R.id.id_common_text7)
    TextView mTextView7;
    @BindView(R.id.id_common_text8)
    TextView mTextView8;
    @BindView(R.id.id_common_text9)
    TextView mTextView9;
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
    @BindView(R.id.id_common_imageview2)
    ImageView mPhoneCallImageView;
    @BindView(R.id.id_button_submit)
    TextView mSubmitButton;

    @BindView(R.id.id_common_view)
    View view;
    /**
     * Created in obtainPresenter and handed to the presenter.
     */
    private b_2 mRxPermissions;
    private ToolBarTitleView mToolBarView;
    private Order mInfo;
    /**
     * Read from the "is_cancled" extra, so callers must use that exact spelling.
     */
    private boolean isCamceled = false;// 是不是 已经取消的订单

    @Override
    public void initData(Bundle savedInstanceState) {
        initParams();
        initToolbar();
        initView();
        setListener();
        // Nothing is drawn until the presenter replies, because setData runs only from
        // handleMessage.
        requestRefresh(true);
    }

    protected void initParams() {
        // This order supplies the type and id for requestRefresh. The fetched order replaces it.
        mInfo = (Order) getIntent().getSerializableExtra("info");
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        mToolBarView.setTitle("订单详情");
    }

    protected void initView() {
        isCamceled = getIntent().getBooleanExtra("is_cancled", false);
        if (isCamceled) {
            mSubmitButton.setVisibility(View.GONE);
        } else {
            mSubmitButton.setVisibility(View.VISIBLE);
        }
    }

    protected void setListener() {
        mProductLayout.setOnClickListener(this);
        mPhoneCallImageView.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_common_layout1:
                if (mInfo == null) {
                    return;
                }

                // Opens the ticket detail for the order's goods id and vendor id, with false as
                // the last argument.
                AppActivityUtil.startActivityTicketDetail(this, mInfo.getGood_id(), mInfo.getVendor_id(), false);
                break;
            case R.id.id_common_imageview2:
                // A vendor is required here because its telephone is the number passed to
                // showPhoneCall.
                if (mInfo == null || mInfo.getVendor() == null) {
                    return;
                }

                MessageUtil.getInstance().showPhoneCall(this, mInfo.getVendor().getTelephone());
                break;
            case R.id.id_common_layout9:
                if (mInfo == null) {
                    return;
                }

                // Only mInfo is checked here; the vendor object is passed as it is to the map
                // screen.
                AppActivityUtil.startActivityMapNavBaidu(this, mInfo.getVendor());
                break;
            case R.id.id_button_submit:
                // The pay screen gets the order id, the goods icon and the whole order. Request
                // code 1091 links its result to onActivityResult.
                AppActivityUtil.startActivityOrderPay(this, null,
                        1091,
                        mInfo.getId(),
                        mInfo.getGoods().getIcon(),
                        mInfo);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful payment the caller receives RESULT_OK and this screen closes.
        if (resultCode == RESULT_OK && requestCode == 1091) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void setData() {
        if (mInfo == null) {
            return;
        }

        // A missing goods object or discount price shows the off-shelf text and disables submit
        // with the undo background. The image, description and price views then keep their layout
        // contents.
        if (mInfo.getGoods() == null || mInfo.getGoods().getDiscount_price() == null) {
            mTextView1.setText("该商品已经下架");
            mSubmitButton.setEnabled(false);
            mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange_undo);
        } else {
            if (mInfo.getGoods() != null) {
                GlideUtil.load(this, mImageView, mInfo.getGoods().getIcon());
                mTextView1.setText(mInfo.getGood_name());

                mTextView2.setText(mInfo.getGoods().getDescription());
                mTextView3.setText("¥" + mInfo.getGoods().getDiscount_price());
            }

            // The first badge follows getIs_cancel.
            if (mInfo.getGoods().getIs_cancel()) {
                mIconView1.setVisibility(View.VISIBLE);
            } else {
                mIconView1.setVisibility(View.GONE);
            }

            // The second badge shows only when getFree_appointment is the string "1".
            if ("1".equals(mInfo.getGoods().getFree_appointment())) {
                mIconView2.setVisibility(View.VISIBLE);
            } else {
                mIconView2.setVisibility(View.GONE);
            }
        }

        // The vendor name, hours and address are filled only when vendor data came back; otherwise
        // those views are left unchanged.
        if (mInfo.getVendor() != null) {
            mTextView7.setText(mInfo.getVendor_name());
            mTextView8.setText(mInfo.getVendor().getBusiness_hours());
            mTextView9.setText(mInfo.getVendor().getAddress());
        }

        // The order number, both times, the count and the paid amount are set in every case. The
        // dates are formatted by UIUtil.getDateTimeStr.
        mEditView1.setText("订单编号：" + mInfo.getOrder_number());
        mEditView2.setText("下单时间：" + UIUtil.getInstance().getDateTimeStr(mInfo.getSys_created()));
        mEditView3.setText("付款时间：" + UIUtil.getInstance().getDateTimeStr(mInfo.getPay_date()));
        mEditView4.setText("购买数量：" + mInfo.getCount());
        mEditView6.setText("实付：¥" + mInfo.getMoney());
    }

    public void requestRefresh(boolean pullToRefresh) {
        // getType is used as an index into ORDER_TYPE's declared order; for example type 0 picks
        // the first constant. The value must be below values().length.
        AppParamConst.ORDER_TYPE type = AppParamConst.ORDER_TYPE.values()[mInfo.getType()];
        // Only TICKET and VIPCARD send a request. For a constant not listed here, nothing is
        // fetched and the screen stays unfilled.
        switch (type) {
            case TICKET:
                mPresenter.requestOrderTicketDetail(Message.a(this, new Object[]{pullToRefresh}), mInfo.getId());
                break;
            case VIPCARD:
                mPresenter.requestOrderVipcardDetail(Message.a(this, new Object[]{pullToRefresh}), mInfo.getId());
                break;
        }
    }

    @Override
    public OrderPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        // The presenter receives this activity and the new mRxPermissions.
        return new OrderPresenter(a_2.a(this), mRxPermissions);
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
        // handleMessageDefault runs first for every message, before the code-specific branch.
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
                // A null payload leaves the current mInfo and the views unchanged.
                if (message.f != null) {
                    mInfo = (Order) message.f;
                    setData();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // This layout must contain every id bound to the fields above.
        return R.layout.activity_order_detail;
    }
}
