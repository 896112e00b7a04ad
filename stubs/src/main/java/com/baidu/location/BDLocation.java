// Stand-in for the Baidu location SDK's BDLocation (host SDK not available): one fix as LocationClient reports it.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    /** Fix type for a failed server lookup; the app also compares against the literal 167. */
    public static final int TypeServerError = 167;
    /** Fix type of a network-based fix, the kind LocationClient reports. */
    static final int TypeNetWorkLocation = 161;

    private int locType = TypeServerError;
    private double latitude;
    private double longitude;
    private String city = "";
    private String province = "";
    private String addrStr = "";
    private List<Poi> poiList;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** Null when the fix carries no points of interest. */
    public List<Poi> getPoiList() {
        return poiList;
    }

    void setLocType(int locType) {
        this.locType = locType;
    }

    void setLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    void setAddress(String province, String city, String addrStr) {
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.addrStr = addrStr == null ? "" : addrStr;
    }

    void addPoi(String name) {
        if (poiList == null) poiList = new ArrayList<>();
        poiList.add(new Poi(name));
    }
}
