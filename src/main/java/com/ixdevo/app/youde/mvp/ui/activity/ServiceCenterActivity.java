/*
 * Shows a fixed list of three customer-service entries in the base refreshable list, with a title
 * toolbar and a header view above the rows. Tapping the phone icon in a row asks MessageUtil to
 * place a call to that row's number. Nothing is loaded from the network: pull-to-refresh is turned
 * off, and the refresh, loading and message callbacks do nothing.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.MessageUtil;
import com.ixdevo.app.youde.mvp.model.entity.ServiceCenterItem;
import com.ixdevo.app.youde.mvp.presenter.NormalPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.SerciceCenterAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.header.ServiceCenterHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class ServiceCenterActivity extends BaseImmersionBarRefreshListActivity<NormalPresenter>
        implements View.OnClickListener, d_2 {
    /**
     * Built locally in initView and shared with the adapter and the click handler, which reads the
     * phone number by row position.
     */
    private List<ServiceCenterItem> mlist;
    private ServiceCenterHeaderView serviceCenterHeaderView;
    private b_2 mRxPermissions;
    @BindView(R.id.id_common_view)
    View view;
    private SerciceCenterAdapter adapter;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData runs, so the base class's setup already sees the zero value.
        mLoadMoreLayoutRes = 0;
        // The base initialization comes before initView, which uses the inherited mRefreshLayout
        // and mRecyclerView.
        super.initData(savedInstanceState);
        initToolbar();
        initView();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("客服中心");
    }

    private void initView() {
        // Refresh is turned off because the rows are fixed in code, and requestRefresh is empty.
        mRefreshLayout.setEnableRefresh(false);
        mlist = new ArrayList<>();
        // Each entry takes an index, a title, a phone number and one or two hours strings. Entries
        // with a single schedule pass null as the last value, while the second entry carries a
        // summer and a winter schedule.
        mlist.add(new ServiceCenterItem(0, "郑州总公司客户服务电话", "000-0000001", "9:00-17:40", null));
        mlist.add(new ServiceCenterItem(1, "西安分公司客户服务电话", "000-0000002  ", "9:00-12:00 14:00-18:00（夏）", "9:00-12:00 13:30-17:30（冬）"));
        mlist.add(new ServiceCenterItem(2, "合肥分公司客户服务电话", "000-0000003", "9:00-17:30", null));

        adapter = new SerciceCenterAdapter(mlist);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the phone icon is handled. Other child clicks fall through with no effect.
                switch (view.getId()) {
                    case R.id.phone_iv:
                        MessageUtil.getInstance().showPhoneCall(ServiceCenterActivity.this, mlist.get(position).getPhone());
                        break;
                }
            }
        });

        // The header is attached after the adapter is set, because fillView is given both the
        // recycler view and the adapter.
        serviceCenterHeaderView = new ServiceCenterHeaderView(this);
        serviceCenterHeaderView.fillView(ModelUtil.getCategoryData(), mRecyclerView, adapter);
    }

    @Override
    public NormalPresenter obtainPresenter() {
        // Created here but not passed to NormalPresenter, unlike the sibling screens.
        mRxPermissions = new b_2(this);
        return new NormalPresenter(a_2.a(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onClick(View v) {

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

    @Override
    public void handleMessage(Message mMessage) {
    }

    /**
     * Empty because this list never reloads.
     */
    @Override
    public void requestRefresh(boolean isShowLoading) {
    }
}
