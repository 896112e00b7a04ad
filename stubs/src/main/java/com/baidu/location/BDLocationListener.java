// Stand-in for the Baidu location SDK's BDLocationListener (host SDK not available): receives fixes from LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    // Hot-spot notices never come on this host; HomeFragment overrides it with @Override.
    default void onConnectHotSpotMessage(String s, int i) {
    }
}
