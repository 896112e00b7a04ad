// Stand-in for the Baidu map SDK's OverlayOptions (host SDK not available): what BaiduMap.addOverlay takes.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    OverlayOptions() {
    }
}
