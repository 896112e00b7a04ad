/*
 * Lists the reviews of one shop in a pull-to-refresh list under a toolbar with a fixed title.
 * initData reads the shop id from the info_id extra and at once calls requestRefresh, which asks
 * CommentPresenter for the list. The presenter fills the CommentListAdapter that obtainPresenter
 * built and handed to it.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.CommentPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.CommentListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class ShopCommentActivity extends BaseImmersionBarRefreshListActivity<CommentPresenter> implements d_2 {

    private b_2 mRxPermissions;
    private ToolBarTitleView mToolBarView;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;


    /**
     * Shop id from the info_id extra, 0 when the extra is missing; it is sent unchanged with each
     * list request.
     */
    public Integer mShopId = null;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData runs, and the refresh is started only after initParams has
        // read the shop id.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        initParams();
        initToolbar();

        requestRefresh(true);
    }

    protected void initParams() {
        mShopId = IntentUtil.getIntentInteger(getIntent(), "info_id",0);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("店铺评价");
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // The third argument is always null here, so only the shop id and refresh flag vary
        // between requests.
        mPresenter.requestList(Message.a(this,pullToRefresh), mShopId, null);
    }

    @Override
    public CommentPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        mAdapter = new CommentListAdapter(new ArrayList<>());

        return new CommentPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        mRefreshLayout.finishRefreshing();
    }

    /**
     * 显示app消息（如吐司）
     */
    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        handleMessageDefault(message);

        switch (message.a) {

        }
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
    protected void onDestroy() {
        c_2.a(mRecyclerView);
        super.onDestroy();
        // mRxPermissions is dropped only after super.onDestroy has run.
        mRxPermissions = null;
    }
}
