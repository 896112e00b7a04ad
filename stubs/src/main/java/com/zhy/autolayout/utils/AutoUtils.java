// Stand-in for AutoLayout's AutoUtils (library not served): rows are already scaled by their Auto* parents' LayoutParams.
package com.zhy.autolayout.utils;

import android.view.View;

/**
 * Unlike the library's, auto here leaves the view's own sizes and padding unscaled.
 */
public class AutoUtils {

    /**
     * Called on freshly inflated rows. The px sizes of children inside Auto* layouts were scaled when
     * their LayoutParams were made; sizes written in dp need no scaling, so nothing is left to do.
     */
    public static void auto(View view) {
    }
}
