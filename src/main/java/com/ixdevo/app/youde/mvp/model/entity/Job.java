/*
 * Describes a job-offer row and, through the JobVendor subclass, a hiring-vendor row, so one
 * multi-item list adapter can show both. getItemType returns a fixed JOB_TYPE ordinal for each
 * class. The nested RowAdapterFactory, attached with @JsonAdapter, picks the class while parsing
 * by reading each row's itemType number. Because jobList is itself a List<Job>, every nested
 * element passes through the same factory and may come back as either class. Everything else is
 * plain fields with getters and setters.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * A job offer. Vendor rows of the job lists are JobVendor, a subclass, so one list adapter
 * can hold both; the item type tells them apart (AppParamConst.JOB_TYPE). Coordinates come as
 * strings.
 */
@JsonAdapter(Job.RowAdapterFactory.class)
public class Job implements MultiItemEntity, Serializable {

    private String name;

    private String icon;

    private Integer vendorId;

    private String vendorName;

    /**
     * Boxed, so null when the offer gives no lower bound; salaryUpper behaves the same.
     */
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

    /**
     * A Double, unlike the string coordinates; it is null when absent, and nothing here works it
     * out from latitude and longitude.
     */
    private Double distance;

    private Integer starLevel;

    private String businessArea;

    private String sysModified;

    /**
     * For a JobVendor row it holds the vendor's open jobs. Each element is parsed by
     * RowAdapterFactory, so an element carrying the vendor itemType becomes a JobVendor.
     */
    private List<Job> jobList;

    public Job() {
    }

    /**
     * The item type is the ordinal of JOB_TYPE.JOB. Reordering the JOB_TYPE constants changes both
     * the number the list adapter receives and the number RowAdapterFactory compares against.
     */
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

    /** Reads a row whose "itemType" is JOB_TYPE.VENDOR as a JobVendor, any other row as a Job. */
    static final class RowAdapterFactory implements TypeAdapterFactory {
        /**
         * Builds the same dispatch for whatever type it is asked for. tree reads raw JSON. job is
         * the next adapter for the requested type with this factory skipped, so Job's own fields
         * are read without recursing back here. vendor is the adapter Gson supplies for JobVendor.
         */
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final TypeAdapter<JsonElement> tree = gson.getAdapter(JsonElement.class);
            final TypeAdapter<T> job = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JobVendor> vendor = gson.getAdapter(JobVendor.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // The choice is made by runtime class, so a JobVendor held in a List<Job> is
                    // written with JobVendor's adapter and its vendorWelfare and detail are kept.
                    if (value instanceof JobVendor) vendor.write(out, (JobVendor) value);
                    else job.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // The whole row is read into a tree first, so itemType can be inspected before
                    // a class is chosen; the stream itself is read only once.
                    JsonElement row = tree.read(in);
                    // A row whose itemType equals JOB_TYPE.VENDOR.ordinal() becomes a JobVendor. A
                    // row with no itemType or another number goes down the Job path, and so does a
                    // JSON null or array. getAsInt throws if itemType is present but not a number.
                    if (row.isJsonObject() && row.getAsJsonObject().has("itemType")
                            && row.getAsJsonObject().get("itemType").getAsInt() == AppParamConst.JOB_TYPE.VENDOR.ordinal()) {
                        // The cast to T is unchecked and holds only while T is Job or one of its
                        // supertypes.
                        return (T) vendor.fromJsonTree(row);
                    }
                    // A JSON null row also arrives here and is handed to the delegate, which
                    // returns null for it.
                    return job.fromJsonTree(row);
                }
            };
        }
    }
}
