/*
 * Marks a job-list row as a hiring vendor. It reuses every Job field, adds the vendor's welfare
 * text and a detail text, and reports JOB_TYPE.VENDOR as its item type so the list adapter draws
 * it as a vendor row; Job's RowAdapterFactory creates it while parsing.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import com.ixdevo.app.youde.app.utils.AppParamConst;

/**
 * A vendor that is hiring, with its open jobs (jobList, inherited) and its welfare list.
 */
public class JobVendor extends Job {

    private String vendorWelfare;

    private String detail;

    public JobVendor() {
    }

    @Override
    public int getItemType() {
        return AppParamConst.JOB_TYPE.VENDOR.ordinal();
    }

    public String getVendorWelfare() {
        return vendorWelfare;
    }

    public void setVendorWelfare(String vendorWelfare) {
        this.vendorWelfare = vendorWelfare;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
