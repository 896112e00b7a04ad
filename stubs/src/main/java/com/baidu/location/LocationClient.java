// Stand-in for the Baidu location SDK's LocationClient (host SDK not available): reports the position set in system properties.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no positioning hardware or Baidu service here. Each start() reports one fix, built from
 * these system properties, to every registered listener on the main thread:
 * baidu.location.lat / baidu.location.lng (degrees; when either is unset no fix is reported),
 * baidu.location.province, baidu.location.city (e.g. "郑州市"), baidu.location.addr and
 * baidu.location.poi (name of the one nearby point; none when unset).
 */
public class LocationClient {
    private static final String PROP_LAT = "baidu.location.lat";
    private static final String PROP_LNG = "baidu.location.lng";
    private static final String PROP_PROVINCE = "baidu.location.province";
    private static final String PROP_CITY = "baidu.location.city";
    private static final String PROP_ADDR = "baidu.location.addr";
    private static final String PROP_POI = "baidu.location.poi";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private boolean mStarted;

    /**
     * The context is ignored here, while Baidu's client uses it to bind its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Each call reports at most one fix, while Baidu's LocationClient keeps locating at its
     * option's scan span until stop() is called.
     */
    public void start() {
        mStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) return;
                BDLocation location = currentFix();
                if (location == null) return;
                // Copy: a listener may stop the client or unregister itself while being called.
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    if (!mStarted) break;
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }

    private static BDLocation currentFix() {
        String lat = System.getProperty(PROP_LAT);
        String lng = System.getProperty(PROP_LNG);
        if (lat == null || lng == null) return null;
        BDLocation location = new BDLocation();
        try {
            location.setLatLng(Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setAddress(System.getProperty(PROP_PROVINCE), System.getProperty(PROP_CITY),
                System.getProperty(PROP_ADDR));
        String poi = System.getProperty(PROP_POI);
        if (poi != null && !poi.isEmpty()) location.addPoi(poi);
        return location;
    }
}
