/*
 * Shows the detail of one order passed in the intent under "info", and lets the user either go on
 * to pay it or file a refund request with reasons picked from a checklist. initData reads the
 * Order and fills the views through setData, then asks OrderPresenter to reload the detail;
 * replies arrive in handleMessage, which swaps in the new Order and calls setData again. mInfo is
 * the state read by every click path, and money holds the COMSUME amount that csApply sends. The
 * refund submit button is enabled only while at least one reason is checked.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.date.DateUtil;
import com.ixdevo.app.youde.mvp.model.entity.CSItemEntity;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.OrderEvent;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.CSSelectAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.EventBus;

/**
 * 消费详情
 */
public class PayDetailActivity  extends BaseImmersionBarActivity<OrderPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_text1)
    TextView mTextView1;
    @BindView(R.id.id_common_text2)
    TextView mTextView2;
    @BindView(R.id.id_common_text3)
    TextView mTextView3;
    @BindView(R.id.id_common_text4)
    SuperTextView mTextView4;
    @BindView(R.id.id_common_text5)
    SuperTextView mTextView5;
    @BindView(R.id.id_common_text6)
    SuperTextView mTextView6;
    @BindView(R.id.id_common_text7)
    SuperTextView mTextView7;
    @BindView(R.id.id_common_text8)
    SuperTextView mTextView8;
    @BindView(R.id.id_common_text9)
    SuperTextView mTextView9;
    @BindView(R.id.id_common_text10)
    SuperTextView mTextView10;
    @BindView(R.id.id_common_text12)
    TextView mTextView12;
    @BindView(R.id.id_button_submit)
    TextView id_button_submit;
    @BindView(R.id.id_button_submit1)
    TextView id_button_submit1;
    @BindView(R.id.id_common_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_common_layout)
    LinearLayout csLayout;
    @BindView(R.id.id_common_layout1)
    LinearLayout layout;
    @BindView(R.id.id_common_text11)
    SuperTextView text11;
    @BindView(R.id.id_common_scrollview)
    ScrollView scrollView;

    /**
     * Created in obtainPresenter and handed to the OrderPresenter constructor.
     */
    private b_2 mRxPermissions;
    /**
     * Order being shown: set from the intent extra "info", then replaced by each reload in
     * handleMessage; setData returns early when it is null.
     */
    private Order mInfo;
    private ToolBarTitleView mToolBarView;
    /**
     * Seven reason entries built by initCsSelectData; they are the adapter's data, and their check
     * flags drive both the submit button and the reason text.
     */
    private List<CSItemEntity> csItemEntityList;
    private CSSelectAdapter mAdapter;
    /**
     * Amount sent with a refund request; stays "0" unless setData sees a COMSUME bill entry with
     * non-null money, and then holds that money's string form.
     */
    private String money = "0";
    /**
     * Whether the reason panel csLayout is currently shown; flipped by each click on text11 while
     * no refund is in progress.
     */
    private Boolean csLayoutIsShow = false;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pay_detail;
    }

    protected void initParams() {
        // Yields null if the caller put no "info" extra.
        mInfo = (Order) getIntent().getSerializableExtra("info");
    }

    private void setListener() {
        id_button_submit.setOnClickListener(this);
        text11.setOnClickListener(this);
        id_button_submit1.setOnClickListener(this);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("买单详情");
    }

    /**
     * Builds the fixed reason list in display order, all unchecked; the index switch gives entries
     * 0 to 6 one label each.
     */
    private void initCsSelectData() {
        csItemEntityList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            CSItemEntity entity = new CSItemEntity();
            entity.setCheck(false);
            switch (i) {
                case 0:
                    entity.setItemName("付款金额错误");
                    break;
                case 1:
                    entity.setItemName("未到店消费");
                    break;
                case 2:
                    entity.setItemName("付错商家");
                    break;
                case 3:
                    entity.setItemName("商家不接待");
                    break;
                case 4:
                    entity.setItemName("消费不满意");
                    break;
                case 5:
                    entity.setItemName("计划有变，没有时间消费");
                    break;
                case 6:
                    entity.setItemName("其他");
                    break;
            }
            csItemEntityList.add(entity);
        }
    }

    /**
     * The adapter is created before the null check, so mAdapter is non-null for onClick even when
     * the RecyclerView is absent.
     */
    protected void initRecycleViews() {
        mAdapter = new CSSelectAdapter(csItemEntityList);
        if (mRecyclerView == null) {
            return;
        }
        // After any check change the whole list is scanned: one checked entry enables the submit
        // button and none disables it, so unchecking the last reason greys it out again.
        mAdapter.setOnCheckListener(new CSSelectAdapter.onCheckListener() {
            @Override
            public void onCheckLister(CSItemEntity bean, int position) {
                for (CSItemEntity entity : mAdapter.getData()) {
                    if (entity.getCheck()) {
                        setApplyCsButtom(true);
                        return;
                    }
                }
                setApplyCsButtom(false);
            }
        });
        a_2.a(mRecyclerView,
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Fills the views from the intent's Order and starts with the refund submit disabled, since no
     * reason is checked yet.
     */
    protected void initView() {
        setData();
        id_button_submit.setOnClickListener(this);
        setApplyCsButtom(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: mInfo must be set before setData and requestRefresh read it, and the
        // reason list must exist before initRecycleViews wraps it in the adapter.
        initParams();
        initToolbar();
        initView();
        setListener();
        requestRefresh(true);
        initCsSelectData();
        initRecycleViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_button_submit:
                // Only COMSUME entries open the payment screen, passing the order total and that
                // entry's money; other bill types do nothing, and each COMSUME entry opens its own
                // screen.
                if (mInfo == null || mInfo.getBillDetail() == null) return;
                for (Product product : mInfo.getBillDetail()) {
                    // getType() is used as a BILL_TYPE ordinal; a value outside its range throws
                    // ArrayIndexOutOfBoundsException.
                    switch (AppParamConst.BILL_TYPE.values()[product.getType()]) {
                        case DISCOUNT:
                            break;
                        case TICKET:
                            break;
                        case VIPCARD:
                            break;
                        case NODICOUNT:
                            break;
                        case COMSUME:
                            AppActivityUtil.startActivityPay(this, mInfo.getId(), mInfo.getVendor_name(), mInfo.getVendor_icon(), mInfo.getMoney(), product.getMoney(), mInfo);
                            break;
                    }
                }
                break;
            case R.id.id_button_submit1:
                // Checked labels are joined in list order with no separator, so checking entries 1
                // and 4 gives their two labels back to back; the result is empty if none is
                // checked.
                String csReason = "";
                for (CSItemEntity entity : mAdapter.getData()) {
                    if (entity.getCheck()) {

                        csReason += entity.getItemName();
                    }
                }
                csApply(csReason);
                break;
            case R.id.id_common_text11:
                // Once a refund exists (refund_status non-null and non-zero), text11 opens the
                // refund detail page instead of toggling the reason panel.
                if (mInfo.getRefund_status() != null && mInfo.getRefund_status() != 0) {
                    AppActivityUtil.startActivityCSDetail(this, mInfo.getId());
                } else {
                    if (csLayoutIsShow) {
                        csLayoutIsShow = false;
                        csLayout.setVisibility(View.GONE);
                        // The scroll is posted 200 ms later on this thread's Handler, giving the
                        // ScrollView time to re-measure after the visibility change; hiding the
                        // panel scrolls back to the top.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                scrollView.smoothScrollTo(0, 0);
                            }
                        }, 200);
                    } else {
                        csLayoutIsShow = true;
                        csLayout.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // Showing the panel scrolls down by layout's current height.
                                scrollView.smoothScrollTo(0, layout.getHeight());
                            }
                        }, 200);


                    }
                }
                break;
        }
    }

    /**
     * 用于申请退货
     */
    private void setApplyCsButtom(boolean enabled) {
        // Enabled state and look change together: orange with white text when enabled, grey and
        // unclickable otherwise.
        if (enabled == true) {
            id_button_submit1.setBackgroundResource(R.drawable.btn_radius_shape_orange);
            id_button_submit1.setTextColor(getResources().getColor(R.color.white));
            id_button_submit1.setEnabled(true);
        } else {
            id_button_submit1.setBackgroundResource(R.drawable.btn_radius_gray);
            id_button_submit1.setTextColor(getResources().getColor(R.color.tab_bottom_normal));
            id_button_submit1.setEnabled(false);
        }
    }

    /**
     * Called at start and again after each reload in handleMessage; returns without touching any
     * view if mInfo is null.
     */
    public void setData() {
        if (mInfo == null) return;
        mTextView1.setText(mInfo.getVendor_name());
        mTextView4.d("¥" + mInfo.getMoney());
        if (mInfo.getBillDetail() != null) {

            // Running total of all TICKET entries; it is shown only after the loop, so several
            // tickets appear as one deduction.
            Float ticketMoney = 0f;
            for (Product product : mInfo.getBillDetail()) {


                switch (AppParamConst.BILL_TYPE.values()[product.getType()]) {
                    case DISCOUNT:
                        // The rate is good_name read as a number and divided by 10: "85" becomes
                        // 8.5 before getNumberZero formats it and 折 is appended. A blank name
                        // shows 10折, and a non-numeric one makes Float.valueOf throw
                        // NumberFormatException.
                        mTextView7.d(StringUtils.isTrimEmpty(product.getGood_name()) ? "10折" : NumberUtil.getNumberZero(NumberUtil.div(Float.valueOf(product.getGood_name()), 10)) + "折");
                        break;
                    case TICKET:
                        // Two tickets of 5 and 3 add up to 8.0, which is later shown as "-¥8.0".
                        ticketMoney = NumberUtil.add(ticketMoney, product.getMoney());
                        break;
                    case VIPCARD:
                        mTextView6.b(UIUtil.getInstance().getBillTypeStr(product.getType()));
                        mTextView6.d("-¥" + product.getMoney());
                        break;
                    case NODICOUNT:
                        mTextView5.d("¥" + product.getMoney());
                        break;
                    case COMSUME:
                        if (product.getMoney() != null) {
                            // Rounded to 2 places for display, while money keeps the unrounded
                            // value for the refund request.
                            mTextView2.setText("¥" + NumberUtil.round(product.getMoney(), 2));
                            mTextView12.setText("¥" + NumberUtil.round(product.getMoney(), 2));
                            money = product.getMoney() + "";
                        }
                        break;


                }
            }
            // The second pass writes the ticket row once the total is complete; if both TICKET and
            // VIPCARD entries exist, this later write leaves mTextView6 showing the ticket total.
            for (Product product : mInfo.getBillDetail()) {
                switch (AppParamConst.BILL_TYPE.values()[product.getType()]) {
                    case TICKET:
                        mTextView6.b(UIUtil.getInstance().getBillTypeStr(product.getType()));
                        mTextView6.d("-¥" + ticketMoney);
                        break;
                }
            }
        }

        mTextView8.d(UIUtil.getInstance().getPayTypeStr(mInfo.getPay_method()));
        mTextView9.d(UIUtil.getInstance().getDateTimeStr(mInfo.getSys_created()));
        mTextView10.d(mInfo.getOrder_number());
        // getStatus() must be a valid ORDER_STATUS ordinal, or the values() indexing throws.
        AppParamConst.ORDER_STATUS statusCurrent = AppParamConst.ORDER_STATUS.values()[mInfo.getStatus()];

        // Unpaid or paying orders get the pay button and no refund entry; other statuses hide the
        // pay button, and the branches below decide text11.
        if (statusCurrent == AppParamConst.ORDER_STATUS.UNPAY || statusCurrent == AppParamConst.ORDER_STATUS.PAYING) {
            id_button_submit.setVisibility(View.VISIBLE);
            text11.setVisibility(View.GONE);
        } else {
            id_button_submit.setVisibility(View.GONE);
            if (mInfo.getRefund_status() != null && mInfo.getRefund_status() != 0) {
                text11.setVisibility(View.VISIBLE);
                text11.b("查看退款进度");
            } else if (mInfo.getPay_date() != null) {
                // pay_date is parsed as milliseconds and 12*60*60*1000 = 43,200,000 ms (12 hours)
                // is added; text11 is hidden when DateUtil.isStaleDated reports that moment as
                // stale and shown otherwise. A non-numeric pay_date throws NumberFormatException.
                if (DateUtil.isStaleDated((Long.parseLong(mInfo.getPay_date()) + 12 * 60 * 60 * 1000) + "")) {
                    text11.setVisibility(View.GONE);
                } else {
                    text11.setVisibility(View.VISIBLE);
                }
            } else {
                text11.setVisibility(View.GONE);
            }
        }
        // Checked last, so a canceled order hides both controls whatever the branches above chose.
        if (statusCurrent == AppParamConst.ORDER_STATUS.CANCELED) {
            id_button_submit.setVisibility(View.GONE);
            text11.setVisibility(View.GONE);
        }
    }

    public void requestRefresh(boolean isRestart) {
        // Reloads the detail for mInfo's id; the flag travels inside the Message's object array.
        mPresenter.requestConsumeDetail(Message.a(this, new Object[]{isRestart}), mInfo.getId());
    }

    @Override
    public OrderPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new OrderPresenter(a_2.a(this), mRxPermissions);
    }

    private void csApply(String reason) {
        // Sends the order id, the joined reasons and the money captured in setData, plus the fixed
        // arguments "1" and an empty string.
        mPresenter.requestCSAdd(Message.a(this, new Object[]{true}), mInfo.getId(), reason, money, "1", "");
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
        // Every message from the presenter is shown as an error toast.
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // Common handling runs first for every message, before the codes specific to this screen.
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
                if (message.f != null) {

                    // The icon is saved before the swap and put back on the reloaded Order,
                    // falling back to an empty string, so the icon from the intent survives a
                    // refresh.
                    String vendorIcon = mInfo.getVendor_icon() != null ? mInfo.getVendor_icon() : "";
                    mInfo = (Order) message.f;
                    mInfo.setVendor_icon(vendorIcon);
                    setData();
                }
                break;
            case 31:
                // For message.a 31: open the refund detail page, mark the local order as applied,
                // post it on the default EventBus as an OrderEvent of type REFUSE, then close this
                // screen.
                AppActivityUtil.startActivityCSDetail(this, mInfo.getId());
                mInfo.setRefund_status(AppParamConst.REFUNT_STATUS.APPLYED.ordinal());
                OrderEvent event = new OrderEvent(AppParamConst.ORDER_EVENT_TYPE.REFUSE.ordinal(), mInfo);
                EventBus.getDefault().post(event);
                finish();
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //状态栏透明和布局重叠
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before super finishes the activity, so the caller receives OK even when
        // the user simply backs out.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
