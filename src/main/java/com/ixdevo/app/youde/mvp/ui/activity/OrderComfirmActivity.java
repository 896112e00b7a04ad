/*
 * Shows a confirm-order screen for one product passed in through the intent. The user sets a
 * quantity with plus and minus buttons, and the shown total is kept in step with it. Submitting
 * goes through OrderPresenter and reads the quantity and the ¥ total back from the on-screen text,
 * so those views are the state that the click handlers, calculateTotalPay and requestSubmit share.
 * When the presenter replies with a non-null Order, the pay screen opens with request code 1091,
 * and a RESULT_OK from it is passed on to this screen's caller.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.math.BigDecimal;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 确认订单
 */
public class OrderComfirmActivity extends BaseImmersionBarActivity<OrderPresenter> implements View.OnClickListener, d_2 {

    /**
     * Holds the latest instance; it is assigned only at the end of initData.
     */
    public static OrderComfirmActivity instance = null;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.id_common_imageview1)
    TextView mTextViewPlus;
    @BindView(R.id.id_common_imageview2)
    TextView mTextViewMin;
    @BindView(R.id.id_common_edittext1)
    TextView mNumberView;
    @BindView(R.id.id_common_edittext2)
    SuperTextView mAmountView;
    @BindView(R.id.id_common_edittext3)
    SuperTextView mPhoneView;
    @BindView(R.id.id_button_submit)
    TextView mSubmitButton;
    @BindView(R.id.id_common_view)
    View view;
    /**
     * Created in obtainPresenter and handed to the presenter.
     */
    private b_2 mRxPermissions;
    private Product mInfo;
    /**
     * Set from the presenter's reply in handleMessage and passed whole to the pay screen.
     */
    private Order mOrderInfo;
    /**
     * Read from the "info_id" extra with a default of 0, and sent as the id in requestAddOrder.
     */
    private Integer mId;
    private ToolBarTitleView mToolBarView;
    /**
     * Enables the submit button with the active orange background only while the quantity text
     * parses to a number above 0; for example "0" disables it and sets the undo background.
     */
    private TextWatcher mSubmietButtonEnable = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mNumberView.getText() != null && Integer.parseInt(mNumberView.getText().toString()) > 0) {
                mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange);
                mSubmitButton.setEnabled(true);
            } else {
                mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange_undo);
                mSubmitButton.setEnabled(false);
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initParams must fill mInfo and mId before setData and calculateTotalPay
        // read them, and the watcher is attached before any later quantity change.
        initParams();
        initToolbar();
        initView();
        setListener();
        setData();
        instance = this;
    }

    protected void initParams() {
        mId = IntentUtil.getIntentInteger(getIntent(), "info_id", 0);
        if (getIntent() != null) {
            // mInfo stays null when this extra is absent, and setData and calculateTotalPay then
            // return without drawing anything.
            mInfo = (Product) getIntent().getSerializableExtra("info_entity");
        }
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        mToolBarView.setTitle("确认订单");
    }

    protected void initView() {
        mPhoneView.d(UIUtil.getInstance().getEncryPhone(PropertyPersistanceUtil.getLoginPhone()));
    }

    protected void setListener() {
        mNumberView.addTextChangedListener(mSubmietButtonEnable);
        mTextViewPlus.setOnClickListener(this);
        mTextViewMin.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch starts from the quantity currently on screen, because the text view is the
        // only record of the count.
        int number = Integer.parseInt(mNumberView.getText().toString());

        switch (v.getId()) {
            case R.id.id_common_imageview1:
                // Plus adds one and recomputes the total; for example 2 becomes 3.
                if (number < 0) {
                    number = 0;
                }

                mNumberView.setText(String.valueOf(number + 1));
                calculateTotalPay();
                break;
            case R.id.id_common_imageview2:
                // Minus stops at 1: a click at 1 returns with nothing changed, while a click at 3
                // shows 2 and recomputes the total.
                if (number < 2) {
                    return;
                }

                mNumberView.setText(String.valueOf(number - 1));
                calculateTotalPay();
                break;
            case R.id.id_button_submit:
                // A zero quantity only shows a warning toast and sends no request.
                if (number == 0) {
                    ToastUtil.warning(this, "请选择数量");
                    return;
                }

                requestSubmit();
                break;
        }
    }

    public void setData() {
        if (mInfo == null) {
            return;
        }

        GlideUtil.load(this, mImageView, mInfo.getIcon());

        mTextView1.setText(mInfo.getName());
        mTextView2.setText("¥" + mInfo.getDiscount_price());

        // The first badge follows getIs_cancel. The second badge shows only when
        // getFree_appointment equals the string "1".
        if (mInfo.getIs_cancel()) {
            mIconView1.setVisibility(View.VISIBLE);
        } else {
            mIconView1.setVisibility(View.GONE);

        }
        if ("1".equals(mInfo.getFree_appointment())) {
            mIconView2.setVisibility(View.VISIBLE);
        } else {
            mIconView2.setVisibility(View.GONE);
        }

        // The total is drawn from the quantity already in the layout. The button is enabled here
        // directly because the watcher only fires on text changes.
        calculateTotalPay();
        mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange);
        mSubmitButton.setEnabled(true);
    }

    /**
     * Shows the total as "¥" plus the float that NumberUtil.mul returns for the quantity and the
     * discount price. A zero quantity shows "¥0" without calling mul. requestSubmit parses this
     * text back, so the "¥" prefix format must stay as it is.
     */
    public void calculateTotalPay() {
        if (mInfo == null) {
            return;
        }

        int count = Integer.parseInt(mNumberView.getText().toString());
        Float discountPrice = mInfo.getDiscount_price();

        if (count == 0) {
            mAmountView.d("¥0");
            return;
        }

        // The price is turned into a BigDecimal and back into a float before it is passed to mul.
        float totalPay = NumberUtil.mul(count, new BigDecimal(discountPrice.floatValue()).floatValue());
        mAmountView.d("¥" + totalPay);
    }

    private void requestSubmit() {
        int number = Integer.parseInt(mNumberView.getText().toString());
        // The amount string has "¥" removed and the rest is parsed as a float; for example "¥0"
        // gives 0.0 and "¥37.5" gives 37.5.
        float pay = Float.parseFloat(mAmountView.a().replace("¥", ""));

        // The order is sent with the id from the intent, the on-screen quantity and the parsed
        // amount.
        mPresenter.requestAddOrder(Message.a(this, new Object[]{true}), mId, number, pay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1091 must match the request code that handleMessage passes to startActivityOrderPay. A
        // successful pay result is passed on to this screen's caller, but this screen stays open.
        if (resultCode == RESULT_OK && requestCode == 1091) {
            setResult(RESULT_OK);
        }
    }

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
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only message code 30 is acted on; any other code is ignored.
        switch (message.a) {
            case 30:
                // The loading dialog is hidden before the null check, so it closes even when no
                // Order came back.
                LoadingView.hideWaiting(this);

                //填单完成 转到支付界面

                mOrderInfo = (Order) message.f;
                if (mOrderInfo == null) {
                    return;
                }

                // The pay screen gets the new order's id, the product icon from mInfo and the
                // order itself.
                AppActivityUtil.startActivityOrderPay(this, null,
                        1091,
                        mOrderInfo.getId(),
                        mInfo.getIcon(),
                        mOrderInfo);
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
        // This layout must contain every id bound in OrderComfirmActivity_ViewBinding.
        return R.layout.activity_order_comfirm;
    }
}
