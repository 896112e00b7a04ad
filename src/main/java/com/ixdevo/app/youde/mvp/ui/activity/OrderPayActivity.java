/*
 * Shows an order passed in by intent, lets the user pick WeChat or Alipay, and once the PLUS
 * agreement flag is set asks the presenter for prepay data, then hands it to the matching pay
 * routine. initData runs setup in a fixed order: the intent values are read first because setData
 * needs mId, mImage and mInfo. Presenter replies come back through handleMessage and either fill
 * in PLUS details or start payment with the type selected when the reply arrives. A RESULT_OK
 * return for request code 1091 marks the order paid, posts an OrderEvent, closes both confirm
 * screens if open and finishes this one.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.MyApplication;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.OrderEvent;
import com.ixdevo.app.youde.mvp.model.entity.OrderPlus;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarPayActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.BuyOrderPlusRuleDialog;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.zhy.autolayout.AutoLinearLayout;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.EventBus;

/**
 * 描    述： 支付 订单
 */

public class OrderPayActivity extends BaseImmersionBarPayActivity<OrderPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_common_imageview)
    ImageView mImageView;

    @BindView(R.id.id_common_text1)
    TextView mTextView1;
    @BindView(R.id.id_common_text2)
    TextView mTextView2;
    @BindView(R.id.id_common_text3)
    TextView mTextView3;

    @BindView(R.id.id_common_layout1)
    RelativeLayout mLayout1;
    @BindView(R.id.id_common_layout2)
    RelativeLayout mLayout2;

    @BindView(R.id.id_common_imageview1)
    ImageView mImageView1;
    @BindView(R.id.id_common_imageview2)
    ImageView mImageView2;

    @BindView(R.id.id_button_submit)
    TextView mSubmitButton;

    /**
     * Created in obtainPresenter and handed to OrderPresenter together with a_2.a(this).
     */
    private b_2 mRxPermissions;
    private ToolBarTitleView mToolBarView;

    /**
     * Order id read from the "info_id" extra with 0 as fallback; both the prepay and the PLUS info
     * requests are skipped when it is null.
     */
    private Integer mId;
    /**
     * Optional image URL from the "info_image" extra; when present it is shown instead of the
     * order's goods icon.
     */
    private String mImage;
    /**
     * Starts as NO but initView switches it to WECHAT before the first draw; its ordinal is what
     * requestSubmit sends, and handleMessage switches on it to pick the payment call.
     */
    private AppParamConst.PAY_TYPE mPayType = AppParamConst.PAY_TYPE.NO;

    @BindView(R.id.plus_time_info_tv)
    TextView plusTimeInfoTv;

    @BindView(R.id.hidden_et)
    EditText hidden_et;

    @BindView(R.id.id_common_view)
    View view;

    @BindView(R.id.plus_agreement_layout)
    AutoLinearLayout plusAgreementLayout;

    @BindView(R.id.check_plus_layout)
    AutoLinearLayout checkPlusLayout;

    @BindView(R.id.check_plus_iv)
    ImageView checkPlusIv;

    @BindView(R.id.plus_rule_tv)
    TextView plusRuleTv;
    /**
     * Gates the submit button: PLUS orders start false and need a tap on check_plus_layout, other
     * orders are set true in setData; if mInfo is null setData returns early, it stays false and
     * every submit only shows the agreement toast.
     */
    private boolean isAgreePlus = false;


    /**
     * Each time the screen resumes, focus is moved to the hidden EditText and the soft keyboard is
     * hidden, so no visible field takes focus and raises the keyboard.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hidden_et.setFocusable(true);
        hidden_et.setFocusableInTouchMode(true);
        hidden_et.requestFocus();
        InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(hidden_et.getWindowToken(), 0);
    }

    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyApplication.addActivity(this);
        initParams();
        initToolbar();
        initView();
        setListener();
        setData();
    }

    /**
     * Must run before setData, which reads all three values; mInfo is an inherited field and stays
     * unset when there is no intent.
     */
    protected void initParams() {
        mId = IntentUtil.getIntentInteger(getIntent(), "info_id", 0);
        mImage = IntentUtil.getIntentString(getIntent(), "info_image");

        if (getIntent() != null) {
            mInfo = (Order) getIntent().getSerializableExtra("info_entity");
        }
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("支付订单");
    }

    /**
     * This no-arg overload is the one initData calls; the Bundle overload below only returns the
     * layout.
     */
    protected void initView() {
        //默认微信支付
        mPayType = AppParamConst.PAY_TYPE.WECHAT;
        setPayType();
    }

    protected void setListener() {
        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        checkPlusLayout.setOnClickListener(this);
        plusRuleTv.setOnClickListener(this);

    }

    /**
     * Each tap on check_plus_layout flips isAgreePlus and swaps the checkbox icon to match; the
     * two pay rows only change mPayType and redraw the selection marks.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_plus_layout:
                if (isAgreePlus) {
                    isAgreePlus = false;
                    checkPlusIv.setImageResource(R.mipmap.ico_plus_agreement_nudo);
                } else {
                    isAgreePlus = true;
                    checkPlusIv.setImageResource(R.mipmap.ico_plus_agreement_do);
                }
                break;
            case R.id.id_common_layout1:
                mPayType = AppParamConst.PAY_TYPE.WECHAT;
                setPayType();

                break;
            case R.id.id_common_layout2:
                mPayType = AppParamConst.PAY_TYPE.ALIPAY;
                setPayType();
                break;
            case R.id.id_button_submit:
                // Submit sends a request only while isAgreePlus is true; otherwise a toast asks
                // the user to accept the PLUS agreement.
                if (isAgreePlus) {
                    requestSubmit();
                } else {
                    ToastUtil.error(this, "请同意PLUS会员协议");
                }

                break;
            case R.id.plus_rule_tv:

                new BuyOrderPlusRuleDialog(this).show();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the order card from mInfo and decides whether the PLUS agreement applies; does nothing
     * when mInfo is null.
     */
    public void setData() {
        if (mInfo == null) {
            return;
        }
        if (mImage != null) {
            GlideUtil.load(this, mImageView, mImage, R.mipmap.ico_error);
        } else {
            GlideUtil.load(this, mImageView, mInfo.getGoods_icon(), R.mipmap.ico_error);
        }

        // The order's type number indexes ORDER_TYPE.values(); for a PLUS order the title line is
        // left for the PLUS info reply, which also replaces the image with the PLUS icon.
        if (AppParamConst.ORDER_TYPE.values()[mInfo.getType()] == AppParamConst.ORDER_TYPE.PLUS) {
            requesPlusInfo();
            plusAgreementLayout.setVisibility(View.VISIBLE);
            isAgreePlus = false;
        } else {
            mTextView1.setText(mInfo.getGood_name());
            plusAgreementLayout.setVisibility(View.GONE);
            isAgreePlus = true;
        }

        mTextView2.setText("数量：" + mInfo.getCount());
        mTextView3.setText("¥" + mInfo.getMoney());


    }

    /**
     * Always re-enables the submit button with the orange background, then shows the check mark of
     * the selected row only: WECHAT shows mImageView1, ALIPAY shows mImageView2, and null or NO
     * hides both.
     */
    public void setPayType() {
        mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange);
        mSubmitButton.setEnabled(true);

        if (mPayType == null) {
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

    /**
     * 提交 请求预支付信息
     */
    private void requestSubmit() {
        if (mId == null) {
            return;
        }
        // The pay type goes out as its enum ordinal, so the PAY_TYPE constant order must match
        // what the presenter's request expects.
        mPresenter.requestPrepay(Message.a(this, new Object[]{true}), mId, mPayType.ordinal());
    }

    /**
     * Requests PLUS order details for mId; the reply arrives in handleMessage and fills the title,
     * icon and validity line.
     */
    private void requesPlusInfo() {
        if (mId == null) {
            return;
        }
        mPresenter.requestPlusOrderInfo(Message.a(this, new Object[]{true}), mId);
    }

    /**
     * Builds the presenter and keeps the b_2 instance it is given in mRxPermissions.
     */
    @Override
    public OrderPresenter obtainPresenter() {

        mRxPermissions = new b_2(this);
        return new OrderPresenter(a_2.a(this), mRxPermissions);

    }

    /**
     * Only a RESULT_OK result with request code 1091 is handled; any other code or result leaves
     * this screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The order here is fixed: result set for the caller, both confirm screens closed
                // through their static instance fields when set, mInfo marked PAYED before it is
                // posted in the event so subscribers see the new status, and the PLUS flag saved
                // before this screen finishes.
                case 1091:
                    //返回成功结果
                    setResult(RESULT_OK);

                    //关闭确认订单界面
                    if (OrderComfirmActivity.instance != null) {
                        OrderComfirmActivity.instance.finish();
                    }
                    if (PackAndGroupPayComfirmActivity.instance != null) {
                        PackAndGroupPayComfirmActivity.instance.finish();
                    }

                    //标记为已支付后 发送事件
                    mInfo.setStatus(AppParamConst.ORDER_STATUS.PAYED.ordinal());

                    OrderEvent infoEvent = new OrderEvent(AppParamConst.ORDER_STATUS.PAYED.ordinal(), mInfo);
                    EventBus.getDefault().post(infoEvent);

                    //保存PLUS会员状态
                    if (AppParamConst.ORDER_TYPE.values()[mInfo.getType()] == AppParamConst.ORDER_TYPE.PLUS) {
                        PropertyPersistanceUtil.savePlus(true);
                    }

                    finish();

                    break;
            }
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
    public void handleMessage(Message m) {
        // The default handling always runs first, whatever m.a holds.
        handleMessageDefault(m);
        switch (m.a) {
            // With a non-null m.f cast to OrderPlus, the title shows the valid days, and the
            // validity line shows only when getEnd_day is non-null, giving the current end day and
            // the end day after renewal.
            case 30:
                if (m.f != null) {
                    OrderPlus plus = (OrderPlus) m.f;
                    mTextView1.setText("尊贵的PLUS会员，有效期" + plus.getEffective_day() + "天");
                    GlideUtil.load(this, mImageView, plus.getPlus_icon(), R.mipmap.ico_error);

                    if (plus.getEnd_day() == null) {
                        plusTimeInfoTv.setVisibility(View.GONE);
                    } else {
                        plusTimeInfoTv.setVisibility(View.VISIBLE);
                        plusTimeInfoTv.setText("当前有效期至" + plus.getEnd_day() + "，续费后有效期至" + plus.getRenew_end_day());
                    }

                }
                break;

            // m.f is stored in the inherited payInfo field, then WECHAT passes only its prepay
            // info to payWechat while ALIPAY passes the whole Order to payV2; any other pay type
            // does nothing.
            case 103:
                if (m.f != null) {
                    //预支付信息
                    payInfo = (Order) m.f;
                    switch (mPayType) {
                        case WECHAT:

                            payWechat(payInfo.getPrepay_info());
                            break;
                        case ALIPAY:
                            payV2(payInfo);
                            break;
                        default:
                            break;
                    }

                }

                break;
            default:
                break;
        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    /**
     * Returns the layout resource for this screen; it does not touch the views.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_pay;
    }
}
