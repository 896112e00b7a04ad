// Stand-in for the MVP framework's IFragment (library not served): what the framework asks of an MVP fragment.
package me.jessyan.art.base.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface e<P> {
    View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);

    P obtainPresenter();

    void setPresenter(P presenter);

    /** Whether the framework registers the fragment with EventBus. */
    boolean useEventBus();

    void setData(Object data);
}
