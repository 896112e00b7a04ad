/*
 * Subclasses the design library's TabLayout so the app's layouts can name this class. Each of the
 * three constructors only passes its arguments to the matching library constructor, and all tab
 * behaviour comes from the library.
 */
package com.ixdevo.app.youde.mvp.ui.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab row, built on the design library's TabLayout: tabs with custom views
 * (Tab.setCustomView), a selected-tab listener, and syncing with a ViewPager through
 * setupWithViewPager. TabLayout.Tab and TabLayout.OnTabSelectedListener are the library's.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
