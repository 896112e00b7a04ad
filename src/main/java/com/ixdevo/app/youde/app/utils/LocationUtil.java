/*
 * Keeps one LocationService and one registered listener. init swaps in a service together with the
 * given listener, or the built-in one, and registers it. start and stop forward to the service,
 * and stop also unregisters the current listener. The built-in listener stops the service after
 * the first fix that passes its checks. start must follow a successful init, since it calls the
 * stored service without a null check.
 */
package com.ixdevo.app.youde.app.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.ixdevo.app.youde.app.service.lbs.LocationService;

public class LocationUtil {
    private static LocationUtil singleton;

    private LocationUtil() {
    }

    public static class LocationUtilInstance {
        private static final LocationUtil INSTANCE = new LocationUtil();
    }

    public static LocationUtil getInstance() {
        return LocationUtilInstance.INSTANCE;
    }

    private LocationService mLocationService;
    private BDLocationListener mLocationListener;


    /***
     * location listener
     */
    private BDLocationListener mListener = new BDLocationListener() {

        public void onConnectHotSpotMessage(String s, int i) {

        }

        // A fix is ignored, and updates keep arriving, when it is null, its type is 167, or its
        // latitude or longitude is exactly 0.0.
        @Override
        public void onReceiveLocation(BDLocation location) {
            // stop once a valid (non-167, non-zero) location has been received
            if (location != null
                    && (location.getLocType() != 167)
                    && location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
                mLocationService.stop();
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    ((Poi) location.getPoiList().get(0)).getName();
                }
            }
        }
    };

    /***
     * init location
     */
    public LocationUtil init(LocationService service, BDLocationListener listener) {
        // A null service returns early and leaves any earlier service and listener registered as
        // they were.
        if (service == null) return this;
        // Stopping first unregisters the old listener from the old service. Without this, calling
        // init again would leave the previous listener attached.
        stop();
        mLocationService = service;

        // A null listener falls back to the built-in mListener.
        if (listener == null) {
            mLocationListener = mListener;
        } else {
            mLocationListener = listener;
        }
        mLocationService.registerListener(mLocationListener);
        return this;
    }

    public void start() {
        mLocationService.start();
    }

    public void stop() {
        // Calling stop before any init does nothing.
        if (mLocationService != null) {
            mLocationService.unregisterListener(mLocationListener);
            mLocationService.stop();
        }
    }

}
