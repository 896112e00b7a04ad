package com.ixdevo.app.youde.mvp.ui.view;

/**
 * A screen whose list can be pulled to refresh and loads more pages.
 */
public interface IRefreshView {

    /**
     * @param pullToRefresh true for a fresh first page, false for the next page
     */
    void requestRefresh(boolean pullToRefresh);
}
