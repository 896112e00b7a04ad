/*
 * Plain data holder for one discount group: an int discount, the vendor list and the activity
 * days, read and written only through getters and setters.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.util.List;

/**
 * One discount group of the alliance page: the discount (85 means 8.5 fold), the vendors that
 * give it and the days of the month the offer runs.
 */
public class AllinceList {

    /**
     * An int, so a missing value reads as 0.
     */
    private int discount;

    private List<Shop> vendorList;

    /**
     * Days are kept as text and are not parsed here.
     */
    private List<String> activity_days;

    public AllinceList() {
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public List<Shop> getVendorList() {
        return vendorList;
    }

    public void setVendorList(List<Shop> vendorList) {
        this.vendorList = vendorList;
    }

    public List<String> getActivity_days() {
        return activity_days;
    }

    public void setActivity_days(List<String> activity_days) {
        this.activity_days = activity_days;
    }
}
