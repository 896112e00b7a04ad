// Stand-in for the MVP framework's IActivity (library not served): what the framework asks of an MVP activity.
package me.jessyan.art.base.delegate;

import android.os.Bundle;

public interface d_2<P> {
    /** The layout to inflate, or 0 for none. */
    int initView(Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);

    P obtainPresenter();

    void setPresenter(P presenter);

    /** Whether the framework registers the activity with EventBus. */
    boolean useEventBus();

    /** Whether the framework watches the activity's fragments. */
    boolean useFragment();
}
