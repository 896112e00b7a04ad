/*
 * Base fragment for a pull-to-refresh list screen. After the view exists, initData finds the
 * TwinklingRefreshLayout and RecyclerView by id and sets them up in a fixed order: refresh header
 * and footer, then the list with mAdapter, then the load-more footer. Pulling down, pulling up or
 * tapping the footer all call requestRefresh, with true only for a pull-down. Presenter messages
 * go through handleMessageDefault, which turns load more on or off, shows or hides the loading
 * dialog, and leaves the screen when the code is 800. Subclasses must set mAdapter and the flag
 * and layout fields before initData runs, because setup reads them there.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.g;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.view.IRefreshView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.footer.LoadMoreFooterView;
import com.ixdevo.app.youde.mvp.ui.view.ptr.CustomLoadMoreView;
import com.ixdevo.app.youde.mvp.ui.view.ptr.MeituanRefreshView;

import me.jessyan.art.base.delegate.e;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

/**
 * The presenter type P fills mPresenter, either through setPresenter or through obtainPresenter in
 * onViewStateRestored.
 */
public abstract class BaseRefreshListFragment<P extends b_2> extends Fragment implements IRefreshView, e<P> {
    protected final String TAG = this.getClass().getSimpleName();
    protected P mPresenter;
    protected RecyclerView mRecyclerView;

    protected TwinklingRefreshLayout mRefreshLayout;
    protected BaseQuickAdapter mAdapter;
    protected View notDataView;
    protected View errorView;
    protected LoadMoreFooterView mLoadMoreView;

    protected boolean mError = true;
    protected boolean mNoData = true;
    /**
     * Read both during setup and in handleListMessage, so it must be set before initData runs to
     * affect the layout.
     */
    protected boolean isEnableLoadmore = false;
    /**
     * A value of 0 or less skips building the footer, and handleListMessage then skips more() and
     * end().
     */
    protected int mLoadMoreLayoutRes = R.layout.view_refresh_loadmore;
    protected int mNoDataLayoutRes = R.layout.view_empty_order;
    protected int mErrorLayoutRes = R.layout.view_error;

    /**
     * When false, the button is made INVISIBLE rather than GONE, so it still takes up its space.
     */
    protected boolean isShowEmptyViewButton = true;

    public BaseRefreshListFragment() {
        // An empty Bundle is attached at construction, so getArguments() has a Bundle that
        // subclasses can fill.
        Bundle args = new Bundle();
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData later searches this returned layout for the common refresh-layout and list ids.
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getView() only returns the view after onCreateView has run. If the layout lacks an id,
        // find gives null, and the two init methods that follow return early.
        mRefreshLayout = (TwinklingRefreshLayout) ViewFindUtils.find(getView(), R.id.id_common_refreshlayout);
        mRecyclerView = (RecyclerView) ViewFindUtils.find(getView(), R.id.id_common_recycleview);

        // initLoadMoreFooterViews runs last because it attaches the footer to both mRecyclerView
        // and mAdapter.
        initRefreshViews();
        initRecycleViews();
        initLoadMoreFooterViews();
    }

    protected void initRefreshViews() {
        if (mRefreshLayout == null) {
            return;
        }

        MeituanRefreshView headerView = new MeituanRefreshView(getActivity());
        mRefreshLayout.setHeaderView(headerView);
        // Load more starts disabled unless the subclass opted in, and handleListMessage toggles it
        // per page after that.
        mRefreshLayout.setEnableLoadmore(isEnableLoadmore);

        CustomLoadMoreView bottomView = new CustomLoadMoreView(getActivity());
        mRefreshLayout.setBottomView(bottomView);
        if (isEnableLoadmore) {
            mRefreshLayout.setAutoLoadMore(true);
            mRefreshLayout.setEnableOverScroll(true);
        }

        mRefreshLayout.setOnRefreshListener(new g() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The refresh request is posted 500 ms later on this thread's looper, and the
                // presenter is checked when it fires, not when the user pulls.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPresenter != null) {
                            requestRefresh(true);
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (mPresenter != null) {
                    // Unlike a refresh, a page request is sent at once, with false.
                    requestRefresh(false);
                }
            }
        });
    }

    protected void initRecycleViews() {
        if (mRecyclerView == null) {
            return;
        }
        // Uses a vertical, non-reversed LinearLayoutManager.
        a_2.a(mRecyclerView, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // mAdapter must already be assigned by the subclass, or the list gets no adapter.
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void initLoadMoreFooterViews() {
        // The same positive-id check guards mLoadMoreView in handleListMessage, so the footer is
        // never touched if it was not built.
        if (mLoadMoreLayoutRes > 0) {
            mLoadMoreView = new LoadMoreFooterView(getActivity(), mLoadMoreLayoutRes);
            mLoadMoreView.fillView(mRecyclerView, mAdapter);
            mLoadMoreView.setMoreOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the footer asks for the next page, the same as pulling up.
                    requestRefresh(false);
                }
            });
        }
    }

    /**
     * initData does not call this, so subclasses call it once mAdapter exists. It replaces both
     * views each time it runs.
     */
    protected void initEmptyViews() {
        if (mRecyclerView == null) {
            return;
        }
        mError = true;
        mNoData = true;
        //notDataView
        notDataView = getLayoutInflater().inflate(mNoDataLayoutRes, (ViewGroup) mRecyclerView.getParent(), false);
        // An empty listener makes the view clickable, so taps on the empty state are used up there
        // instead of passing through.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The empty layout must contain id_button_submit as a TextView, or the cast or the later
        // calls fail.
        TextView view = (TextView) notDataView.findViewById(R.id.id_button_submit);

        if (isShowEmptyViewButton) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the main activity to index 0 and then closes this fragment's activity.
                MainActivity.getInstance().selectIndex(0);
                getActivity().finish();
            }
        });


        //errorView
        errorView = getLayoutInflater().inflate(mErrorLayoutRes, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Only the no-data view becomes the adapter's empty view; errorView is kept in its field
        // for subclasses.
        mAdapter.setEmptyView(notDataView);

    }

    /**
     * Codes 14, 15, 16, 17 and 800 each match only one handler, so a message acts in at most one
     * place; other codes do nothing.
     */
    public void handleMessageDefault(Message message) {
        handleListMessage(message);
        handleLoadingMessage(message);
        handleTokenMessage(message);

    }

    public void handleTokenMessage(Message message) {
        switch (message.a) {
            // token expired
            case 800:
                // The waiting dialog is hidden before forwarding, so it does not stay on screen
                // after the activity finishes.
                LoadingView.hideWaiting(getActivity());
                AppActivityUtil.tokenForawordActivity(getActivity());
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }

    public void handleLoadingMessage(Message message) {
        switch (message.a) {
            // show loading
            case 16:
                // Shown with showWaitingAlways until a code 17 message hides it.
                LoadingView.showWaitingAlways(getActivity());
                break;
            // hide loading
            case 17:
                LoadingView.hideWaiting(getActivity());
                break;
        }
    }

    public void handleListMessage(Message message) {
        switch (message.a) {
            // more pages available
            case 14:
                if (mLoadMoreLayoutRes > 0) {
                    // The footer switches to its "more" state.
                    mLoadMoreView.more();
                }

                if (isEnableLoadmore && mRefreshLayout != null) {
                    // Pull-up load more comes back only for subclasses that enabled it.
                    mRefreshLayout.setEnableLoadmore(true);
                }
                break;

            // no more pages
            case 15:
                if (mLoadMoreLayoutRes > 0) {
                    mLoadMoreView.end();
                }

                if (isEnableLoadmore && mRefreshLayout != null) {
                    // Turned off so the user cannot pull for pages that do not exist.
                    mRefreshLayout.setEnableLoadmore(false);
                }
                break;
        }
    }

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // obtainPresenter runs only when none was set, so a presenter passed in through
        // setPresenter is kept on restore.
        if (mPresenter == null) {
            this.mPresenter = obtainPresenter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
