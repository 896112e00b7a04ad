/*
 * A serializable latitude/longitude value carried inside other serializable entities, such as
 * Collection.JsonObject.
 */
package com.ixdevo.app.youde.mvp.model;

import java.io.Serializable;

/**
 * A latitude/longitude pair as the server sends it inside goods and shops. Both are boxed and
 * stay null when absent.
 */
public class Coordinate implements Serializable {

    /**
     * Boxed, so callers must check for null before unboxing to double, or they get a
     * NullPointerException.
     */
    private Double latitude;

    private Double longitude;

    public Coordinate() {
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
