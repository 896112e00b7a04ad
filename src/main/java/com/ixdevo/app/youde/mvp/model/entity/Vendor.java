/*
 * Holds one vendor search hit (id, name, icon and business area) as plain fields with getters and
 * setters. vendorId is boxed, so a hit without an id leaves it null, and unboxing it to link a
 * video would throw.
 */
package com.ixdevo.app.youde.mvp.model.entity;

/**
 * A vendor found by name, to link a video to.
 */
public class Vendor {

    private Integer vendorId;

    private String vendorName;

    private String icon;

    private String businessArea;

    public Vendor() {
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }
}
