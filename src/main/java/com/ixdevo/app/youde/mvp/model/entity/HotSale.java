/*
 * Holds one hot-selling goods entry together with the vendor that sells it, as plain fields with a
 * getter and setter each and no logic of its own. Prices mix primitive and boxed types. A missing
 * price or plus_price reads as 0, while a missing discountPrice, starLevel, groupCount, goodId or
 * vendorId stays null. Callers must null-check the boxed fields before unboxing them.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import com.ixdevo.app.youde.mvp.model.Coordinate;

/**
 * A hot-selling goods entry with its vendor. latitude/longitude come as strings; coordinate
 * is the parsed pair when the server sends it.
 */
public class HotSale {

    /**
     * Boxed, so it is null when the entry has no id, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer goodId;

    private String goodName;

    private String goodImageUrl;

    /**
     * Primitive, so an entry without a price holds 0, and a real 0 cannot be told apart from a
     * missing value.
     */
    private float price;

    /**
     * Null when there is no discount; auto-unboxing a null Float in arithmetic throws, so compare
     * it against null first.
     */
    private Float discountPrice;

    private float plus_price;

    private Integer groupCount;

    private Float starLevel;

    private Integer vendorId;

    private String vendorName;

    private String businessArea;

    /**
     * Kept as raw text next to coordinate; nothing in this class parses it or keeps it in step
     * with coordinate.
     */
    private String latitude;

    private String longitude;

    /**
     * Stays null when the answer leaves it out; setting latitude or longitude does not fill or
     * change it.
     */
    private Coordinate coordinate;

    public HotSale() {
    }

    public Integer getGoodId() {
        return goodId;
    }

    public void setGoodId(Integer goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodImageUrl() {
        return goodImageUrl;
    }

    public void setGoodImageUrl(String goodImageUrl) {
        this.goodImageUrl = goodImageUrl;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public Float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public float getPlus_price() {
        return plus_price;
    }

    public void setPlus_price(float plus_price) {
        this.plus_price = plus_price;
    }

    public Integer getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(Integer groupCount) {
        this.groupCount = groupCount;
    }

    public Float getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(Float starLevel) {
        this.starLevel = starLevel;
    }

    public Integer getVendorId() {
        return vendorId;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }
}
