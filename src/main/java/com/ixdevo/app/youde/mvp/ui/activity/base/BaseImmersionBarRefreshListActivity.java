/*
 * Base list screen that inflates the layout returned by initView, binds ButterKnife, sets up the
 * status bar and then wires a TwinklingRefreshLayout and a vertical RecyclerView found by fixed
 * ids. Pull-down, pull-up and a tap on the load-more footer all end in requestRefresh, with true
 * passed only for pull-down. Presenter messages come back through handleMessageDefault, which
 * hands each code to the handler that owns it: list paging state, the waiting dialog or token
 * expiry. Subclasses must set mAdapter and the flag fields before onCreate reaches initData,
 * because the view setup reads them there.
 */
package com.ixdevo.app.youde.mvp.ui.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.ui.view.IRefreshView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.footer.LoadMoreFooterView;
import com.ixdevo.app.youde.mvp.ui.view.ptr.CustomLoadMoreView;
import com.ixdevo.app.youde.mvp.ui.view.ptr.MeituanRefreshView;

import me.jessyan.art.base.delegate.d_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.c.g;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

/**
 * 这个activity用于：加载布局与沉浸式状态栏、下拉刷新、上拉加载、加载失败与无数据、请求loading、消息接收
 */
public abstract class BaseImmersionBarRefreshListActivity<P extends b_2> extends BaseActivity implements IRefreshView,d_2<P> {

    /**
     * Holds the simple name of the concrete subclass, because getClass() is resolved at runtime.
     */
    protected final String TAG = this.getClass().getSimpleName();
    private Unbinder mUnbinder;
    protected P mPresenter;

    //沉浸式配置
    protected com.gyf.barlibrary.d_2 mImmersionBar;

    //RefreshView---------------------------------------------------

    protected boolean mError = true;
    /**
     * mNoData and mError start true and are set back to true whenever initEmptyViews runs; this
     * class never reads them.
     */
    protected boolean mNoData = true;

    /**
     * 是否开启loadmore功能，默认不开启
     */
    protected boolean isEnableLoadmore = false;

    /**
     * 布局id，默认是view_refresh_loadmore
     */
    protected int mLoadMoreLayoutRes = R.layout.view_refresh_loadmore;
    /**
     * initEmptyViews inflates these two layouts for the empty and error views, so a subclass can
     * swap them before that call.
     */
    protected int mNoDataLayoutRes = R.layout.view_empty_order;
    protected int mErrorLayoutRes = R.layout.view_error;

    /**
     * 提供的每个控件
     */
    protected TwinklingRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    /**
     * This class never creates the adapter. initRecycleViews attaches it and
     * initLoadMoreFooterViews passes it to the footer, so the subclass must assign it before
     * initData runs.
     */
    protected BaseQuickAdapter mAdapter;
    /**
     * Created only when mLoadMoreLayoutRes is positive, and handleListMessage tests the same
     * condition before using it.
     */
    protected LoadMoreFooterView mLoadMoreView;
    protected View notDataView;
    protected View errorView;


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // g.a gets the first chance to build each view by tag name, and the platform inflater runs
        // only when it returns null.
        View view = g.a(name, context, attrs);
        return view != null ? view : super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure in initView or setContentView is only printed, so onCreate still goes on to
        // the status bar and initData even without a content view.
        try {
            int layoutResID = initView(savedInstanceState);
            //如果initView返回0,框架则不会调用setContentView(),当然也不会 Bind ButterKnife
            if (layoutResID != 0) {
                setContentView(layoutResID);
                mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // initData runs last because it looks up views by id in the layout that was set above.
        initData(savedInstanceState);
    }

    protected void initImmersionBar() {
        mImmersionBar = com.gyf.barlibrary.d_2.a(this);
        mImmersionBar.a();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both ids are expected in the subclass layout; if a lookup yields null, the matching hook
        // below returns early.
        mRefreshLayout = (TwinklingRefreshLayout) ViewFindUtils.find(this, R.id.id_common_refreshlayout);
        mRecyclerView = (RecyclerView) ViewFindUtils.find(this, R.id.id_common_recycleview);
        initRefreshViews();
        initRecycleViews();
        initLoadMoreFooterViews();
    }

    /**
     * Each initRefreshViews call that finds a refresh layout creates a new header and stores it
     * here.
     */
    public MeituanRefreshView headerView;

    /**
     * 初始化刷新控件的hook，如果想改变刷新控件如LoadMoreView可以在这里修改
     */
    protected void initRefreshViews() {
        if (null == mRefreshLayout) {
            return;
        }

        headerView = new MeituanRefreshView(this);
        mRefreshLayout.setHeaderView(headerView);
        new CustomLoadMoreView(this);

        // isEnableLoadmore is read at this point, so a subclass must set it in a field initializer
        // or before initData; a later change only affects handleListMessage.
        mRefreshLayout.setEnableLoadmore(isEnableLoadmore);
        if(isEnableLoadmore) {
            mRefreshLayout.setAutoLoadMore(true);
        } else {
            mRefreshLayout.setEnableOverScroll(false);
        }
        mRefreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.g() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The request is posted 500 ms later on a Handler bound to the calling main
                // thread, and it is dropped if no presenter is set when it fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPresenter != null) {
                            requestRefresh(true);
                        }
                    }
                }, 500L);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Unlike pull-down, load-more calls requestRefresh(false) at once, with no delay.
                super.onLoadMore(refreshLayout);
                if (mPresenter != null) {
                    requestRefresh(false);
                }
            }
        });
    }

    /**
     * 初始化列表控件的hook，如果想改变列表控件如局部MarginDecoration可以在这里修改
     */
    protected void initRecycleViews() {
        if (null == mRecyclerView) {
            return;
        }
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        a_2.a(mRecyclerView, manager);
        // Whatever mAdapter holds at this moment is attached; if it is still null, the list gets
        // no adapter.
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化加载更多布局
     */
    protected void initLoadMoreFooterViews() {
        // A layout id of zero or less turns the footer off entirely, and mLoadMoreView then stays
        // null.
        if (mLoadMoreLayoutRes > 0) {
            mLoadMoreView = new LoadMoreFooterView(this, mLoadMoreLayoutRes);
            mLoadMoreView.fillView(mRecyclerView, mAdapter);
            mLoadMoreView.setMoreOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A footer tap makes the same requestRefresh(false) call as the pull-up
                    // gesture.
                    requestRefresh(false);
                }
            });
        }
    }

    /**
     * 初始化无数据与错误提示
     */
    protected void initEmptyViews() {
        // Must run after mAdapter is set, because the empty view is attached through it. Inflating
        // with the list's parent supplies layout params without adding the view to that parent.
        if (null == mRecyclerView) {
            return;
        }
        mError = true;
        mNoData = true;

        // 创建空数据布局
        notDataView = getLayoutInflater().inflate(mNoDataLayoutRes, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 空数据布局点击事件
            }
        });
        errorView = getLayoutInflater().inflate(mErrorLayoutRes, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 错误布局点击事件
            }
        });
        mAdapter.setEmptyView(R.layout.view_empty_order, (ViewGroup) mRecyclerView.getParent());
    }

    /**
     * Codes 14, 15, 16, 17 and 800 each belong to a single handler, so a message passes through
     * all three but acts in at most one.
     */
    public void handleMessageDefault(Message msg) {
        handleListMessage(msg);// 列表相关
        handleLoadingMessage(msg);// 显示/隐藏加载loading
        handleTokenMessage(msg);// Token 过期
    }

    public void handleTokenMessage(Message msg) {
        // Code 800 hides the waiting dialog before opening the login flow and finishing, so the
        // dialog is not left showing over a closed activity.
        switch (msg.a) {
            // Token 过期，跳转登录
            case 800:
                LoadingView.hideWaiting(this);
                AppActivityUtil.tokenForawordActivity(this);
                finish();
                break;
        }
    }

    public void handleLoadingMessage(Message msg) {
        switch (msg.a) {
            // 显示loading
            case 16:
                LoadingView.showWaitingAlways(this);
                break;
            // 隐藏loading
            case 17:
                LoadingView.hideWaiting(this);
                break;
        }
    }

    public void handleListMessage(Message msg) {
        // This guard mirrors initLoadMoreFooterViews: when the footer was skipped, mLoadMoreView
        // is null and both codes are ignored.
        if (mLoadMoreLayoutRes > 0) {
            switch (msg.a) {
                // 上拉加载数据
                case 14:
                    mLoadMoreView.more();
                    // Alongside the footer, the refresh layout's pull-up is switched back on for
                    // code 14 and off for code 15, so the gesture stops after the last page, but
                    // only when load-more was enabled at setup.
                    if (isEnableLoadmore && mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadmore(true);
                    }
                    break;
                // 到末尾后获取数据量小于default
                case 15:
                    mLoadMoreView.end();
                    if (isEnableLoadmore && mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                    break;
            }
        }
    }

    /**
     * view与presenter绑定
     *
     * @param presenter
     */
    @Override
    public void setPresenter(P presenter) {
        // Stores the presenter that the refresh callbacks check before they call requestRefresh.
        mPresenter = presenter;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After a restore, a presenter that is already set is kept, and obtainPresenter is called
        // only when none is present.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the unbind when nothing was bound, which includes the case where initView returned
        // 0 and the field stayed null.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        // With the presenter cleared, a refresh still pending on the Handler does nothing once it
        // fires after destruction.
        mPresenter = null;
        mUnbinder = null;
        //移除沉浸式
        if (mImmersionBar != null) {
            mImmersionBar.b();
        }
    }

    /**
     * 是否使用沉浸状态栏
     *
     * @return
     */
    protected boolean isImmersionBarEnabled() {
        // A subclass returns false to skip initImmersionBar; mImmersionBar then stays null and
        // onDestroy leaves it alone.
        return true;
    }

    /**
     * 是否使用EventBus
     *
     * @return
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 这个Activity是否会使用Fragment
     *
     * @return
     */
    @Override
    public boolean useFragment() {
        return true;
    }

}
