// Stand-in for the Baidu map SDK's SDKInitializer (host SDK not available): nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private SDKInitializer() {
    }

    /**
     * Empty here; the real call must come before any MapView is created.
     */
    public static void initialize(Context context) {
    }
}
