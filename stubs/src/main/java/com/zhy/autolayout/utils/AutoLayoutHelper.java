// Stand-in for AutoLayout's AutoLayoutHelper (library not served): used by the app's AutoCardView before measuring.
package com.zhy.autolayout.utils;

import android.view.ViewGroup;

public class AutoLayoutHelper {
    /**
     * The host is ignored here; the library's helper keeps it to rescale its children.
     */
    public AutoLayoutHelper(ViewGroup host) {
    }

    /**
     * The children's Auto* LayoutParams scaled their px sizes when they were made, so sizes the app
     * sets later are kept as they are; nothing is rescaled here.
     */
    public void adjustChildren() {
    }
}
