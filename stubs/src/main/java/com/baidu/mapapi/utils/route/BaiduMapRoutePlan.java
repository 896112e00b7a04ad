// Stand-in for the Baidu map SDK's BaiduMapRoutePlan (host SDK not available): the Baidu Map app is not installed here.
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {
    private BaiduMapRoutePlan() {
    }

    /** Route planning opens the Baidu Map app, which this host does not have: always fails. */
    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        if (option == null || option.startPoint == null || (option.endPoint == null && option.endName == null)) {
            throw new IllegalArgumentException("route needs a start point and an end point or name");
        }
        throw new IllegalStateException("Baidu Map app not available");
    }
}
