/*
 * A TwinklingRefreshLayout that never takes touch events away from its children; dispatching is
 * left to the parent class.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CustomTwinklingRefreshLayout extends TwinklingRefreshLayout {

    public CustomTwinklingRefreshLayout(Context context) {
        // The shorter constructors chain to the three-argument one with null attributes and style
        // 0.
        this(context, null);
    }

    public CustomTwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /* 从不拦截触摸事件 */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no interception, this layout sees a gesture only when no child consumes it.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

}
