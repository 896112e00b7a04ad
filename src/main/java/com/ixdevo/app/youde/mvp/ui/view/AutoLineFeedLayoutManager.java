/*
 * A RecyclerView layout manager that flows items into rows. On every pass onLayoutChildren binds
 * and places every item and records the total content height. scrollVerticallyBy then shifts the
 * placed children by a clamped amount. mVerticalOffset is shared by both, so a relayout keeps the
 * current scroll. All items are laid out at once, and nothing is recycled while scrolling.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right and starts a new line when the next item does not fit (tags,
 * labels). The list takes the height of all its lines when its height is wrap_content.
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    private final boolean isScrollEnabled;
    /**
     * Height of all lines plus the vertical padding from the last layout pass. scrollVerticallyBy
     * uses it as the scroll limit.
     */
    private int mTotalHeight;
    /**
     * How far the content is scrolled up, kept between 0 and mTotalHeight minus the view's height.
     */
    private int mVerticalOffset;

    /**
     * @param isScrollEnabled whether the lines may scroll inside the list (false inside list
     *                        rows, whose parent list scrolls)
     */
    public AutoLineFeedLayoutManager(Context context, boolean isScrollEnabled) {
        this.isScrollEnabled = isScrollEnabled;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure lets RecyclerView run the layout during measuring, so a wrap_content list
        // takes the size of its laid-out children.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first makes each pass start from an empty list while reusing the views already
        // bound.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            mTotalHeight = 0;
            mVerticalOffset = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // A new line starts when the item would pass the right edge (never for the first item
            // of a line, so an over-wide item still gets a line of its own).
            if (x + width > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            // Children are placed at their unscrolled y minus the offset, so the scroll survives a
            // relayout. Example with a width of 300, no padding and items 120 wide: the first goes
            // at x 0, the second at 120, and the third would end at 360 > 300, so it moves to x 0
            // on the next line.
            layoutDecoratedWithMargins(child, x, y - mVerticalOffset, x + width, y + height - mVerticalOffset);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        mTotalHeight = y + lineHeight + getPaddingBottom();
        // If the content shrank, the offset is clamped and the children are moved back down. For
        // example, an offset of 200 with maxOffset 150 moves them 50 down.
        int maxOffset = Math.max(0, mTotalHeight - getHeight());
        if (mVerticalOffset > maxOffset) {
            offsetChildrenVertical(mVerticalOffset - maxOffset);
            mVerticalOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mTotalHeight - getHeight());
        int travel = dy;
        // Example: at offset 30, a dy of -50 travels only -30. Returning the actual travel tells
        // RecyclerView how much of the scroll was used.
        if (mVerticalOffset + dy < 0) {
            travel = -mVerticalOffset;
        } else if (mVerticalOffset + dy > maxOffset) {
            travel = maxOffset - mVerticalOffset;
        }
        mVerticalOffset += travel;
        offsetChildrenVertical(-travel);
        return travel;
    }
}
