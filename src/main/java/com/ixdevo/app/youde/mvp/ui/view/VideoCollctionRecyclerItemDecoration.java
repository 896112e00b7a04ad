/*
 * Sets gaps between the cells of a grid so every cell keeps the same width. Each cell gives up the
 * same total horizontal space, split by its column, and cells after the first row get a top gap.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps around the cells of a grid: space is the gap in px, spanCount the number of columns.
 */
public class VideoCollctionRecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int spanCount;

    public VideoCollctionRecyclerItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position and get no offsets; a span count of 0 or
        // less also sets none.
        if (position < 0 || spanCount <= 0) return;
        int column = position % spanCount;
        // Each column gives up the same total width, so all cells keep the same size.
        outRect.left = column * space / spanCount;
        // Example with space 30 and 3 columns: column 0 gets 0/20, column 1 10/10, column 2 20/0
        // (left/right), so each cell loses 20px and neighbours are 30px apart.
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            // The first row has no top gap, so the grid starts flush.
            outRect.top = space;
        }
    }
}
