// Stand-in for AutoLayout's AutoFrameLayout (library not served): only its LayoutParams are used (by the app's AutoCardView).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Only this two-argument constructor exists here, and there is no onMeasure override, so children
 * are never rescaled when measured as they are in the library.
 */
public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            AutoScale.apply(this, c, attrs);
        }
    }
}
