/*
 * A pull-to-refresh fragment with no immersion setup. onCreateView delegates to initView; initData
 * then finds the common refresh layout through getView() and installs a header with load-more
 * disabled, so only pull-down triggers requestRefresh(true), 500 ms after the refresh callback and
 * only with a presenter set. mPresenter is set by setPresenter or, if still null, by
 * obtainPresenter in onViewStateRestored. handleMessageDefault shows or hides LoadingView for
 * msg.a 16 and 17; for 800 it hides the indicator, calls tokenForawordActivity and finishes the
 * host activity.
 */
package com.ixdevo.app.youde.mvp.ui.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.g;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.ui.view.IRefreshView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.ptr.MeituanRefreshView;

import me.jessyan.art.base.delegate.e;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

public abstract class BaseRefreshFragment<P extends b_2> extends Fragment implements IRefreshView, e<P> {
    protected final String TAG = this.getClass().getSimpleName();
    protected P mPresenter;
    protected TwinklingRefreshLayout mRefreshLayout;

    /**
     * An empty Bundle set before attachment keeps getArguments() non-null for every instance.
     */
    public BaseRefreshFragment() {
        setArguments(new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs the view from onCreateView, since the lookup starts at getView().
        mRefreshLayout = ViewFindUtils.find(getView(), R.id.id_common_refreshlayout);
        initRefreshViews();
    }

    protected void initRefreshViews() {
        // A null lookup result skips all refresh setup.
        if (mRefreshLayout == null) {
            return;
        }
        MeituanRefreshView headerView = new MeituanRefreshView(getActivity());
        mRefreshLayout.setHeaderView(headerView);
        // Header only; load-more is switched off.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new g() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Delayed 500 ms on a Handler bound to the callback thread's Looper; if mPresenter
                // is still null then, no request is made.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPresenter != null) {
                            requestRefresh(true);
                        }
                    }
                }, 500);
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void handleMessageDefault(Message msg) {
        // The handlers match disjoint values, 16 and 17 versus 800, so at most one acts per
        // message.
        handleLoadingMessage(msg);
        handleErrorTokenMessage(msg);
    }

    public void handleErrorTokenMessage(Message msg) {
        // Hides the waiting indicator first, then forwards and finishes; getActivity() must be
        // non-null here.
        if (msg.a == 800) {
            LoadingView.hideWaiting(getActivity());
            AppActivityUtil.tokenForawordActivity(getActivity());
            getActivity().finish();
        }
    }

    public void handleLoadingMessage(Message msg) {
        // Values other than 16 and 17 have no effect.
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

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Fills mPresenter from obtainPresenter only if setPresenter left it null.
        if (mPresenter == null) mPresenter = obtainPresenter();
    }

}
