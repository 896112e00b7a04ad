/*
 * Shows one progress record chosen by the "info_id" extra: a header with vendor, pay method and
 * consumed amount, an expected arrival line, and a vertical list of progress steps. Loading runs
 * as two chained requests. initData calls requestRefresh. The reply in branch 30 of handleMessage
 * stores mInfo, fills the header and only then asks for the step records. The reply in branch 31
 * fills mItemList and the arrival text. mItemList is the same list the StepViewAdapter was given,
 * so setStepData changes it in place and then notifies the adapter.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.CsDatail;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.StepViewAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 进度详情
 *
 */
public class CSDetailActivity extends BaseImmersionBarRefreshActivity<OrderPresenter> implements d_2 {

    @BindView(R.id.id_toolbar)Toolbar mToolbar;
    @BindView(R.id.id_common_recycleview)RecyclerView mRecyclerView;
    @BindView(R.id.id_common_text)TextView vendorNameTv;
    @BindView(R.id.id_common_text1)TextView moneyTv;
    @BindView(R.id.id_common_text2)TextView payWayTv;
    @BindView(R.id.id_common_text3)TextView intoTimeTv;
    @BindView(R.id.id_common_view)View view;


    private Integer mId;
    private com.a.a.b_2 mRxPermissions;
    private Order mInfo;
    private ToolBarTitleView mToolBarView;
    private StepViewAdapter mStepAdapter;
    /**
     * Handed to StepViewAdapter by reference in initView, so every change made by setStepData only
     * shows after notifyDataSetChanged.
     */
    private List<CsDatail> mItemList = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_csdetail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mRefreshLayout.setPureScrollModeOn(false);//关闭纯滚动模式
        // The order matters: initParams sets mId before requestRefresh sends it, and initView
        // creates mStepAdapter before any reply can reach setStepData.
        initParams();
        initToolbar();
        initView();
        setListener();
        requestRefresh(true);
    }

    /**
     * 初始化Intent Params
     */
    protected void initParams() {
        Intent mIntent = getIntent();
        // A missing extra gives 0, which is still sent to the presenter as the id.
        this.mId  = IntentUtil.getIntentInteger(mIntent,"info_id",0);
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(),mToolbar);
        mToolBarView.setTitle("进度详情");
    }

    protected void setListener() {}

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        mImmersionBar
                .a(view)
                .a(true, 0.2f)
                .a(true)
               .a();
    }

    protected void initView() {
        // Pull-to-refresh is turned off for this screen; in this code the step list changes only
        // through setStepData.
        mRefreshLayout.setEnableRefresh(false);
        //设置RecyclerView的列数与布局
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(CSDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mStepAdapter = new StepViewAdapter(mItemList);
        mRecyclerView.setAdapter(mStepAdapter);

    }


    /**
     * 设置展现界面数据
     */
    public void setData() {
        // Called from handleMessage right after a non-null Order has been stored in mInfo.
        vendorNameTv.setText(mInfo.getVendor_name());
        payWayTv.setText(UIUtil.getInstance().getCsPayTypeStr(mInfo.getPay_method()));
        if (mInfo.getBillDetail() != null) {
            Float comsume = 0F;
            for (Product product : mInfo.getBillDetail()) {
                // Each product's type is used as an ordinal of BILL_TYPE, so it must lie between 0
                // and values().length - 1.
                AppParamConst.BILL_TYPE type = AppParamConst.BILL_TYPE.values()[product.getType()];
                switch (type) {//账单类型
                    case COMSUME://消费
                        // Only COMSUME products with money set update moneyTv, and each one
                        // overwrites the text; with two such products of 5 and 8, the 8 is shown.
                        // If none match, or billDetail is null, moneyTv is left unchanged.
                        if (product.getMoney() != null) {
                            comsume = product.getMoney();
                            moneyTv.setText(NumberUtil.round(comsume, 2)+"元");
                        }
                        break;

                }
            }
        }

    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        mPresenter.requestConsumeDetail(Message.a(this, new Object[]{isRefresh}),mId);
    }


    public void getCsApplyDetail(){
        // Reached only from branch 30 of handleMessage, so the step records are requested once the
        // header data is in.
        mPresenter.requestCSDetailList(Message.a(this, new Object[]{true}),mId);
    }

    //拿到presenter的对象
    @Override
    public OrderPresenter obtainPresenter() {
        mRxPermissions = new com.a.a.b_2(CSDetailActivity.this);
        return new OrderPresenter(a_2.a(this), mRxPermissions);
    }


    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(CSDetailActivity.this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(CSDetailActivity.this);
        // Also calls finishRefreshing each time loading ends, so the refresh layout does not stay
        // in its refreshing state.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(CSDetailActivity.this,message);
    }


    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        // Branch 30 carries the Order for the header and branch 31 the step records; other values
        // get only the default handling above.
        switch(message.a){
            case 30:
                if (message.f != null) {
                    mInfo = (Order) message.f;
                    setData();
                    getCsApplyDetail();
                }
                break;
            case 31:
                if (message.f != null) {
                    List<CsDatail> list = new ArrayList<>();
                    list = (List<CsDatail>)message.f;
                    // An empty list leaves both the steps and the arrival text untouched.
                    if(list.size() > 0){
                        setStepData(list);
                        // The arrival text is built from the first record's sys_created combined
                        // with the fixed 604800000L, passed to getDateStr as a string.
                        intoTimeTv.setText("预计最晚"+ UIUtil.getInstance().getDateStr((list.get(0).getSys_created()+604800000L)+"") +"到账");
                    }
                }
                break;
        }
    }

    //根据最后一条记录的状态补全进度步骤
    private void setStepData(List<CsDatail> list){
        // Records are appended to whatever mItemList already holds. Statuses 21, 31, 40 and 41
        // append the records as they are. Status 10 keeps only the first record and adds
        // placeholder steps 22, 33 and 43. Status 30 adds 42, and 20 adds 32 and 43. Any other
        // status adds nothing. notifyDataSetChanged runs after the try in every case.
        try {
            switch (list.get(list.size() - 1).getStatus()) {
                case 21:
                    mItemList.addAll(list);
                    break;
                case 10:
                    mItemList.add(list.get(0));
                    mItemList.add(new CsDatail(22));
                    mItemList.add(new CsDatail(33));
                    mItemList.add(new CsDatail(43));
                    break;
                case 31:
                    mItemList.addAll(list);
                    break;
                case 30:
                    mItemList.addAll(list);
                    mItemList.add(new CsDatail(42));
                    break;
                case 40:
                    mItemList.addAll(list);
                    break;
                case 41:
                    mItemList.addAll(list);
                    break;
                case 20:
                    mItemList.addAll(list);
                    mItemList.add(new CsDatail(32));
                    mItemList.add(new CsDatail(43));
                    break;
                case 50:
                    mItemList.addAll(list);
                    // The check is on mItemList after the append. Starting from an empty list, six
                    // records ending in 50 give six entries; index 3, the fourth, is removed,
                    // leaving five. Five records are kept as they are.
                    if (mItemList.size() > 5) {
                        mItemList.remove(3);
                    }
                    break;
            }
        }catch (Exception e){

        }
        mStepAdapter.notifyDataSetChanged();
    }
}
