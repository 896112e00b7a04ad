// Stand-in for the Baidu map SDK's Marker (host SDK not available): a marker kept by BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker {
    final LatLng position;
    final BitmapDescriptor icon;
    final int zIndex;
    final float anchorX;
    final float anchorY;
    private Bundle extraInfo;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        zIndex = options.zIndex;
        anchorX = options.anchorX;
        anchorY = options.anchorY;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
