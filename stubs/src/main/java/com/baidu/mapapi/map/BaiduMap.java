// Stand-in for the Baidu map SDK's BaiduMap (host SDK not available): keeps the markers, the info window and the map status of a MapView.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap {
    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new ArrayList<>();
    MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Applies the change and reports it to the status listener, as a pan or zoom would. */
    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        status = update.applyTo(status);
        mapView.refresh();
        final MapStatus changed = status;
        // Only a listener set when the change is made hears about it.
        final OnMapStatusChangeListener listener = statusChangeListener;
        if (listener == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapStatusChangeStart(changed);
                listener.onMapStatusChange(changed);
                listener.onMapStatusChangeFinish(changed);
            }
        });
    }

    /**
     * Only MarkerOptions work here, since any other OverlayOptions throws ClassCastException, and
     * a Marker is returned; the real BaiduMap also adds polylines, polygons and text and returns
     * an Overlay.
     */
    public Marker addOverlay(OverlayOptions options) {
        Marker marker = new Marker((MarkerOptions) options);
        markers.add(marker);
        mapView.refresh();
        return marker;
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        hideInfoWindow();
        mapView.refresh();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        mapView.showInfoWindow(window);
    }

    public void hideInfoWindow() {
        infoWindow = null;
        mapView.showInfoWindow(null);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** A drag on the map surface moves the centre; start and finish are reported like Baidu's pans. */
    void panBy(LatLng target, boolean first, boolean last) {
        status = new MapStatus(target, status.zoom);
        mapView.refresh();
        OnMapStatusChangeListener listener = statusChangeListener;
        if (listener == null) return;
        if (first) listener.onMapStatusChangeStart(status);
        listener.onMapStatusChange(status);
        if (last) listener.onMapStatusChangeFinish(status);
    }

    void clickMarker(Marker marker) {
        if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
    }

    void release() {
        markers.clear();
        infoWindow = null;
        markerClickListener = null;
        statusChangeListener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
