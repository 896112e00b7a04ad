/*
 * Wraps one Baidu LocationClient built from the given Context; listeners are passed straight to
 * it, and start and stop check isStarted first so that calling either one twice in a row has no
 * further effect.
 */
package com.ixdevo.app.youde.app.service.lbs;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 定位服务：包装百度定位的 LocationClient。Listeners registered here receive the fixes after
 * start(), until stop().
 */
public class LocationService {

    private LocationClient client;

    public LocationService(Context locationContext) {
        client = new LocationClient(locationContext);
    }

    /**
     * A null listener is ignored.
     */
    public void registerListener(BDLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    /**
     * Null is ignored, as in registerListener; removing a listener that was never added is left to
     * the client.
     */
    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
