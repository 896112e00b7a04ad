/*
 * Base fragment for list screens with pull-to-refresh, optional pull-up load-more and a tappable
 * load-more footer. initData, after the optional immersion setup, looks up the common refresh
 * layout and RecyclerView by id, then configures in order the refresh header and listener, the
 * RecyclerView with mAdapter, and the footer; mAdapter and isEnableLoadmore must already be set,
 * because these steps read them. Pull-down calls requestRefresh(true) after 500 ms, while
 * load-more and footer clicks call requestRefresh(false) at once. handleMessageDefault routes
 * msg.a 14 and 15 to the footer and load-more switches, 16 and 17 to LoadingView, and 800 to
 * tokenForawordActivity plus finishing the activity.
 */
package com.ixdevo.app.youde.mvp.ui.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.d_2;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.g;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.ui.view.IRefreshView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.footer.LoadMoreFooterView;
import com.ixdevo.app.youde.mvp.ui.view.ptr.CustomLoadMoreView;
import com.ixdevo.app.youde.mvp.ui.view.ptr.MeituanRefreshView;

import me.jessyan.art.base.delegate.e;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

public abstract class BaseImmersionBarRefreshListFragment<P extends b_2> extends Fragment implements IRefreshView, e<P> {
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Both flags start true and are set back to true by initEmptyViews; nothing else in this class
     * reads or changes them.
     */
    protected boolean mError = true;
    protected boolean mNoData = true;
    /**
     * Read by initRefreshViews during initData, so a subclass must set it before then;
     * handleListMessage also checks it before toggling load-more.
     */
    protected boolean isEnableLoadmore=false;
    protected P mPresenter;
    protected BaseQuickAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    protected TwinklingRefreshLayout mRefreshLayout;
    protected MeituanRefreshView headerView;
    protected View notDataView;
    protected View errorView;
    /**
     * Kept in a field after initRecycleViews creates it; stays null when no RecyclerView was
     * found.
     */
    protected LinearLayoutManager linearLayoutManager;
    /**
     * A value of 0 or less disables the footer: initLoadMoreFooterViews then creates no
     * mLoadMoreView, and handleListMessage skips its switch, so the null footer is never touched.
     */
    protected int mLoadMoreLayoutRes = R.layout.view_refresh_loadmore;
    protected int mNoDataLayoutRes = R.layout.view_empty_order;
    protected int mErrorLayoutRes = R.layout.view_error;
    protected LoadMoreFooterView mLoadMoreView;
    private CustomLoadMoreView customLoadMoreView;
    protected d_2 mImmersionBar;

    public BaseImmersionBarRefreshListFragment() {
        // Required empty public constructor
        setArguments(new Bundle());
    }

    protected boolean isImmersionBarEnabled(){
        return true;
    };

    protected void initImmersionBar() {
        mImmersionBar = d_2.a(this);
        mImmersionBar.a();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if(isImmersionBarEnabled()){
            initImmersionBar();
        }
        mRefreshLayout = ViewFindUtils.find(getView(), R.id.id_common_refreshlayout);
        mRecyclerView = ViewFindUtils.find(getView(), R.id.id_common_recycleview);
        initRefreshViews();
        initRecycleViews();
        initLoadMoreFooterViews();
    }

    protected void initRefreshViews() {
        if (mRefreshLayout == null) {
            return;
        }
        headerView = new MeituanRefreshView(getActivity());
        mRefreshLayout.setHeaderView(headerView);
        // With isEnableLoadmore false, load-more and over-scroll are both off; with it true, auto
        // load-more is turned on. The custom bottom view is set in either case.
        mRefreshLayout.setEnableLoadmore(isEnableLoadmore);
        customLoadMoreView = new CustomLoadMoreView(getActivity());
        mRefreshLayout.setBottomView(customLoadMoreView);
        if(isEnableLoadmore){
            mRefreshLayout.setAutoLoadMore(true);
        }else {
            mRefreshLayout.setEnableOverScroll(false);
        }
        mRefreshLayout.setOnRefreshListener(new g() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pull-down is delayed 500 ms on a Handler bound to the callback thread's Looper;
                // if mPresenter is null at that time, nothing is requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mPresenter!=null){
                            requestRefresh(true);
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more calls requestRefresh(false) immediately, with no delay, and only when
                // a presenter is set.
                super.onLoadMore(refreshLayout);
                if(mPresenter!=null){
                    requestRefresh(false);
                }
            }
        });
    }

    protected void initRecycleViews(){
        if(mRecyclerView==null){
            return;
        }
        // Vertical and not reversed; passed with the RecyclerView to a_2.a before the adapter is
        // attached.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        a_2.a(mRecyclerView, linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void initLoadMoreFooterViews() {
        // Creates the footer only for a positive layout id; its click calls requestRefresh(false)
        // without the presenter check that the refresh listener makes.
        if(mLoadMoreLayoutRes>0){
            mLoadMoreView = new LoadMoreFooterView(getActivity(), mLoadMoreLayoutRes);
            mLoadMoreView.fillView(mRecyclerView, mAdapter);
            mLoadMoreView.setMoreOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRefresh(false);
                }
            });
        }
    }

    protected void initEmptyViews(){
        if(mRecyclerView==null){
            return;
        }
        // Resets both flags, then inflates the no-data and error views against the RecyclerView's
        // parent for layout params, without attaching them.
        mError=true;
        mNoData=true;
        notDataView =getLayoutInflater().inflate(mNoDataLayoutRes,(ViewGroup) mRecyclerView.getParent(), false);
        // An empty click listener makes the view clickable, so taps on it are consumed and not
        // passed to the views beneath.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        errorView = getLayoutInflater().inflate(mErrorLayoutRes,(ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mAdapter.setEmptyView(R.layout.view_empty_order,(ViewGroup) mRecyclerView.getParent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when the immersion setup was disabled and mImmersionBar stayed null.
        if(mImmersionBar!=null){
            mImmersionBar.b();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-invokes a() on mImmersionBar whenever a hidden fragment is shown again.
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.a();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void handleMessageDefault(Message msg) {
        // Runs all three handlers in order; since 14, 15, 16, 17 and 800 are distinct, each
        // message hits at most one branch.
        handleListMessage(msg);
        handleLoadingMessage(msg);
        handleTokenMessage(msg);
    }

    public void handleTokenMessage(Message msg) {
        if (msg.a==800){
            LoadingView.hideWaiting(getActivity());
            AppActivityUtil.tokenForawordActivity(getActivity());
            getActivity().finish();
        }
    }

    public void handleLoadingMessage(Message msg) {
        switch (msg.a) {
            case 16: {
                LoadingView.showWaitingAlways(getActivity());
                break;
            }
            case 17: {
                LoadingView.hideWaiting(getActivity());
                break;
            }
        }
    }

    public void handleListMessage(Message msg) {
        // Example with isEnableLoadmore true: 15 calls end() on the footer and turns off load-more
        // and over-scroll; a later 14 calls more() and turns load-more back on, but over-scroll
        // stays off because nothing here re-enables it. With isEnableLoadmore false, only the
        // footer changes.
        if(mLoadMoreLayoutRes>0){
            switch (msg.a) {
                case 14:
                    mLoadMoreView.more();
                    if(isEnableLoadmore){
                        if(mRefreshLayout!=null){
                            mRefreshLayout.setEnableLoadmore(true);
                        }
                    }
                    break;
                case 15:
                    mLoadMoreView.end();
                    if(isEnableLoadmore){
                        if(mRefreshLayout!=null){
                            mRefreshLayout.setEnableLoadmore(false);
                            mRefreshLayout.setEnableOverScroll(false);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Keeps a presenter given through setPresenter; otherwise obtainPresenter fills it.
        if (mPresenter == null) mPresenter = obtainPresenter();
    }

}
