/*
 * Shows the summer campaign goods list under a category header and a title toolbar, and opens a
 * shop's detail page when an item is tapped. initData builds the toolbar, asks the presenter for
 * the first page, attaches the header and wires the scroll and pull-to-refresh listeners. The
 * presenter is handed the adapter created in obtainPresenter. showLoading and hideLoading bracket
 * each request, and hideLoading also ends any pull-to-refresh in progress. The city sent with each
 * request is read again from stored settings every time.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.g;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.GoodStytle;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.presenter.GoodStytlePresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.SummerCampaignAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.SummerCampaignHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;

/**
 * 夏季大作战
 */

public class SummerCampaignActivity extends BaseImmersionBarRefreshListActivity<GoodStytlePresenter> implements d_2 {

    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;
    private SummerCampaignHeaderView mHeaderView;
    @BindView(R.id.toolbar_layout)
    LinearLayout toolbar_layout;

    private b_2 mRxPermissions;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout for this screen; id_toolbar, id_common_view and toolbar_layout must all exist in
        // it, since the binding requires each one.
        return R.layout.activity_summer_campaign;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The base setup runs first; the header built below is handed mRecyclerView and mAdapter,
        // so both must already be set by this point.
        super.initData(savedInstanceState);
        initToolbar();
        requestRefresh(true);
        mHeaderView = new SummerCampaignHeaderView(this);
        mHeaderView.fillView(ModelUtil.getCategoryData(), mRecyclerView, mAdapter);
        // toolbar_layout starts hidden because the list starts at the top; the scroll listener
        // shows it once the list has moved down.
        toolbar_layout.setVisibility(View.GONE);
        setListener();

    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("夏季大作战");
    }

    protected void setListener() {

        // totalDy sums every dy since the listener was added, so it tracks the list's offset from
        // its first position. Example: scrolling down 120 px and then up 120 px brings it back to
        // 0 and hides toolbar_layout again; any positive total shows it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                if (totalDy <= 0) {
                    toolbar_layout.setVisibility(View.GONE);
                } else {
                    toolbar_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new g() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The reload is posted 500 ms later on a Handler tied to the calling thread's
                // looper; the refresh indicator keeps spinning until hideLoading calls
                // finishRefreshing.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestRefresh(true);
                    }
                }, 500);
            }

            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                // mToolbar is hidden while pulling and shown again when refresh ends.
                mToolbar.setVisibility(View.GONE);
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
                mToolbar.setVisibility(View.VISIBLE);
            }
        });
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
    public GoodStytlePresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        mAdapter = new SummerCampaignAdapter(new ArrayList<GoodStytle>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
               // The tapped item's vendor Shop is given the item's vendor_id before the detail
               // page opens; the Shop object is changed in place, so the list item keeps the new
               // id.
               GoodStytle stytle = (GoodStytle) mAdapter.getItem(i);
                Shop shop=stytle.getVdor();
                shop.setVendor_id(stytle.getVendor_id());
                AppActivityUtil.startActivityShopDetail(SummerCampaignActivity.this,shop);
            }
        });
        return new GoodStytlePresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {

        }
    }

    @Override
    protected void onDestroy() {
        c_2.a(mRecyclerView);
        super.onDestroy();
        mRxPermissions = null;
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // pullToRefresh is packed into the Object array passed to Message.a with this view; the
        // city id is parsed with Integer.parseInt, so it must be a decimal string.
        mPresenter.requestSummerList(Message.a(this, new Object[]{pullToRefresh}), Integer.parseInt(getCityId()), 1);
    }

    private String getCityId() {
        // A non-empty stored related city takes priority over the located city, and the chosen
        // name is then mapped to its id. Example: located city A with related city B looks up B;
        // with an empty related city, A is used.
        String city = PropertyPersistanceUtil.getLocCity();
        if (!StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())) {
            city = PropertyPersistanceUtil.getRelateCity();
        }
        return CityDaoHelper.getInstance().selectCityIdByName(city);
    }
}
