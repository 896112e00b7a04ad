/*
 * A NestedScrollView that reports each scroll change to up to two optional listeners, each stored
 * by its own setter. One listener receives both the new and the old offsets, and the other
 * receives only the new vertical offset. Each listener is checked for null on every callback, so
 * either one, both or neither may be set.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class CustomScrollView extends NestedScrollView {
    private boolean isNeedScroll = true;


    private OnScrollListener onScrollListener;
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private OnScrollViewListener onScrollViewListener = null;

    /**
     * Receives the left and top offsets after the change, followed by the offsets before it.
     */
    public interface OnScrollViewListener {
        public void onScrollChanged(int x, int y, int oldx, int oldy);
    }

    public void setOnScrollViewListener
            (OnScrollViewListener onScrollViewListener) {
        this.onScrollViewListener = onScrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view finishes its own scroll handling before any listener is
        // told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollViewListener != null) {
            onScrollViewListener.onScrollChanged(l, t, oldl, oldt);
        }
        if (onScrollListener != null) {
            // Only the new top offset is passed: a scroll from 0 to 120 reports 120.
            onScrollListener.onScroll(t);
        }

    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        public void onScroll(int scrollY);
    }
}
