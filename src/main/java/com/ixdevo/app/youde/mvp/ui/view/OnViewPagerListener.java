package com.ixdevo.app.youde.mvp.ui.view;

/**
 * Page events of ViewPagerLayoutManager (one full-screen item per page).
 */
public interface OnViewPagerListener {

    /**
     * The first page has been laid out.
     */
    void onInitComplete();

    /**
     * The page at position has left the screen; isNext is true when the user moved forward.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * The page at position has settled on screen; isBottom is true for the last page.
     */
    void onPageSelected(int position, boolean isBottom);
}
