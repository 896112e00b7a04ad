/*
 * Shows the refund request form for one order passed in the launching intent and submits it
 * through the presenter. initData runs in a fixed order: initParams reads the order, initView
 * fills the product summary from it, and the reason list is built before the adapter that displays
 * it. Checking an item in the adapter updates the shared reason field, and the submit click
 * refuses to send while reason is null. When the presenter answers with message 31, the screen
 * opens the progress detail screen, marks the order as applied, posts an OrderEvent and closes
 * itself.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.CSItemEntity;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.OrderEvent;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.CSApplySelectAdapter;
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
 * Description://售后退款申请
 */


public class CSApplyActivity extends BaseImmersionBarActivity<OrderPresenter> implements View.OnClickListener, d_2 {
    private b_2 mRxPermissions;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_button_submit)
    TextView mSubmitButton;
    @BindView(R.id.id_common_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_common_view)
    View view;
    private List<CSItemEntity> csItemEntityList;
    private Order order;
    /**
     * Chosen refund reason, shared between the adapter's check callback and onClick; it stays null
     * until an item is checked, which blocks submission.
     */
    private String reason=null;
    @BindView(R.id.remark_tv)
    EditText remark_tv;


    @BindView(R.id.icon_iv)
    ImageView icon_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.count_tv)
    TextView count_tv;
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.money_tv)
    TextView money_tv;

    CSApplySelectAdapter mAdapter;

    @Override
    public int initView(final Bundle savedInstanceState) {
        return R.layout.activity_csapply;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initParams must run first because initView and later csApply read order;
        // initCsSelectData must run before initRecycleViews because the adapter is built from
        // csItemEntityList.
        initParams();
        initToolbar();
        initView();

        setListener();
        initCsSelectData();
        initRecycleViews();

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
        // The Order comes from the serializable extra "info_entity"; if that extra is absent,
        // order is null and initView leaves the summary views empty.
        order = (Order) getIntent().getSerializableExtra("info_entity");
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("申请退款");
    }

    protected void initView() {
        if (order == null)
            return;
        //加载图片
        GlideUtil.load(this, icon_iv, order.getGoods_icon(), R.mipmap.ico_error);
        name_tv.setText(order.getGood_name());
        // Prints the quantity after a multiplication sign and a space, e.g. a count of 2 shows "×
        // 2".
        count_tv.setText("×" + " " + order.getCount());
        date_tv.setText("下单时间：" + UIUtil.getInstance().getDateStr(order.getPay_date()));
        //退款金额
        UIUtil.getInstance().setSpannableStringByColor(money_tv, "退款金额：", "￥" + NumberUtil.getNumberZero(order.getPay_money()), getResources().getColor(R.color.text_black), getResources().getColor(R.color.shape3));

    }

    private void initCsSelectData() {
        csItemEntityList = new ArrayList<>();
        // Builds three unchecked reason entries, one per loop pass, in the order the adapter will
        // show them.
        for (int i = 0; i < 3; i++) {
            CSItemEntity csItemEntity = new CSItemEntity();
            csItemEntity.setCheck(false);
            switch (i) {
                case 0:
                    csItemEntity.setItemName("买错单");
                    break;
                case 1:
                    csItemEntity.setItemName("商家不接待");
                    break;
                case 2:
                    csItemEntity.setItemName("去不了");
                    break;
                case 3:
                    csItemEntity.setItemName("其他");
                    break;
            }
            csItemEntityList.add(csItemEntity);
        }
    }

    /***************************页面初始化**************************************/

    protected void initRecycleViews() {
        // The adapter is created before the null check, so mAdapter is set even when mRecyclerView
        // is missing and the listener and layout setup are skipped.
        mAdapter = new CSApplySelectAdapter(csItemEntityList);
        if (mRecyclerView == null)
            return;
        mAdapter.setOnCheckListener(new CSApplySelectAdapter.onCheckListener() {
            @Override
            public void onCheckLister(CSItemEntity csItemEntity, int position) {

                // Scans the whole list rather than using position, so reason is the first checked
                // item in list order, or null when none is checked.
                reason = null;
                for (CSItemEntity item : mAdapter.getData()) {
                    if (item.getCheck()) {
                        reason = item.getItemName();
                        return;
                    }
                }
            }
        });
        // A vertical, non-reversed LinearLayoutManager is handed to a_2.a for mRecyclerView before
        // the adapter is attached.
        a_2.a(mRecyclerView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void setListener() {
        mSubmitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_button_submit:
                // Submission needs a checked reason; without one only an error toast is shown and
                // no request is made.
                if (reason==null){
                    ToastUtil.error(this,"请选择退款原因");
                    return;
                }
                csApply();
                break;
        }
    }

    /**
     * 提交退款申请
     */
    private void csApply() {
        // The remark is trimmed, so a remark made only of spaces is sent as an empty string.
        String marker=remark_tv.getText().toString().trim();
        // Sends the order id, the chosen reason, the pay money converted to a string, the constant
        // "1" and the remark; the presenter's reply arrives later in handleMessage.
        mPresenter.requestCSAdd(Message.a(this, new Object[]{true}),order.getId(),reason,String.valueOf(order.getPay_money()),"1",marker);
    }

    /**************    view回调初始化数据   **********************************/

    @Override
    public OrderPresenter obtainPresenter() {
        // The b_2 instance is kept in mRxPermissions and also passed to the presenter together
        // with a_2.a(this).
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

    public void handleMessage(Message m) {
        // The default handling runs for every message before the case specific to this screen.
        handleMessageDefault(m);
        switch (m.a){
            case 31:
                // Opens the progress screen for this order and closes the order detail screen
                // behind it, when a goods order's detail was opened (a voucher order's is another).
                AppActivityUtil.startActivityCSApplyDetail(this,order);
                if (PackAndGroupOrderDetailActivity.instance != null) {
                    PackAndGroupOrderDetailActivity.instance.finish();
                }
                // The refund status is updated on the same Order object before the event is
                // posted, so receivers of the event see the applied status.
                order.setRefund_status(AppParamConst.REFUNT_STATUS.APPLYED.ordinal());
                //通知order刷新
                OrderEvent orderEvent=new OrderEvent(AppParamConst.ORDER_EVENT_TYPE.REFUSE.ordinal(),order);
                EventBus.getDefault().post(orderEvent);
                // Closing this form after opening the detail screen leaves the progress screen on
                // top instead of the form.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
