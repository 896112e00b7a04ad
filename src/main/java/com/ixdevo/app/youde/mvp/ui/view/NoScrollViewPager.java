/*
 * Keeps the pager from turning pages on touch. Only code can change the page, and the one-argument
 * setCurrentItem always jumps there without animation.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that does not turn pages by swiping; pages change only through setCurrentItem
 * (tabs). Touches go on to the page's own views.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The pager never takes a gesture from its pages, so their lists and buttons get the
        // touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that reach the pager itself are ignored, so a swipe never drags a page.
        return false;
    }

    /**
     * Tab changes jump straight to the page, without the sliding animation.
     */
    @Override
    public void setCurrentItem(int item) {
        // Only this overload is changed; setCurrentItem(item, true) still animates.
        super.setCurrentItem(item, false);
    }
}
