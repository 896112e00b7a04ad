/*
 * Turns a linear list into pages and reports page events. When the RecyclerView is attached, a
 * PagerSnapHelper makes scrolls stop on one item, and a child attach listener reports the first
 * page and each page that leaves. When scrolling goes idle, the snapped page is reported as
 * selected. The two scroll methods record the sign of the last step, which release events use as
 * the direction.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A LinearLayoutManager that turns a list of full-screen items into pages: a fling stops on one
 * item, and OnViewPagerListener hears when the first page is shown, when a page settles and when
 * a page leaves the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * Created with the manager; it only takes effect once attached in onAttachedToWindow.
     */
    private PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    // Sign of the last scroll step: >= 0 means moving to the next page.
    private int mDrift;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // The first item attached means the first page is on screen.
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (mOnViewPagerListener != null) {
                        // A last step of 0, before any scroll, also counts as moving forward.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Skips attaching when any fling listener is already set, including this helper from an
        // earlier attach, since SnapHelper refuses to attach over a different one.
        if (view.getOnFlingListener() == null) {
            mPagerSnapHelper.attachToRecyclerView(view);
        }
        // Added on each attach and removed on detach, so repeated attaches do not double the
        // callbacks.
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            // The snap view is the child the helper would centre, so at rest it is the page on
            // screen.
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                // With 10 items, position 9 is reported as the bottom.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Positive dy scrolls towards later positions.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }
}
