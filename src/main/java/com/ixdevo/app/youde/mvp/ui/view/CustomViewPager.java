/*
 * A ViewPager that sizes itself by one registered page. onMeasure measures the view stored for
 * mCurrentPosition with unlimited height and, if it reports any height, forces the pager to
 * exactly that height. setObjectForPosition fills the map and resetHeight picks the position and
 * asks for a new layout, so both must have run before the size changes.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager as tall as the page it shows. Pages register their root view with
 * setObjectForPosition; resetHeight(position) makes the pager take that page's height, so the
 * pager can sit inside a scroll view.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Registered page views by position; a later registration for the same position replaces the
     * earlier one.
     */
    private final Map<Integer, View> mChildrenViews = new HashMap<>();
    private int mCurrentPosition;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mChildrenViews.get(mCurrentPosition);
        if (child != null) {
            // An UNSPECIFIED height lets the page report its full content height, not the space
            // the parent offers.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            // A page of zero height, or no registered page, leaves the incoming spec unchanged.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sizes the pager to the page at position (once its view is registered).
     */
    public void resetHeight(int position) {
        mCurrentPosition = position;
        requestLayout();
    }

    /**
     * Registers the root view of the page at position. A null view is ignored.
     */
    public void setObjectForPosition(View view, int position) {
        if (view == null) return;
        mChildrenViews.put(position, view);
    }
}
