/*
 * Shared state for classic ListView and GridView adapters. It keeps the context, an inflater
 * created once from it, and the backing list, and answers count, item and id from that list.
 * Subclasses only have to write getView.
 */
package com.ixdevo.app.youde.mvp.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView/GridView adapters: holds the items and an inflater; subclasses build the
 * rows in getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Held as passed in, so later changes the caller makes to the list show only after
     * notifyDataSetChanged.
     */
    protected List<T> mData;

    public BaseListAdapter(Context context, List<T> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // A null list is kept as an empty one, so getCount never fails.
        mData = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids shift when items are inserted or removed.
        return position;
    }
}
