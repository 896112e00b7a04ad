/*
 * Shows a star score that cannot be changed by touch: both touch hooks answer false, so the stars
 * never take a gesture and every touch falls through to the views around them.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.willy.ratingbar.BaseRatingBar;

/**
 * A star bar that only shows a score (shops, goods, reviews in lists and details). It does not
 * react to touches, so a tap on it reaches the row or card around it.
 */
public class MyBaseRatingBar extends BaseRatingBar {

    public MyBaseRatingBar(Context context) {
        super(context);
    }

    public MyBaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never claims a gesture from the children, so the stars cannot start a rating change.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not consuming ACTION_DOWN means the rest of the gesture goes to the parent, so a tap
        // opens the surrounding row or card.
        return false;
    }
}
