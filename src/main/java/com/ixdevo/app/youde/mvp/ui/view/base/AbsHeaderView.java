/*
 * Base for header rows placed above a quick-adapter list and built from one data object. fillView
 * returns false for null data or an empty List so callers can skip the header. Otherwise it keeps
 * the data in mEntity, inflates getContentRes, binds views, passes the data to initView and
 * registers the view as an adapter header. The view stays in mView for getView().
 */
package com.ixdevo.app.youde.mvp.ui.view.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class AbsHeaderView<T> {
    protected Activity mActivity;
    protected LayoutInflater mInflate;
    protected T mEntity;
    protected View mView;

    public AbsHeaderView(Activity mActivity) {
        this.mActivity = mActivity;
        mInflate = LayoutInflater.from(mActivity);
    }

    public boolean fillView(T t, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        if (t == null)
            return false;
        if (t instanceof List && ((List) t).size() == 0)
            return false;
        mEntity = t;
        getView(t, recyclerView, adapter);
        return true;
    }

    protected void getView(T t, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        // Inflated with the RecyclerView's parent but not attached to it, so its layout params
        // resolve while the adapter decides where it goes.
        mView = mInflate.inflate(getContentRes(), (ViewGroup) recyclerView.getParent(), false);
        ButterKnife.bind(this, mView);
        initView(t);
        adapter.addHeaderView(mView);
    }

    /**
     * 填充HeaderView布局
     */
    protected abstract int getContentRes();

    /**
     * 初始化View
     */
    protected abstract void initView(T t);

    public View getView() {
        return mView;
    }
}
