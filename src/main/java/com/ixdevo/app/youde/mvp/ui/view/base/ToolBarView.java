/*
 * Base for setting up an existing Toolbar rather than inflating a new layout. fillView stores the
 * data in mEntity, binds the subclass's annotated fields to views inside the toolbar, then calls
 * initView with the data and a back flag.
 */
package com.ixdevo.app.youde.mvp.ui.view.base;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

/**
 * 配置Toolbar
 */

public abstract class ToolBarView<T> {
    protected Activity mActivity;
    protected LayoutInflater mInflate;
    protected T mEntity;

    public ToolBarView(Activity activity) {
        mActivity = activity;
        mInflate = LayoutInflater.from(activity);
    }

    /**
     * The two-argument form always passes true for isBack.
     */
    public boolean fillView(T t, Toolbar toolbar) {
        mEntity = t;
        getView(t, toolbar, true);
        return true;
    }

    public boolean fillView(T t, Toolbar toolbar, boolean isBack) {
        mEntity = t;
        getView(t, toolbar, isBack);
        return true;
    }

    protected void getView(T data, Toolbar toolbar, boolean isback) {
        ButterKnife.bind(this, toolbar);
        initView(data, isback);
    }

    /**
     * 初始化View
     */
    protected abstract void initView(T t, boolean isback);
}
