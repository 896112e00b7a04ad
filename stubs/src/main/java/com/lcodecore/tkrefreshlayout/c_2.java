// Stand-in for TwinklingRefreshLayout's header view interface (library not served): the layout drives the header through it.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface c_2 {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    /** The header calls animEndListener.a() when its finish animation is over. */
    void onFinish(d_2 animEndListener);

    void reset();
}
