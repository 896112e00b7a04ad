/*
 * Goods item used both as a Serializable data object and as a multi-type list entry, with
 * accessors for price, group, timing, vendor, image and location data. Distance is computed on
 * demand: getDis measures to the coordinate field, and getDis1 measures to a Coordinate built from
 * the latitude and longitude fields. Both go through getdis, which pairs the target with the
 * current location read from PropertyPersistanceUtil and passes the two LatLng points to UIUtil.
 * getItemType always reports 0, whatever the type field holds.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.Coordinate;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;

import java.io.Serializable;
import java.util.List;

public class Good implements MultiItemEntity,Serializable {

    private String business_area;
    private Integer activity_status;
    private Integer id;
    private Integer good_id;
    private Integer group_count;
    private Integer images_count;
    private String icon;
    /**
     * price and plus_price are primitive floats that default to 0, while discount_price is a
     * nullable Float, so code reading discount_price must handle null before unboxing it.
     */
    private float price;
    private Integer view_count;
    private String begin_time;
    private String sys_time;

    public float getPlus_price() {
        return plus_price;
    }

    public void setPlus_price(float plus_price) {
        this.plus_price = plus_price;
    }

    private float plus_price;

    /**
     * These counters and limits are nullable Integers; unboxing an unset one throws
     * NullPointerException.
     */
    private Integer sales_count;
    private Float discount_price;
    private String detail;
    private String description;
    private Integer group_max;
    private Integer limits;
    private boolean is_cancel;
    private String prompt;
    private String end_time;
    private String name;
    private String vendor_name;
    /**
     * getDis measures to this coordinate and returns 0.0 when it is null.
     */
    private Coordinate coordinate;
    /**
     * The list is returned as stored, without copying.
     */
    private List<ImageEntity2> imagesList;

    public String getSys_time() {
        return sys_time;
    }

    public void setSys_time(String sys_time) {
        this.sys_time = sys_time;
    }

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getLimits() {
        return limits;
    }

    public void setLimits(Integer limits) {
        this.limits = limits;
    }

    /**
     * setDis writes this field, but getDis does not read it; getDis recomputes from coordinate on
     * every call.
     */
    private double dis;
    /**
     * Nullable Double wrappers kept separately from coordinate. getDis1 measures from these, and
     * getDis measures from coordinate.
     */
    private Double latitude;
    private Double longitude;


    public void setDis(double dis) {
        this.dis = dis;
    }

    /**
     * Starts as false rather than null, but setNearest accepts null, after which getNearest
     * returns null.
     */
    private Boolean isNearest = false;


    public Boolean getNearest() {
        return isNearest;
    }

    public void setNearest(Boolean nearest) {
        isNearest = nearest;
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

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    private String good_name;

    private String free_appointment;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    private String good_number;
    private Integer status;
    private String sys_created;
    private String sys_modified;
    private Integer vendor_id;
    /**
     * Stored independently and not consulted by getItemType.
     */
    private Integer type;
    private Float star_level;
    private Integer reviews_count;


    public Integer getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(Integer activity_status) {
        this.activity_status = activity_status;
    }

    public Float getStar_level() {
        return star_level;
    }

    public void setStar_level(Float star_level) {
        this.star_level = star_level;
    }

    public Integer getReviews_count() {
        return reviews_count;
    }

    public void setReviews_count(Integer reviews_count) {
        this.reviews_count = reviews_count;
    }

    public Integer getView_count() {
        return view_count;
    }

    public void setView_count(Integer view_count) {
        this.view_count = view_count;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public Integer getGroup_max() {
        return group_max;
    }

    public void setGroup_max(Integer group_max) {
        this.group_max = group_max;
    }

    public Integer getGroup_count() {
        return group_count;
    }

    public void setGroup_count(Integer group_count) {
        this.group_count = group_count;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public List<ImageEntity2> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<ImageEntity2> imagesList) {
        this.imagesList = imagesList;
    }

    public Integer getImages_count() {
        return images_count;
    }

    public void setImages_count(Integer images_count) {
        this.images_count = images_count;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getBusiness_area() {
        return business_area;
    }

    public void setBusiness_area(String business_area) {
        this.business_area = business_area;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Float getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(Float discount_price) {
        this.discount_price = discount_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getFree_appointment() {
        return free_appointment;
    }

    public void setFree_appointment(String free_appointment) {
        this.free_appointment = free_appointment;
    }

    public Integer getGood_id() {
        return good_id;
    }

    public void setGood_id(Integer good_id) {
        this.good_id = good_id;
    }

    public String getGood_number() {
        return good_number;
    }

    public void setGood_number(String good_number) {
        this.good_number = good_number;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isIs_cancel() {
        return is_cancel;
    }

    public void setIs_cancel(boolean is_cancel) {
        this.is_cancel = is_cancel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public Integer getSales_count() {
        return sales_count;
    }

    public void setSales_count(Integer sales_count) {
        this.sales_count = sales_count;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getSys_created() {
        return sys_created;
    }

    public void setSys_created(String sys_created) {
        this.sys_created = sys_created;
    }

    public String getSys_modified() {
        return sys_modified;
    }

    public void setSys_modified(String sys_modified) {
        this.sys_modified = sys_modified;
    }

    public Integer getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(Integer vendor_id) {
        this.vendor_id = vendor_id;
    }


    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        // A constant 0 puts every Good in the same item type in a multi-item adapter, whatever its
        // type field holds.
        return 0;
    }

    public double getDis() {

        return getdis(coordinate);
    }
    public double getDis1(){
        // A new Coordinate is built on each call, so getdis always receives a non-null target
        // here, and the 0.0 fallback happens only when no stored latitude exists.
        Coordinate coordinate = new Coordinate();
        coordinate.setLongitude(longitude);
        coordinate.setLatitude(latitude);
        return getdis(coordinate);
    }

    // Distance from the stored current location to the given coordinate, 0 when either is unknown
    private double getdis(Coordinate coordinate) {
        // The current location comes back as strings and is read and parsed on every call, not
        // cached.
        String lat = PropertyPersistanceUtil.getLocLat();
        String lon = PropertyPersistanceUtil.getLocLon();
        // Only lat and the target are null-checked. lon is parsed too, so whenever lat is set it
        // must be a numeric string, or Double.parseDouble throws NullPointerException or
        // NumberFormatException.
        if (lat!=null && coordinate != null) {
            // Baidu's LatLng takes latitude first, then longitude.
            LatLng start = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
            LatLng end = new LatLng(coordinate.getLatitude(), coordinate.getLongitude());

            // The target point goes first and the current location second; the result is whatever
            // UIUtil.getDis returns for that pair.
            return UIUtil.getInstance().getDis(end, start);
        } else {
            // 0.0 marks an unknown distance, so a caller cannot tell it apart from a real zero
            // distance.
            return 0.0;
        }
    }
}
