package com.ixdevo.app.youde.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import java.io.Serializable;
import java.util.List;

/**
 * A job offer. Vendor rows of the job lists are JobVendor, a subclass, so one list adapter
 * can hold both; the item type tells them apart (AppParamConst.JOB_TYPE). Coordinates come as
 * strings.
 */
public class Job implements MultiItemEntity, Serializable {

    private String name;

    private String icon;

    private Integer vendorId;

    private String vendorName;

    private Double salaryLower;

    private Double salaryUpper;

    private Integer education;

    private Integer experience;

    private String welfare;

    private String address;

    private String telephone;

    private String requirements;

    private String responsibility;

    private String latitude;

    private String longitude;

    private Double distance;

    private Integer starLevel;

    private String businessArea;

    private String sysModified;

    private List<Job> jobList;

    public Job() {
    }

    @Override
    public int getItemType() {
        return AppParamConst.JOB_TYPE.JOB.ordinal();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public Double getSalaryLower() {
        return salaryLower;
    }

    public void setSalaryLower(Double salaryLower) {
        this.salaryLower = salaryLower;
    }

    public Double getSalaryUpper() {
        return salaryUpper;
    }

    public void setSalaryUpper(Double salaryUpper) {
        this.salaryUpper = salaryUpper;
    }

    public Integer getEducation() {
        return education;
    }

    public void setEducation(Integer education) {
        this.education = education;
    }

    public Integer getExperience() {
        return experience;
    }

    public void setExperience(Integer experience) {
        this.experience = experience;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getRequirements() {
        return requirements;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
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

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Integer getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(Integer starLevel) {
        this.starLevel = starLevel;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public String getSysModified() {
        return sysModified;
    }

    public void setSysModified(String sysModified) {
        this.sysModified = sysModified;
    }

    public List<Job> getJobList() {
        return jobList;
    }

    public void setJobList(List<Job> jobList) {
        this.jobList = jobList;
    }
}
