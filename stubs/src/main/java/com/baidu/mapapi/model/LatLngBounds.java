// Stand-in for the Baidu map SDK's LatLngBounds (host SDK not available): the box around the points included.
package com.baidu.mapapi.model;

public class LatLngBounds {
    /**
     * Private doubles here; the real LatLngBounds exposes public northeast and southwest points.
     */
    private final double south;
    private final double west;
    private final double north;
    private final double east;

    private LatLngBounds(double south, double west, double north, double east) {
        this.south = south;
        this.west = west;
        this.north = north;
        this.east = east;
    }

    public LatLng getCenter() {
        return new LatLng((south + north) / 2, (west + east) / 2);
    }

    public static final class Builder {
        private double south = Double.MAX_VALUE;
        private double west = Double.MAX_VALUE;
        private double north = -Double.MAX_VALUE;
        private double east = -Double.MAX_VALUE;
        private boolean empty = true;

        public Builder include(LatLng point) {
            if (point == null) return this;
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            empty = false;
            return this;
        }

        public LatLngBounds build() {
            if (empty) return new LatLngBounds(0, 0, 0, 0);
            return new LatLngBounds(south, west, north, east);
        }
    }
}
