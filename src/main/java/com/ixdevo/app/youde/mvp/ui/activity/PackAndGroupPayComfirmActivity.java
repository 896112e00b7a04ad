/*
 * Lets the user pick a quantity of one package or group-meal item, shows the total at normal and
 * plus-member prices, and submits either that order or a plus-membership order through
 * OrderPresenter. initData reads the item from the intent, and setData runs on every onResume to
 * fill the views and call calculateTotalPay. calculateTotalPay reads the quantity from mNumberView
 * and writes the amounts both into views and into plusPricePay and economizePrice. Clicks change
 * the quantity text and recompute, while requestSubmit reads the quantity and total back out of
 * those views. Presenter replies arrive in handleMessage, which opens the pay screen with the
 * returned Order.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.MyApplication;
import com.ixdevo.app.youde.app.db.util.PlusDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Plus;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.BuyPlusDialog;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class PackAndGroupPayComfirmActivity extends BaseImmersionBarActivity<OrderPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_button_submit)
    TextView mSubmitButton;
    @BindView(R.id.tv_phone)
    TextView mPhoneView;
    @BindView(R.id.id_common_imageview)
    RoundImageView mImageView;
    @BindView(R.id.tv_name)
    TextView nameTv;
    //套餐
    @BindView(R.id.tv_discount_price)
    TextView disPriceTv;
    @BindView(R.id.id_common_text)
    TextView mNumberView;
    @BindView(R.id.id_common_text1)
    TextView mAmountView;
    @BindView(R.id.id_common_imageview4)
    ImageView mTextViewPlus;
    @BindView(R.id.id_common_imageview3)
    ImageView mTextViewMin;
    @BindView(R.id.id_common_layout)
    AutoLinearLayout id_common_layout;

    //====开通plus====
    //已省金额
    @BindView(R.id.plus_price_tv)
    TextView plusPriceTv;
    //plus底部文字
    @BindView(R.id.plus_price_layout)
    AutoRelativeLayout plusPriceLayout;
    //开通plus
    @BindView(R.id.open_plus_layout)
    AutoRelativeLayout openPlusLayout;
    @BindView(R.id.open_tv)
    TextView openTv;
    @BindView(R.id.open_plus_price_tv)
    TextView openPlusTv;

    /**
     * Static reference set at the end of initData, so it points at the most recently created
     * instance of this screen.
     */
    public static PackAndGroupPayComfirmActivity instance;
    private ToolBarTitleView mToolBarView;
    /**
     * Read from the "info_id" extra with a default of 0, and passed unchanged to requestAddOrder.
     */
    private Integer mId;
    /**
     * Null when the intent carries no "info_entity" extra; setData and calculateTotalPay then
     * return without touching any view.
     */
    private Good mInfo;
    private Order mOrderInfo;
    private b_2 mRxPermissions;
    //套餐，开通的plus支付价格
    private float plusPricePay = 0f;
    //省的钱
    private float economizePrice = 0f;

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_pack_and_group_pay_comfirm;
    }

    @Override
    public void initData(Bundle bundle) {
        // initParams must run before setData, which onResume calls later, because setData needs
        // mInfo. initToolbar must also run first because setData sets the title through
        // mToolBarView.
        MyApplication.addActivity(this);
        initToolbar();
        initParams();
        initToolbar();
        initView();
        setListener();
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the login and plus flags that setData reads are picked up again
        // each time the screen returns to the front.
        setData();

    }

    protected void initParams() {
        // Falls back to 0 when the extra is absent.
        mId = IntentUtil.getIntentInteger(getIntent(), "info_id", 0);
        if (getIntent() != null) {
            mInfo = (Good) getIntent().getSerializableExtra("info_entity");
        }
    }

    protected void initView() {
        // Shows the stored login phone after passing it through UIUtil.getEncryPhone.
        mPhoneView.setText(UIUtil.getInstance().getEncryPhone(PropertyPersistanceUtil.getLoginPhone()));
    }

    public void setData() {
        if (mInfo == null) {
            return;
        }

        GlideUtil.load(this, mImageView, mInfo.getIcon());
        nameTv.setText(mInfo.getName());
        disPriceTv.setText(String.valueOf(mInfo.getDiscount_price()));
        // Replaces the fixed toolbar title set in initToolbar with the item name.
        mToolBarView.setTitle(mInfo.getName());
        calculateTotalPay();
        mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange);
        mSubmitButton.setEnabled(true);

        //判断数量什么的
        if (mInfo.getLimits() == null || mInfo.getLimits() == 0) {
            mTextViewPlus.setEnabled(true);
        } else {
            mTextViewPlus.setEnabled(false);
        }

        // The null check comes before the comparison because getActivity_status returns an object,
        // and comparing it with an int unboxes it.
        if (null != mInfo.getActivity_status() && mInfo.getActivity_status() == AppParamConst.ACTIVITY_STATUS.FLASH_SALE.ordinal()) {
            //闪购时显示
            id_common_layout.setVisibility(View.VISIBLE);
            //闪购时，隐藏plus
            plusPriceLayout.setVisibility(View.GONE);
            openPlusLayout.setVisibility(View.GONE);
        } else {
            id_common_layout.setVisibility(View.GONE);
            //有plus价格时，已开通显示plus价，未开通显示开通入口
            if (0f != mInfo.getPlus_price()) {
                // Plus members who are logged in see the plus price line; everyone else sees the
                // entry for opening plus.
                if (PropertyPersistanceUtil.getIsLogined() && PropertyPersistanceUtil.getPlus()) {
                    plusPriceLayout.setVisibility(View.VISIBLE);
                    openPlusLayout.setVisibility(View.GONE);
                } else {
                    //未开通，远程返回的开通plus的价格
                    openPlusLayout.setVisibility(View.VISIBLE);
                    plusPriceLayout.setVisibility(View.GONE);
                }
            }else {
                openPlusLayout.setVisibility(View.GONE);
                plusPriceLayout.setVisibility(View.GONE);
            }
        }
        // A zero or negative plus price hides both plus areas, whatever the branches above chose.
        if (mInfo.getPlus_price() <= 0f) {
            plusPriceLayout.setVisibility(View.GONE);
            openPlusLayout.setVisibility(View.GONE);
        }
    }

    //计算总金额
    public void calculateTotalPay() {
        if (mInfo == null) {
            return;
        }
        // The quantity lives only as the text of mNumberView, so that text must always parse as an
        // integer.
        int number = Integer.parseInt(mNumberView.getText().toString());
        Float price = mInfo.getDiscount_price();
        if (number == 0) {
            mAmountView.setText("￥0");
            mSubmitButton.setText("￥ 0提交订单");
        } else {
            // The product of quantity and discount price from NumberUtil.mul becomes the shown
            // total, and requestSubmit later parses it back out of mAmountView.
            BigDecimal bigDecimal = new BigDecimal(price);
            float f = NumberUtil.mul(number, bigDecimal.floatValue());
            mAmountView.setText("￥" + f);
            mSubmitButton.setText("￥ " + f + "提交订单");

            // The Plus record is looked up by the stored city id; when none exists, the open
            // button is hidden.
            Plus plus = PlusDaoHelper.getInstance().selectPlusByCityId(PropertyPersistanceUtil.getCityId());

            if (plus != null) {
                openTv.setText(NumberUtil.getNumberZero(Float.valueOf(plus.getL())) + "开通");
            } else {
                openTv.setVisibility(View.GONE);
            }

            // During a flash sale this branch is empty, so plusPricePay and economizePrice keep
            // whatever values they already had.
            if (null != mInfo.getActivity_status() && mInfo.getActivity_status() == AppParamConst.ACTIVITY_STATUS.FLASH_SALE.ordinal()) {
                //闪购时，隐藏plus
            } else {
                //有plus价格时计算plus支付价和省的钱
                if (0f != mInfo.getPlus_price()) {
                    // The plus total uses the same quantity as f, and the saving is NumberUtil.sub
                    // of the normal total and the plus total. Both are shown in the two plus
                    // labels.
                    plusPricePay = NumberUtil.mul(number, new BigDecimal(mInfo.getPlus_price()).floatValue());
                    economizePrice = NumberUtil.sub(f, plusPricePay);
                    plusPriceTv.setText("（已省-￥" + NumberUtil.sub(f, plusPricePay) + ")￥" + plusPricePay);
                    openPlusTv.setText("(优惠折上折，本单立省￥" + economizePrice + ")");
                    // For plus members the submit label shows the plus total instead of the normal
                    // total.
                    if (PropertyPersistanceUtil.getPlus()) {
                        mSubmitButton.setText("￥ " + plusPricePay + "提交订单");
                    }
                }
            }
        }
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        mToolBarView.setTitle("团餐套餐提交订单");

    }

    protected void setListener() {
        mSubmitButton.setOnClickListener(this);
        mTextViewPlus.setOnClickListener(this);
        mTextViewMin.setOnClickListener(this);
        openTv.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    public void onClick(View v) {
        // The quantity is parsed once before the switch, so each branch works from the value on
        // screen at the moment of the click.
        int number = Integer.parseInt(mNumberView.getText().toString());

        switch (v.getId()) {
            case R.id.id_button_submit:
                if (number == 0) {
                    ToastUtil.warning(this, "请选择数量");
                    return;
                }
                requestSubmit();
                break;
            case R.id.id_common_imageview3:
                // A quantity below 2 is not decreased, so this button never takes the count below
                // 1.
                if (number < 2) {
                    return;
                }
                mNumberView.setText(String.valueOf(--number));
                calculateTotalPay();
                break;
            case R.id.id_common_imageview4:
                // A negative count is reset to 0 before the increment, so the plus button always
                // produces at least 1.
                if (number < 0) {
                    number = 0;
                }
                mNumberView.setText(String.valueOf(++number));
                calculateTotalPay();
                break;
            case R.id.open_tv:
                //开通plus/续费
                BuyPlusDialog buyPlusDialog = new BuyPlusDialog(this, PlusDaoHelper.getInstance().selectPlusByCityId(PropertyPersistanceUtil.getCityId()).getL(), PlusDaoHelper.getInstance().selectPlusByCityId(PropertyPersistanceUtil.getCityId()).getF());
                buyPlusDialog.setOnClickListener(new BuyPlusDialog.onClickListener() {
                    @Override
                    public void onClick() {
                        requesOpenPlus();
                    }
                });
                buyPlusDialog.show();
                break;
            default:
                break;
        }
    }

    private void requestSubmit() {
        int amount = Integer.parseInt(mNumberView.getText().toString());
        // Recovers the total by stripping the ￥ sign from the amount text, for example "￥37.5"
        // becomes 37.5.
        float total = Float.parseFloat(mAmountView.getText().toString().replace("￥", ""));
        float mPrice = total;
        // A plus member is charged plusPricePay when the item has a positive plus price and is not
        // in a flash sale; in all other cases the normal total is sent.
        if (PropertyPersistanceUtil.getPlus() && mInfo.getPlus_price() > 0f){
            if (null != mInfo.getActivity_status() && mInfo.getActivity_status() == AppParamConst.ACTIVITY_STATUS.FLASH_SALE.ordinal()){
            }else {
                mPrice = plusPricePay;
            }
        }
        mPresenter.requestAddOrder(Message.a(this, new Object[]{true}), mId, amount, mPrice);
    }

    /**
     * 开通plus
     */
    private void requesOpenPlus() {
        // Sends the city's Plus getL value together with 31, the same number that handleMessage
        // handles in its second case.
        mPresenter.addPlusOrder(Message.a(this, new Object[]{true}), PlusDaoHelper.getInstance().selectPlusByCityId(PropertyPersistanceUtil.getCityId()).getL(), 31);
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
        // handleMessageDefault runs before the per-case handling for every message.
        handleMessageDefault(message);
        switch (message.a) {
            case 30: {
                // Loading is hidden before the null check, so the spinner goes away even when no
                // order came back.
                LoadingView.hideWaiting(this);
                mOrderInfo = (Order) message.f;
                if (mOrderInfo == null) {
                    return;
                }
                // Opens the pay screen with request code 1091, the new order's id, and the item
                // icon.
                AppActivityUtil.startActivityOrderPay(this, null, 1091, mOrderInfo.getId(),mInfo.getIcon(), mOrderInfo);
                break;
            }
            case 31: {
                LoadingView.hideWaiting(this);
                mOrderInfo = (Order) message.f;
                if (mOrderInfo == null) {
                    return;
                }
                // Same as the case above but with no icon, because this order is for a plus
                // membership rather than the item.
                AppActivityUtil.startActivityOrderPay(this, null, 1091, mOrderInfo.getId(),null, mOrderInfo);
                break;
            }
            default:
                break;
        }
    }

}
