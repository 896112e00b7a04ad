// Stand-in for the Baidu map SDK's MapStatus (host SDK not available): the centre and zoom the map shows.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    /**
     * These are package-private here, whereas the real MapStatus exposes target and zoom as public
     * final fields.
     */
    final LatLng target;
    final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** One "name: value" line per field; the app reads "target lat" and "target lng" from it. */
    @Override
    public String toString() {
        return "rotate: 0.0\n"
                + "target lat: " + target.latitude + "\n"
                + "target lng: " + target.longitude + "\n"
                + "target screen x: 0\n"
                + "target screen y: 0\n"
                + "zoom: " + zoom + "\n"
                + "overlook: 0.0\n";
    }

    public static final class Builder {
        private LatLng target = new LatLng(0, 0);
        private float zoom = 12f;

        public Builder target(LatLng target) {
            if (target != null) this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
