// Stand-in for TwinklingRefreshLayout's pull-down listener set by TwinklingRefreshLayout.a(f) (library not served).
package com.lcodecore.tkrefreshlayout;

public interface f {
    void onRefresh(TwinklingRefreshLayout refreshLayout);

    void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction);

    /** The pull was released before the refresh threshold. */
    void onRefreshCanceled();

    /** The header has gone back after a refresh ended. */
    void onBackRefresh();
}
