/*
 * Shows a refreshable list of shops for the current city under a fixed title toolbar.
 * obtainPresenter builds a RestaurantAdapter and its click handlers, then passes that adapter to a
 * ShopPresenter, so the presenter fills the same list the screen shows. initData sets up the
 * toolbar and the grey background, then calls requestRefresh(true). requestRefresh asks the
 * presenter for the top vendors of the city held by UIUtil. Tapping a row opens that shop's
 * details. Tapping its id_common_imageview1 child starts a phone call to the shop's telephone
 * number.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.MessageUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.presenter.ShopPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.RestaurantAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 人气餐厅
 */
public class RestaurantActivity extends BaseImmersionBarRefreshListActivity<ShopPresenter> implements d_2 {
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;
    private ToolBarTitleView mToolBarView;
    private b_2 mRxPermissions;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initToolbar();
        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        // Comes last, so the first load starts only after the toolbar and background are in place.
        // Passing true marks it as the first load.
        requestRefresh(true);
    }


    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("人气餐厅");

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void requestRefresh(boolean isFirst) {
        // The isFirst flag is packed with this activity into the message given to the presenter.
        // The city id is read from UIUtil on every call, so a changed city is used at the next
        // refresh.
        mPresenter.getVendorTop(Message.a(this, new Object[]{isFirst}), UIUtil.getInstance().getCityId());
    }

    @Override
    public ShopPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        // The adapter is created before the presenter because the ShopPresenter constructor takes
        // it as an argument.
        mAdapter = new RestaurantAdapter(new ArrayList<Shop>());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.id_common_imageview1:
                        MessageUtil.getInstance().showPhoneCall(RestaurantActivity.this,
                                ((Shop) mAdapter.getData().get(position)).getTelephone());
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here the shop comes from adapter.getItem, not from mAdapter's data list, but
                // both refer to the tapped row.
                AppActivityUtil.startActivityShopDetail(RestaurantActivity.this, (Shop) adapter.getItem(position));

            }
        });
        return new ShopPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);

    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Besides closing the waiting dialog, this ends the pull-to-refresh state, so every
        // finished request leaves the list idle.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // All message handling is left to the base class.
        handleMessageDefault(message);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }
}
