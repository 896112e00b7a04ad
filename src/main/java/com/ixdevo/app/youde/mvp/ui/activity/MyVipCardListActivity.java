/*
 * Lists the user's VIP cards under a header view and a titled toolbar with pull-to-refresh;
 * tapping a card opens the consumption detail for its vendor. obtainPresenter creates the
 * VipCardListAdapter and MyVipCardPresenter. initData builds the toolbar, then the header on the
 * recycler view and adapter, and only then sends the first request. When handleMessage receives
 * code 14 or 15, it passes message.f to the header, so the header must exist before any reply
 * arrives.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.presenter.MyVipCardPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.VipCardListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.MyVipCardHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class MyVipCardListActivity extends BaseImmersionBarRefreshListActivity<MyVipCardPresenter>  implements  d_2  {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;
    private b_2 mRxPermissions;
    private MyVipCardHeaderView mHeaderView;
    private ToolBarTitleView mToolBarView;
    TextView mTextView1;
    TextView mTextView2;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mLoadMoreLayoutRes is zeroed before super.initData; unlike the ticket and video lists,
        // isEnableLoadmore is not set here.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        initToolbar();
        // The header is attached to both mRecyclerView and mAdapter, so both must already be set
        // when this runs.
        initView();
        requestRefresh(true);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(MyVipCardListActivity.this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("我的会员卡");
    }

    /**
     * No-arg overload for view set-up; the Bundle version above only returns the layout id.
     */
    protected void initView(){
        mHeaderView = new MyVipCardHeaderView(this);
        // The header starts from an empty MyVipcardHeader and is filled later by handleMessage.
        mHeaderView.fillView(new MyVipCardHeaderView.MyVipcardHeader(),mRecyclerView, mAdapter);
    }

    /**
     * Only the isRefresh flag is sent, in an Object array to Message.a; the second argument is
     * null.
     */
    @Override
    public void requestRefresh(boolean isRefresh) {
        //请求数据
        mPresenter.requestList(Message.a(MyVipCardListActivity.this, new Object[]{isRefresh}),null);
    }

    @Override
    public MyVipCardPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        mAdapter = new VipCardListAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem(position) is cast to Product, so every row must hold a Product; its
                // vendor id selects the detail screen.
                AppActivityUtil.startActivityVipCardConsumptionDetail(MyVipCardListActivity.this,((Product)adapter.getItem(position)).getVendor_id());
            }
        });
        return new MyVipCardPresenter(a_2.a(MyVipCardListActivity.this), mAdapter, mRxPermissions);

    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(MyVipCardListActivity.this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(MyVipCardListActivity.this);
        // Only the refresh state is closed here, not load-more.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(MyVipCardListActivity.this, message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            // Codes 14 and 15 share one branch, and both hand message.f to the header.
            case 14:
            case 15:
                mHeaderView.initView(message.f);
                break;
            default:
                break;
        }
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }


    @Override
    protected void onDestroy() {
        // Release the list before the activity goes away
        c_2.a(mRecyclerView);
        super.onDestroy();
        mRxPermissions = null;
    }
}
