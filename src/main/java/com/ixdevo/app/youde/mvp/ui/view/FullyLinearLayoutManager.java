/*
 * A LinearLayoutManager whose only change is forcing auto-measure on. A wrap_content RecyclerView
 * inside a scrolling parent is then sized by laying out all its items.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for lists inside a scroll view: measured with wrap_content, the list
 * lays out and takes the full height (or width) of all its items.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
