/*
 * Wires an optional pull-to-refresh layout into every screen built on this class. initData looks
 * the layout up by id, and initRefreshViews gives it a MeituanRefreshView header and turns
 * load-more off. On each pull it calls requestRefresh(true) after a short delay, but only while a
 * presenter exists.
 */
package com.ixdevo.app.youde.mvp.ui.activity.base;

import android.os.Bundle;
import android.os.Handler;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.g;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.ui.view.IRefreshView;
import com.ixdevo.app.youde.mvp.ui.view.ptr.MeituanRefreshView;

import me.jessyan.art.mvp.b_2;

/**
 * Base for a detail screen with a pull-to-refresh header around its content (R.id.id_common_refreshlayout).
 * Pull-up load more is off; subclasses call super.initData first and then use mRefreshLayout.
 */
public abstract class BaseImmersionBarRefreshActivity<P extends b_2> extends BaseImmersionBarActivity<P> implements IRefreshView {

    /**
     * Null when the layout has no id_common_refreshlayout, so subclasses check it before use.
     */
    protected TwinklingRefreshLayout mRefreshLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A layout without this id leaves mRefreshLayout null and skips the refresh setup.
        mRefreshLayout = (TwinklingRefreshLayout) ViewFindUtils.find(this, R.id.id_common_refreshlayout);
        initRefreshViews();
    }

    protected void initRefreshViews() {
        // A screen without the refresh view still works; it simply has no pull-to-refresh.
        if (mRefreshLayout == null) {
            return;
        }
        MeituanRefreshView headerView = new MeituanRefreshView(this);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new g() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The request runs 500 ms after the pull and is skipped once the presenter is
                // gone (after onDestroy).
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
}
