/*
 * Parses a "POINT(lon lat)" string into two doubles, read through getters; input that is blank or
 * lacks the POINT prefix leaves both at 0.0.
 */
package com.ixdevo.app.youde.mvp.model.entity.common;

import com.blankj.utilcode.util.StringUtils;

public class PointEntity {
    // format: POINT(lon lat)
    private double lat;
    private double lon;

    /**
     * For example, "POINT(116.4 39.9)" becomes "116.4 39.9", which yields lon 116.4 and lat 39.9;
     * a non-numeric part throws NumberFormatException.
     */
    public PointEntity(String str) {
        if (StringUtils.isTrimEmpty(str)) {
            return;
        }
        if (!str.startsWith("POINT")) {
            return;
        }
        str = str.replace("POINT(", "");
        str = str.replace(")", "");
        String[] arr_str = str.split(" ");
        if (arr_str.length > 0) {
            this.lon = Double.parseDouble(arr_str[0]);
        }
        if (arr_str.length > 1) {
            this.lat = Double.parseDouble(arr_str[1]);
        }
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
