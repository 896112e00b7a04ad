/*
 * Passes every touch event that reaches the pager to one watcher, then dispatches it as usual. The
 * watcher only sees the touches and cannot stop or change what the pager does with them.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that also reports every touch to a watcher, without taking the touch from the
 * pager: the pages still turn as usual.
 */
public class SuperViewPager extends ViewPager {

    /**
     * Sees each touch event of the pager.
     */
    public interface OnTouchListener {
        void onTouch(MotionEvent event);
    }

    /**
     * At most one watcher; a new call replaces the old one, and null stops reporting.
     */
    private OnTouchListener mOnTouchListener;

    public SuperViewPager(Context context) {
        super(context);
    }

    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overload takes the pager's own interface; View's
     * setOnTouchListener(View.OnTouchListener) still exists beside it and can consume touches.
     */
    public void setOnTouchListener(OnTouchListener listener) {
        this.mOnTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnTouchListener != null) {
            // Called before any child or the pager handles the event, so the watcher also sees
            // touches that a page's views consume.
            mOnTouchListener.onTouch(ev);
        }
        // The real result is returned unchanged, so paging and child clicks work as before.
        return super.dispatchTouchEvent(ev);
    }
}
