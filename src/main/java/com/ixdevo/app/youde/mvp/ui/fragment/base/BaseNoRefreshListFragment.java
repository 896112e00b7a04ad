/*
 * Base fragment for list screens without a refresh layout. onCreateView delegates to initView, and
 * initData finds the common RecyclerView, attaches mAdapter with a vertical LinearLayoutManager
 * through a_2.a, and adds a load-more footer whose click calls requestRefresh(false); mAdapter
 * must be assigned before initData, since both steps pass it on. initEmptyViews, when called,
 * builds a no-data view whose button opens OrderActivity and finishes the current activity, and
 * installs that view as the adapter's empty view. handleMessageDefault maps msg.a 14 and 15 to the
 * footer's more() and end(), 16 and 17 to LoadingView, and 800 to tokenForawordActivity followed
 * by finishing the activity.
 */
package com.ixdevo.app.youde.mvp.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.ui.activity.OrderActivity;
import com.ixdevo.app.youde.mvp.ui.view.IRefreshView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.footer.LoadMoreFooterView;

import me.jessyan.art.base.delegate.e;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

public abstract class BaseNoRefreshListFragment<P extends b_2> extends Fragment implements IRefreshView, e<P> {
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Both start true and are reset to true by initEmptyViews; no other code here reads them.
     */
    protected boolean mError = true;
    protected boolean mNoData = true;

    protected P mPresenter;
    protected BaseQuickAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    protected View notDataView;
    protected View errorView;
    /**
     * A value of 0 or less skips footer creation, and handleListMessage then ignores 14 and 15, so
     * the null mLoadMoreView is never called.
     */
    protected int mLoadMoreLayoutRes = R.layout.view_refresh_loadmore;
    protected int mNoDataLayoutRes = R.layout.view_empty_order;
    protected int mErrorLayoutRes = R.layout.view_error;
    protected LoadMoreFooterView mLoadMoreView;
    /**
     * Chooses between VISIBLE and INVISIBLE for the no-data view's submit button; INVISIBLE still
     * keeps its layout space.
     */
    protected boolean isShowEmptyViewButton=true;

    /**
     * Gives each instance a non-null arguments Bundle; setting it in the constructor places it
     * before any attachment, when the platform still accepts it.
     */
    public BaseNoRefreshListFragment() {
        // Required empty public constructor
        setArguments(new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The lookup starts from getView(), so the view from onCreateView must exist; a null
        // result makes initRecycleViews return early.
        mRecyclerView = ViewFindUtils.find(getView(), R.id.id_common_recycleview);
        initRecycleViews();
        initLoadMoreFooterViews();
    }

    protected void initRecycleViews(){
        if(mRecyclerView==null){
            return;
        }
        a_2.a(mRecyclerView, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void initLoadMoreFooterViews() {
        // The footer is created only for a positive layout id, and its click requests with false
        // and no presenter check.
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
        // Resets the flags, then inflates both views with the RecyclerView's parent supplying
        // layout params, without attaching them.
        mError=true;
        mNoData=true;
        notDataView =getLayoutInflater().inflate(mNoDataLayoutRes,(ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Any layout put in mNoDataLayoutRes must contain a TextView with id id_button_submit;
        // without one, findViewById returns null and the next call throws.
        TextView idButtonSumit = notDataView.findViewById(R.id.id_button_submit);
        if (isShowEmptyViewButton){
            idButtonSumit.setVisibility(View.VISIBLE);
        }else {
            idButtonSumit.setVisibility(View.INVISIBLE);
        }
        idButtonSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens OrderActivity, then finishes the host activity.
                AppActivityUtil.startActivity(getActivity(), OrderActivity.class);
                getActivity().finish();
            }
        });
        errorView = getLayoutInflater().inflate(mErrorLayoutRes,(ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Only notDataView becomes the adapter's empty view; errorView is kept in its field.
        mAdapter.setEmptyView(notDataView);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void handleMessageDefault(Message msg) {
        // Codes 14, 15, 16, 17 and 800 are distinct, so each message triggers at most one of the
        // three handlers.
        handleListMessage(msg);
        handleLoadingMessage(msg);
        handleTokenMessage(msg);
    }

    public void handleTokenMessage(Message msg) {
        // Hides the waiting indicator before forwarding, then finishes the host; getActivity()
        // must be non-null for finish() to succeed.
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
        // Same guard as footer creation: with no footer built, 14 and 15 are ignored.
        if(mLoadMoreLayoutRes>0){
            switch (msg.a) {
                case 14:
                    mLoadMoreView.more();
                    break;
                case 15:
                    mLoadMoreView.end();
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
        // A presenter supplied through setPresenter is kept; obtainPresenter is used only when
        // none exists.
        if (mPresenter == null) mPresenter = obtainPresenter();
    }

}
