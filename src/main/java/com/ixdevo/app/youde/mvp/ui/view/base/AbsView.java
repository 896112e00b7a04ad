/*
 * Base for the empty-state view a quick adapter shows when its list has no items. fillView refuses
 * null data or an empty List and returns false. Otherwise getView inflates the subclass's
 * getContentRes layout, binds annotated fields to it, lets initView fill it from the data and
 * installs it with setEmptyView. Although the class extends View, the inflated layout is what
 * appears, not this object.
 */
package com.ixdevo.app.youde.mvp.ui.view.base;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 加载View基类
 */
public abstract class AbsView<T> extends View {
    protected Activity mActivity;
    protected LayoutInflater mInflate;

    public AbsView(Context context) {
        super(context);
        // Every constructor casts the context to Activity, so passing any other kind of Context
        // throws ClassCastException.
        mActivity = (Activity) context;
        mInflate = LayoutInflater.from(mActivity);
    }

    public AbsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mActivity = (Activity) context;
        mInflate = LayoutInflater.from(mActivity);
    }

    public AbsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (Activity) context;
        mInflate = LayoutInflater.from(mActivity);
    }

    public boolean fillView(T t, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        if (t == null)
            return false;
        if (t instanceof List && ((List) t).size() == 0)
            return false;
        getView(t, recyclerView, adapter);
        return true;
    }

    protected void getView(T t, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        View view = mInflate.inflate(getContentRes(), (ViewGroup) recyclerView.getParent(), false);
        ButterKnife.bind(this, view);
        initView(t);
        adapter.setEmptyView(view);
    }

    /**
     * 填充EmptyView布局
     */
    protected abstract int getContentRes();

    /**
     * 初始化View
     */
    protected abstract void initView(T t);
}
