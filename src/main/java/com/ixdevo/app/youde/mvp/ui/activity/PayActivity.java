/*
 * Drives a checkout screen: initData reads an order id, a name, the amount to show and an Order
 * from the launching Intent, fills the amount and name-order labels, and preselects WeChat.
 * Tapping one of two rows switches between WeChat and Alipay, and setPayType redraws the two check
 * images. Submit asks OrderPresenter for prepay data, and a reply message with code 103 carries an
 * Order that goes to the matching pay call. A RESULT_OK for request 1091 marks the order paid,
 * posts it on EventBus and closes the confirm screens.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.OrderEvent;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarPayActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.EventBus;

public class PayActivity extends BaseImmersionBarPayActivity<OrderPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_common_imageview1)
    ImageView mImageView1;
    @BindView(R.id.id_common_imageview2)
    ImageView mImageView2;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;
    private  double mTotal;
    private double mCurrentPay;
    /**
     * Starts as NO, but initView sets WECHAT before any click, so submitting without tapping a row
     * uses WeChat.
     */
    private AppParamConst.PAY_TYPE mPayType = AppParamConst.PAY_TYPE.NO;
    /**
     * Read with default 0; requestSubmit returns without sending a request while it is null.
     */
    private Integer mId;
    private String mName;
    private String mImage;
    @BindView(R.id.id_common_layout1)
    RelativeLayout mLayout1;
    @BindView(R.id.id_common_layout2)
    RelativeLayout mLayout2;


    /**
     * Static handle assigned as the last step of initData; onActivityResult finishes the confirm
     * screens through their own instance fields in the same way.
     */
    public static PayActivity instance = null;
    @BindView(R.id.id_button_submit)
    TextView mSubmitButton;
    @BindView(R.id.id_common_view)
    View view;

    @BindView(R.id.tv_pay_money)
    TextView payMoneyTv;
    @BindView(R.id.tv_shop_name)
    TextView shopNameTv;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getCurrentFocus is null when nothing has focus, so the keyboard is hidden only when a
        // focused view can supply a window token.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // initParams must run before setData, which reads mName, mCurrentPay and mInfo.
        initParams();
        initToolbar();
        initView();
        setListener();
        setData();
        instance = this;
    }

    protected void initParams() {
        mId = IntentUtil.getIntentInteger(this.getIntent(), "info_id", 0);
        mName = IntentUtil.getIntentString(this.getIntent(), "info_name");
        mImage = IntentUtil.getIntentString(this.getIntent(), "info_image");
        mTotal = IntentUtil.getIntentDouble(this.getIntent(), "info_content", 0d);
        mTotal = NumberUtil.round(mTotal, 2);
        mCurrentPay = IntentUtil.getIntentDouble(this.getIntent(), "info_type", 0d);
        mCurrentPay = NumberUtil.round(mCurrentPay, 2);

        // setData and onActivityResult call methods on mInfo, so the launching Intent is expected
        // to carry an Order under info_entity.
        if(getIntent() != null) mInfo = (Order) getIntent().getSerializableExtra("info_entity");
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("买单支付");
    }

    protected void initView() {
        mPayType = AppParamConst.PAY_TYPE.WECHAT;
        setPayType();
    }

    protected void setListener() {
        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two pay rows and the submit button are handled; clicks with any other id do
        // nothing.
        switch (id) {
            case R.id.id_common_layout1:
                mPayType = AppParamConst.PAY_TYPE.WECHAT;
                setPayType();
                break;
            case R.id.id_common_layout2:
                mPayType = AppParamConst.PAY_TYPE.ALIPAY;
                setPayType();
                break;
            case R.id.id_button_submit:
                requestSubmit();
                break;
        }
    }

    public void setData() {
        // Concatenation uses Double.toString, so 12.5 shows as ￥12.5 and 100 as ￥100.0, not as two
        // fixed decimals.
        payMoneyTv.setText("￥"+mCurrentPay);
        shopNameTv.setText(mName + "-" + mInfo.getOrder_number());
    }

    public void setPayType() {
        // The button is re-enabled on every call; then WECHAT shows the first check image, ALIPAY
        // the second, and null or any other type, such as NO, hides both.
        mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange);
        mSubmitButton.setEnabled(true);
        if(mPayType == null) {
            mImageView1.setVisibility(View.INVISIBLE);
            mImageView2.setVisibility(View.INVISIBLE);
            return;
        }
        switch (mPayType) {
            case WECHAT:
                mImageView1.setVisibility(View.VISIBLE);
                mImageView2.setVisibility(View.INVISIBLE);
                break;
            case ALIPAY:
                mImageView1.setVisibility(View.INVISIBLE);
                mImageView2.setVisibility(View.VISIBLE);
                break;
            default:
                mImageView1.setVisibility(View.INVISIBLE);
                mImageView2.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void requestSubmit() {
        if(mId == null) return;
        // Sends the order id and mPayType.ordinal(), so the number the presenter gets depends on
        // the order of the PAY_TYPE constants.
        mPresenter.requestPrepay(Message.a(this, new Object[] {true}), mId, mPayType.ordinal());
    }

    @Override
    public OrderPresenter obtainPresenter() {
        // Creates b_2 for this activity, keeps it in mRxPermissions and hands that same instance
        // to the presenter along with a_2.a(this).
        mRxPermissions = new b_2(this);
        return new OrderPresenter(a_2.a(this), mRxPermissions);
    }
    // 获取权限
    private b_2 mRxPermissions;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 1091 starts the paid flow; any other result stops after
        // the superclass call.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 1091) {
            setResult(android.app.Activity.RESULT_OK);
            // Each confirm screen is finished only if its static instance is set.
            if(PayComfirmActivity.instance != null) PayComfirmActivity.instance.finish();
            if(OrderComfirmActivity.instance != null) OrderComfirmActivity.instance.finish();
            if(PackAndGroupPayComfirmActivity.instance != null) PackAndGroupPayComfirmActivity.instance.finish();
            // mInfo is marked PAYED before the event is built, so EventBus subscribers get the
            // order already carrying the new status.
            mInfo.setStatus(AppParamConst.ORDER_STATUS.PAYED.ordinal());
            OrderEvent event = new OrderEvent(AppParamConst.ORDER_STATUS.PAYED.ordinal(), mInfo);
            EventBus.getDefault().post(event);
            finish();
        }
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
    public void handleMessage(Message msg) {
        // Every message goes through handleMessageDefault first; only code 103 gets extra handling
        // here.
        handleMessageDefault(msg);
        switch (msg.a) {
            case 103:
                // A reply without payload is ignored; otherwise msg.f must be an Order or the cast
                // throws ClassCastException.
                if (msg.f == null) return;
                payInfo = (Order) msg.f;
                // Uses mPayType as it is when the reply arrives; WeChat gets only the prepay info,
                // Alipay the whole Order, and any other type does nothing.
                switch (mPayType) {
                    case WECHAT:
                        payWechat(payInfo.getPrepay_info());
                        break;
                    case ALIPAY:
                        payV2(payInfo);
                        break;
                }
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.
                a(view).
                a(true, 0.2f).
                a(true).
                a();
    }
}
