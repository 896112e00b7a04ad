/*
 * Payment confirmation screen where a customer enters a spend amount at a shop, can mark part of
 * it as excluded from discounts, picks a membership card balance or vouchers, and submits a
 * consumption order. Text watchers, the discount dialog and the voucher result all write shared
 * amount fields such as total, excluded amount, selected card or voucher amount and discount, then
 * call setData, which recomputes prices through caculateAmount and redraws the labels. Replies
 * reach handleMessage in chains: shop detail leads to the system discount request, and tapping the
 * discount row asks for voucher totals, then card totals, and only then shows the choice dialog. A
 * Plus membership price replaces the normal price when the shop, the city's Plus plan and the
 * stored member flags allow it. Submitting validates the amounts, builds a JSON order and opens
 * the payment screen or the paid order's detail, depending on the returned status.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.PlusDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.date.DateUtil;
import com.ixdevo.app.youde.app.utils.images.GlideImageRoundLoader;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Plus;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.common.CommonEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.dialog.ListDialogAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.PriceEditText;
import com.ixdevo.app.youde.mvp.ui.view.dialog.BuyPlusDialog;
import com.ixdevo.app.youde.mvp.ui.view.dialog.ListSelectorDialog;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认支付.
 */
public class PayComfirmActivity extends BaseImmersionBarActivity<OrderPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_button_submit)
    TextView mSubmitButton;
    @BindView(R.id.id_common_layout)
    RelativeLayout mLayout;//隐藏显示不参与优惠
    @BindView(R.id.id_common_layout2)
    RelativeLayout mLayout2;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_common_imageview)
    ImageView mCheckboxImageView;
    @BindView(R.id.id_common_text1)
    PriceEditText mText1;//消费金额
    @BindView(R.id.id_common_text2)
    PriceEditText mText2;//不参与优惠
    @BindView(R.id.id_common_text3)
    SuperTextView mText3;//优惠
    @BindView(R.id.id_common_text4)
    TextView mText4;//整体折扣
    @BindView(R.id.id_common_text5)
    SuperTextView mText5;//实际支付
    @BindView(R.id.open_plus_price_tv)
    TextView openPlusPriceTv;
    @BindView(R.id.open_tv)
    TextView openTv;
    @BindView(R.id.open_plus_layout)
    RelativeLayout open_plus_layout;
    @BindView(R.id.plus_layout)
    RelativeLayout plus_layout;
    @BindView(R.id.plus_amount_tv)
    TextView plusAmountTv;
    @BindView(R.id.plus_charge_tv)
    TextView plusChargeTv;
    @BindView(R.id.id_banner)
    Banner mBanner;//广告图
    @BindView(R.id.dis_layout)
    RelativeLayout disLayout;

    /**
     * Rebuilt on every card-total reply in case 34, so its adapter always carries the latest card
     * and voucher totals.
     */
    private ListSelectorDialog mListDialog;
    private Integer mShopId;//商户id
    private Shop mShop;//商家详情
    private ToolBarTitleView mToolBarView;
    private Integer mOrderId;//订单id
    private Order mOrderInfo;//订单详情;

    /**
     * True while the excluded-amount checkbox is ticked and its input row is shown; the row click
     * flips it.
     */
    private boolean mIsVisiable = true;
    private List<ImageEntity> mBannerItemList = new ArrayList<>();

    /**
     * Points at the most recently initialised instance of this screen; initData sets it.
     */
    public static PayComfirmActivity instance;

    @Override
    public void initData(Bundle savedInstanceState) {
        initParams();
        initToolbar();
        initView();
        setListener();

        setData();

        instance = this;
        // The same number 60 is the handleMessage case that passes an image list to initBanner.
        mPresenter.requestAd(Message.a(this, new Object[]{true}), 21, UIUtil.getInstance().getCityId(), 60);
    }


    protected void initParams() {
        // Falls back to 0 when the extra is missing; mShop stays null when no "data" extra is
        // sent, and setData then does nothing until the shop detail reply arrives.
        mShopId = IntentUtil.getIntentInteger(getIntent(), "info_id", 0);
        mShop = (Shop) getIntent().getSerializableExtra("data");
    }

    private void initToolbar() {

        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("买单");
    }

    protected void initView() {

    }


    /**
     * 广告图
     *
     * @param mBannerList
     */
    public void initBanner(List<ImageEntity> mBannerList) {
        // A non-empty list is stored and shown; a null or empty list clears the stored list and
        // hides the banner.
        if (mBannerList != null && mBannerList.size() > 0) {
            mBannerItemList = mBannerList;
            mBanner.a(mBannerItemList);
            mBanner.a(new GlideImageRoundLoader());
            mBanner.setVisibility(View.VISIBLE);
            mBanner.a(new com.youth.banner.a.b_2() {
                @Override
                public void OnBannerClick(int position) {
                    // The click position indexes the stored list, which holds the same list that
                    // was passed in.
                    AppActivityUtil.startActivityAd(PayComfirmActivity.this, mBannerItemList.get(position));
                }
            });
            mBanner.a();
        } else {
            mBannerItemList.clear();
            mBanner.setVisibility(View.GONE);
            mBanner.b(mBannerItemList);
            mBanner.c();
        }
    }


    protected void setListener() {
        mText1.addTextChangedListener(mSubmietButtonEnable);
        mText2.addTextChangedListener(mCaculatePay);

        mLayout.setOnClickListener(this);
        mText3.setOnClickListener(this);
        openTv.setOnClickListener(this);

        mSubmitButton.setOnClickListener(this);
    }

    /**
     * Watches the spend field: it sets the submit button state, parses the amount into total and
     * recomputes the display.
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
            // A non-empty amount above zero enables submit; an empty field disables it and shows
            // the inactive background.
            if (mText1.getText() != null && Float.valueOf(mText1.getText().toString().length()) > 0) {
                if (Double.parseDouble(mText1.getText().toString()) > 0) {
                    mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange);
                    mSubmitButton.setEnabled(true);
                }
            } else {
                mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange_undo);
                mSubmitButton.setEnabled(false);
            }

            // Blank or whitespace-only text counts as 0, so clearing the field resets total before
            // setData runs.
            total = StringUtils.isTrimEmpty(mText1.getText().toString()) ? 0 : Double.valueOf(mText1.getText().toString());
            setData();
        }
    };

    /**
     * 计算支付和优惠的数额
     */
    private TextWatcher mCaculatePay = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule for the excluded amount: blank becomes 0, so clearing the field removes
            // the excluded part from every price.
            noDiscountAmount = StringUtils.isTrimEmpty(mText2.getText().toString()) ? 0 : Double.valueOf(mText2.getText().toString());
            setData();
        }
    };

    public boolean validate() {
        if (mShop == null) {
            return false;
        }

        // Returns false while no shop is loaded. It rejects an excluded amount above the total,
        // then a voucher or card amount above the discountable rest.
        BigDecimal mConsumeAmount = new BigDecimal(total);
        BigDecimal mNoDiscountDecimal = new BigDecimal(noDiscountAmount);
        BigDecimal mTicketDecimal = new BigDecimal(selectTicketAmount);
        BigDecimal mVipcardDecimal = new BigDecimal(selectVipcardAmount);

        // The part that discounts can apply to; with total 100 and excluded 30 it is 70.
        double mDiscountableAmount = NumberUtil.sub(total, noDiscountAmount);//除去不参与优惠的总金额

        //1.不参与优惠金额，不能大于消费总额
        if (mConsumeAmount.compareTo(mNoDiscountDecimal) < 0) {
            ToastUtil.warning(this, "不参与优惠金额，不能大于消费总额");
            return false;
        }

        // Only a card or voucher choice adds a check; with voucher 80 against a discountable 70,
        // the order is rejected. ALL passes straight through.
        switch (order_type) {
            case TICKET:
                //2.优惠总额度，不能大于消费总额
                if (new BigDecimal(mDiscountableAmount).compareTo(mTicketDecimal) < 0) {
                    ToastUtil.warning(this, "优惠总额度，不能大于消费总额");
                    return false;
                }
                break;
            case VIPCARD:
                if (new BigDecimal(mDiscountableAmount).compareTo(mVipcardDecimal) < 0) {
                    ToastUtil.warning(this, "优惠总额度，不能大于消费总额");
                    return false;
                }
                break;
            default:
                break;

        }

        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_button_submit:
                requestSubmit();
                break;
            case R.id.id_common_layout:
                // Hiding the row clears the excluded field, and because setText fires the watcher,
                // noDiscountAmount drops to 0 and prices are recomputed.
                mIsVisiable = !mIsVisiable;
                if (mIsVisiable) {
                    mCheckboxImageView.setImageResource(R.mipmap.ico_choose_done);
                    mLayout2.setVisibility(View.VISIBLE);

                } else {
                    mText2.setText(null);
                    mCheckboxImageView.setImageResource(R.mipmap.ico_choose_undo);
                    mLayout2.setVisibility(View.GONE);
                }
                break;
            case R.id.id_common_text3:
                // The discount row first checks the excluded amount; if that passes, it starts the
                // voucher-total then card-total request chain that ends in the choice dialog.
                if (validateNoDiscount()) {
                    requestTicketDiscountList(true);

                }
                break;
            case R.id.open_tv:
                // The plan is looked up by the stored city id, not the shop's city; without a
                // plan, the tap does nothing.
                Plus cityPlus = PlusDaoHelper.getInstance().selectPlusByCityId(PropertyPersistanceUtil.getCityId());
                if (cityPlus == null) {
                    break;
                }
                final BuyPlusDialog mDialog = new BuyPlusDialog(this, cityPlus.getL(), cityPlus.getF());
                // Confirming the dialog sends the Plus order request, whose reply is handled in
                // case 56.
                mDialog.setOnClickListener(new BuyPlusDialog.onClickListener() {
                    @Override
                    public void onClick() {
                        requesOpenPlus();
                    }

                });
                mDialog.show();
                break;
        }
    }

    /**
     * When the excluded amount exceeds the total, e.g. 80 against 50, it warns and clears the
     * field. The watcher then resets noDiscountAmount to 0, and the display is redrawn.
     */
    private boolean validateNoDiscount() {
        if (new BigDecimal(total).compareTo(new BigDecimal(noDiscountAmount)) < 0) {
            ToastUtil.warning(this, "不参与优惠金额，不能大于消费总额");
            mText2.setText("");
            setData();
            return false;
        }

        return true;
    }

    /**
     * 数据显示
     */
    public void setData() {
        if (this.mShop == null) {
            return;
        }
        caculateAmount();
        // This plan lookup uses the shop's city, the same key caculateAmount and requestAddOrder
        // use.
        Plus mPlus = PlusDaoHelper.getInstance().selectPlusByCityId(this.mShop.getCity_id());
        if (this.mShop.getIs_plus() != null && this.mShop.getIs_plus() == 1 && mPlus != null) {
            // A logged-in Plus member sees the Plus price row, and the final price switches to
            // plusPayAmout. caculateAmount has just recomputed payAmount, so this replacement
            // never stacks across calls.
            if (PropertyPersistanceUtil.getIsLogined() && PropertyPersistanceUtil.getPlus()) {
                plus_layout.setVisibility(View.VISIBLE);
                open_plus_layout.setVisibility(View.GONE);
                payAmount = plusPayAmout;
            } else {
                //开通Plus
                plus_layout.setVisibility(View.GONE);
                open_plus_layout.setVisibility(View.VISIBLE);
            }
        } else {
            plus_layout.setVisibility(View.GONE);
            open_plus_layout.setVisibility(View.GONE);
        }

        String mPlusStatus = "(优惠折上折，本单立省￥"+ NumberUtil.getNumberZero(plusChargeAmount) + ")";
        if (mPlus != null) {
            openTv.setText(NumberUtil.getNumberZero(mPlus.getL()) + "开通");
        }

        // Both saving labels show only when Plus would save money.
        if (plusChargeAmount > 0) {
            plusChargeTv.setText("(已省-￥"+ NumberUtil.getNumberZero(plusChargeAmount) + ")");
            plusChargeTv.setVisibility(View.VISIBLE);

            openPlusPriceTv.setText(mPlusStatus);
            openPlusPriceTv.setVisibility(View.VISIBLE);
        } else {
            plusChargeTv.setVisibility(View.GONE);
            openPlusPriceTv.setVisibility(View.GONE);
        }

        // Filled even when the Plus row is hidden, so it is ready whenever the row becomes
        // visible.
        plusAmountTv.setText("￥" + plusPayAmout);

        // The discount row shows the amount of whichever kind order_type selects, or a gray prompt
        // when none is chosen.
        switch (order_type) {
            case TICKET:
                mText3.b(ContextCompat.getColor(PayComfirmActivity.this, R.color.font_orange));
                mText3.d("-¥"+ NumberUtil.getNumberZero(selectTicketAmount));
                break;
            case VIPCARD:
                mText3.b(ContextCompat.getColor(PayComfirmActivity.this, R.color.font_orange));
                mText3.d("-¥"+ NumberUtil.getNumberZero(selectVipcardAmount));
                break;
            default:
                mText3.b(ContextCompat.getColor(PayComfirmActivity.this, R.color.text_gray));
                mText3.d("请选择");
                break;

        }


        if (chargeAmount > 0) {
            // The fraction is shown as a tenths figure, so a discount of 0.85 reads as 8.5.
            String mDiscountZZ = NumberUtil.getNumberZero(NumberUtil.mul(discount, 10)) + "折 ";
            String mDiscountCN = "(已省¥" + chargeAmount + ")";
            UIUtil.getInstance().setSpannableStringByColorOrange(this.mText4, mDiscountZZ, mDiscountCN);
        } else {
            // With no saving, a multiplied discount of 10 or more hides the discount row. This
            // includes the 1.0 start value before case 32.
            if (NumberUtil.mul(discount, 10) >= 10) {
                disLayout.setVisibility(View.GONE);
            } else {
                if (PropertyPersistanceUtil.getPlus()) {
                    disLayout.setVisibility(View.VISIBLE);
                } else {
                    disLayout.setVisibility(View.VISIBLE);
                }

            }
            this.mText4.setText(NumberUtil.getNumberZero(NumberUtil.mul(discount, 10)) + "折");
        }


        // By now payAmount may hold the Plus price set above.
        this.mText5.d("¥"+ NumberUtil.getNumberZero(payAmount));

        // Replaces the fixed title set in initToolbar once shop data exists.
        mToolBarView.setTitle(this.mShop.getName());
    }

    private boolean isPullToRefresh = true;

    public void requestRefresh() {
        requestDetail(true);
    }

    public void requestDetail(boolean isRefresh) {
        // The reply arrives as case 31, which stores the shop and chains the system discount
        // request.
        mPresenter.requestShopDetail(Message.a(this, new Object[]{isRefresh}), mShopId);
    }

    public void requestConfigSystemDiscount(boolean isRefresh) {
        // Handled in case 32, which derives discount from the loaded shop.
        mPresenter.requestConfigSystemDiscount(Message.a(this, new Object[]{true}));
    }

    public void requestTicketDiscountList(boolean isRefresh) {
        // Needs the shop for its city id; the reply, case 33, chains the card-total request.
        if (mShop == null) {
            return;
        }
        mPresenter.requestShopTicketDiscountList(Message.a(this, new Object[]{isRefresh}), mShopId, mShop.getCity_id());
    }

    public void requestVipcardDiscountList(boolean isRefresh) {
        // The reply, case 34, builds and shows the discount choice dialog.
        mPresenter.requestVipcardDiscountList(Message.a(this, new Object[]{isRefresh}), mShopId);
    }

    private void requesOpenPlus() {
        // The plan is looked up again by the stored city; the dialog that calls this only appears
        // after that lookup found a plan. The reply arrives as case 56.
        mPresenter.addPlusOrder(Message.a(this, new Object[]{true}),PlusDaoHelper.getInstance().selectPlusByCityId(PropertyPersistanceUtil.getCityId()).getL(), 56);

    }

    /**
     * 提交订单
     */
    private void requestSubmit() {
        requestAddOrder();
    }


    /**
     * 提交订单请求
     */
    private void requestAddOrder() {
        if (validate()) {
            // Every voucher still in the selection is checked against its expiration date, and one
            // stale voucher stops the submission.
            if (oldSelectTicketList != null) {
                for (Integer key : selectTicketList.keySet()) {
                    if (DateUtil.isStaleDated(selectTicketList.get(key).getExpiration_date())) {
                        ToastUtil.warning(this, "卡券已过期");
                        return;
                    }
                }
            }

            // The normal discount and price are the defaults; a Plus shop with a stored Plus flag
            // and a plan for the shop's city switches both to the Plus values.
            double mDiscountTemp = discount;
            double mPayAmout = payAmount;

            if (mShop.getIs_plus() != null && mShop.getIs_plus() == 1 && PropertyPersistanceUtil.getPlus()
                    && PlusDaoHelper.getInstance().selectPlusByCityId(mShop.getCity_id()) != null) {
                mDiscountTemp = plusDiscount;
                mPayAmout = plusPayAmout;
            }
            // Stops on an exact zero price, e.g. vouchers covering the whole discountable part
            // with nothing excluded.
            if (mPayAmout == 0.0) {
                ToastUtil.success(this, "金额不能为0");
                return;
            }

            mData = new JSONObject();
            try {
                mData.put("vendorId", mShopId);//商铺id
                mData.put("totalAmount", total);//总额
                mData.put("vipAccount", selectVipcardAmount);//账户消费
                mData.put("notDiscount", noDiscountAmount);//不参与优惠消费
                mData.put("cash", mPayAmout);//现在支付价格
                // Sent as a percentage, so 0.85 becomes 85.
                mData.put("discount", NumberUtil.mul(mDiscountTemp, 100));//折扣
                mData.put("cardIds", cardIds);//卡券消费

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply arrives as case 35.
            mPresenter.requestAddConsumeOrder(Message.a(this, new Object[]{true}), mData.toString());
        }
    }

    /**
     * Decides which selected amount applies. Each dialog choice and each voucher result zeroes the
     * amount of the other kind.
     */
    private AppParamConst.ORDER_TYPE order_type = AppParamConst.ORDER_TYPE.ALL;

    /**
     * Vouchers chosen on the voucher list screen, keyed by id. The second map keeps the last
     * non-empty selection.
     */
    private Map<Integer, Product> selectTicketList = new HashMap<>();
    private Map<Integer, Product> oldSelectTicketList = new HashMap<>();

    /**
     * Both come straight from the two input fields through their watchers.
     */
    private double total = 0.0;
    private double noDiscountAmount = 0.0;

    private double totalTicketAmount = 0.0;// 代金券金额
    private double totalVipcardAmount = 0.0;// 会员卡金额
    private double selectTicketAmount = 0.0;// 会选择优惠金额
    private double selectVipcardAmount = 0.0;// 会选择优惠金额

    /**
     * Outputs of caculateAmount: the saving, the final price and the discount fraction applied to
     * the discountable part.
     */
    private double chargeAmount = 0.0;
    private double payAmount = 0.0;
    private double discount = 1.0;

    /**
     * Plus counterparts, refreshed only when a Plus plan exists for the shop's city.
     */
    private double plusChargeAmount = 0.0;
    private double plusPayAmout = 0.0;
    private double plusDiscount = 100.0;//开通PLUS 折扣

    /**
     * 计算折扣
     */
    private void caculateDiscount() {
        // The shop gives its day discount as a percentage, so 85 becomes 0.85. Until this runs,
        // discount keeps its 1.0 start value, so it needs the mShop set by the shop detail
        // reply.
        discount = NumberUtil.div(mShop.getVipday_discount(), 100.0f);
        discount = NumberUtil.round(discount, 2);
    }

    /**
     * 获得优惠卡优惠额度
     */
    private void caculateVipcardAmount() {

        // Only a card choice uses the balance, capped at the discountable part: with a balance of
        // 200, a total of 150 and 30 excluded, 120 is used.
        if (order_type == AppParamConst.ORDER_TYPE.VIPCARD) {
            double mNoDiscountAmount = NumberUtil.sub(total, noDiscountAmount);//参与优惠额度
            if (new BigDecimal(totalVipcardAmount).compareTo(new BigDecimal(mNoDiscountAmount)) > 0) {
                selectVipcardAmount = mNoDiscountAmount;
            } else {
                selectVipcardAmount = totalVipcardAmount;
            }
        }
    }

    /**
     * 最终价格
     */
    private void caculateAmount() {
        // Price formula: (total minus excluded minus voucher minus card) times discount, plus the
        // excluded part.
        BigDecimal mTicket = new BigDecimal(selectTicketAmount);
        BigDecimal mVipCard = new BigDecimal(selectVipcardAmount);
        double mChargeAmount = NumberUtil.sub(total, noDiscountAmount);
        mChargeAmount = NumberUtil.sub(mChargeAmount, mTicket.doubleValue());
        mChargeAmount = NumberUtil.sub(mChargeAmount, mVipCard.doubleValue());

        BigDecimal mPayAmount = new BigDecimal(mChargeAmount);
        // Vouchers worth more than the discountable part drive the price base to zero, not below.
        // The saving can then go negative, and setData hides the saving text.
        if (mPayAmount.compareTo(BigDecimal.ZERO) < 0) {
            mPayAmount = BigDecimal.ZERO;
        }

        //消费支付金额，四舍五入取两位小数
        double xiaofe = Math.round(NumberUtil.mul(mPayAmount.doubleValue(), discount) * 100) / 100.0;
        //实际支付金额
        payAmount = NumberUtil.add(xiaofe, noDiscountAmount);
        payAmount = NumberUtil.round(payAmount, 2);
        //实际优惠金额
        chargeAmount = NumberUtil.sub(mChargeAmount, xiaofe);
        chargeAmount = NumberUtil.round(chargeAmount, 2);


        Plus mPlus = PlusDaoHelper.getInstance().selectPlusByCityId(mShop.getCity_id());
        if (mPlus != null) {
            // Plan limits are a percentage. At 90, the Plus part is 59.5 × 0.9 = 53.55, the Plus
            // price is 73.55 and the extra saving is 79.5 − 73.55 = 5.95.
            double mPlusLimits = NumberUtil.div(mPlus.getLimits(), 100.0f);
            plusDiscount = NumberUtil.mul(mPlusLimits, discount);
            //plus 消费支付金额
            double plusXiaofe = NumberUtil.mul(xiaofe, mPlusLimits);
            //plus 实际支付金额
            plusPayAmout = NumberUtil.round(NumberUtil.add(plusXiaofe, noDiscountAmount), 2);
            //plus 实际优惠金额
            plusChargeAmount = NumberUtil.round(NumberUtil.sub(payAmount, plusPayAmout), 2);

        }

    }


    @Override
    public OrderPresenter obtainPresenter() {
        // Created here and passed to the presenter, so the field is set whenever a presenter
        // exists.
        mRxPermissions = new b_2(this);
        return new OrderPresenter(a_2.a(this), mRxPermissions);
    }

    private b_2 mRxPermissions;

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    /**
     * Messages from the presenter are shown as error toasts.
     */
    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message message) {
        super.handleMessageDefault(message);

        switch (message.a) {
            case 31://商户详情
                if (message.f != null) {
                    // A reply without a shop keeps the previous one, but the discount request
                    // below is sent either way.
                    mShop = (Shop) message.f;
                    setData();
                }

                requestConfigSystemDiscount(isPullToRefresh);

                break;
            case 32: //系统折扣
                caculateDiscount();
                setData();
                break;
            case 33://优惠金额
                // The voucher total is rounded to two places and kept for the dialog built in case
                // 34.
                totalTicketAmount = (float) message.f;
                totalTicketAmount = NumberUtil.round(totalTicketAmount, 2);
                requestVipcardDiscountList(isPullToRefresh);
                break;
            case 34://优惠卡
                totalVipcardAmount = (float) message.f;
                totalVipcardAmount = NumberUtil.round(totalVipcardAmount, 2);

                final List<CommonEntity> mDialogList = new ArrayList<CommonEntity>();
                // Entry order fixes the positions used below: 0 card, 1 voucher, 2 none.
                mDialogList.add(new CommonEntity(1, "会员卡", "¥".concat(NumberUtil.getNumberZero(totalVipcardAmount))));
                mDialogList.add(new CommonEntity(2, "代金券", "¥".concat(NumberUtil.getNumberZero(totalTicketAmount))));
                mDialogList.add(new CommonEntity(3, "不使用优惠", null));

                final ListDialogAdapter mAdapter = new ListDialogAdapter(mDialogList);
                mListDialog = new ListSelectorDialog(this, "请选择", mAdapter);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        mListDialog.dismiss();
                        switch (position) {
                            case 0:
                                // A card balance shown as ¥0 blocks the choice and keeps the
                                // current selection.
                                if (mDialogList.get(0).getContent().equals("¥0")) {
                                    ToastUtil.warning(PayComfirmActivity.this, "没有可以使用的会员卡");
                                    return;
                                }
                                //选择优惠卡
                                order_type = AppParamConst.ORDER_TYPE.VIPCARD;
                                selectTicketList = new HashMap<>();
                                selectTicketAmount = 0.0;
                                cardIds = new JSONArray();
                                caculateVipcardAmount();
                                setData();

                                break;
                            case 1:
                                //选择代金券
                                if (mDialogList.get(1).getContent().equals("¥0")) {
                                    ToastUtil.warning(PayComfirmActivity.this, "没有可以使用的代金券");
                                    return;
                                }
                                // The voucher screen gets the discountable amount, and its result
                                // comes back through onActivityResult with request code 1011.
                                AppActivityUtil.startActivityTicketDiscountList(PayComfirmActivity.this, 1011, mShopId, mShop.getCity_id(), NumberUtil.sub(total, noDiscountAmount));

                                break;
                            case 2:
                                //不使用优惠
                                order_type = AppParamConst.ORDER_TYPE.ALL;
                                selectTicketList = new HashMap<>();
                                selectTicketAmount = 0.0;
                                cardIds = new JSONArray();
                                selectVipcardAmount = 0.0;
                                setData();


                                break;
                        }
                    }
                });

                mListDialog.show();

                break;
            case 35://订单
                mOrderInfo = (Order) message.f;
                if (mOrderInfo == null) {
                    return;
                }

                // The returned status is compared with the position of PAYED in its enum. A paid
                // order opens its detail; any other status opens the payment screen with the
                // current total and final price.
                if (mOrderInfo.getStatus().intValue() == AppParamConst.ORDER_STATUS.PAYED.ordinal()) {
                    LoadingView.hideWaiting(this);
                    AppActivityUtil.startActivityOrderPaymentDetail(this, 1091, mOrderInfo);
                } else {
                    mOrderId = mOrderInfo.getId();
                    AppActivityUtil.startActivityPay(this, mOrderId, mShop.getName(), mShop.getIcon(), total, payAmount, mOrderInfo);

                }
                break;
            case 60:
                if (message.f == null) {
                    return;
                } else {
                    initBanner((List<ImageEntity>) message.f);
                }
                break;
            case 56://开通Plus订单
                LoadingView.hideWaiting(this);
                // The Plus order reply opens the order payment screen for the new order id.
                mOrderInfo = (Order) message.f;
                if (mOrderInfo == null) {
                    return;
                }
                AppActivityUtil.startActivityOrderPay(this, null, 1091, mOrderInfo.getId(), null, mOrderInfo);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选择代金券回来
        if (resultCode == RESULT_OK) {
            if (requestCode == 1011) {
                // The result maps voucher ids to products; an empty result still switches to
                // voucher mode with a zero amount.
                selectTicketList = (HashMap<Integer, Product>) data.getSerializableExtra("info_content");

                if (selectTicketList != null && selectTicketList.size() > 0) {
                    oldSelectTicketList = selectTicketList;
                }
                order_type = AppParamConst.ORDER_TYPE.TICKET;
                selectTicketAmount = 0.0;
                selectVipcardAmount = 0.0;
                cardIds = new JSONArray();

                if (selectTicketList != null) {
                    // Each id goes into cardIds and its face value is summed; vouchers of 10 and
                    // 5.5 give 15.5.
                    for (Integer key : selectTicketList.keySet()) {
                        cardIds.put(key);
                        selectTicketAmount += selectTicketList.get(key).getFace_value();
                    }
                    selectTicketAmount = NumberUtil.round(selectTicketAmount, 2);
                }
                setData();
            }
        }

    }

    /**
     * Voucher ids sent with the order; every discount choice rebuilds it.
     */
    JSONArray cardIds = new JSONArray();
    /**
     * 请求提交数据
     */
    private JSONObject mData = new JSONObject();

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-requests shop detail, whose reply re-runs setData and the discount
        // request; the direct setData call redraws with the values already held.
        requestRefresh();
        setData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // This overload supplies the layout id; the no-argument initView above has no body.
        return R.layout.activity_pay_comfirm;
    }
}
