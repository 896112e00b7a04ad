/*
 * Base for footer rows added under a quick-adapter list. A subclass sets mLoadMoreLayoutRes before
 * fillView, and fillView then inflates that layout, binds the subclass's annotated views to it,
 * runs initView and adds the view as an adapter footer.
 */
package com.ixdevo.app.youde.mvp.ui.view.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 加载更多View基类
 */
public abstract class AbsFooterView<T> {
    protected Activity mActivity;
    protected LayoutInflater mInflate;
    /**
     * Layout inflated by getView. This class never assigns it, so it stays 0 unless set before
     * fillView runs.
     */
    protected int mLoadMoreLayoutRes;

    public AbsFooterView(Activity mActivity) {
        this.mActivity = mActivity;
        mInflate = LayoutInflater.from(mActivity);
    }

    public boolean fillView(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        getView(recyclerView, adapter);
        return true;
    }

    protected void getView(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        View view = mInflate.inflate(mLoadMoreLayoutRes, (ViewGroup) recyclerView.getParent(), false);
        ButterKnife.bind(this, view);
        initView();
        adapter.addFooterView(view);
    }

    /**
     * 初始化View
     */
    protected abstract void initView();
}
