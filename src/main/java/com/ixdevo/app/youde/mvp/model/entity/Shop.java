/*
 * Describes a vendor for list display and adds vendor fields to Good. As a MultiItemEntity,
 * getItemType tells a multi-type adapter which layout to use, based on the inherited goods id and
 * activity status. getLabelList and getPoint build new objects from the stored label and position
 * strings on each call.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.PointEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Shop extends Good implements MultiItemEntity,Serializable{
    /**
     * These are item-type codes; getItemType itself returns only SHOP, ORDINARY or ACTIVITY.
     */
    public static final int SPECIAL_LIST_AD = -1;
    public static final int SHOP = 0;
    /** 普通型商品 */
    public static final int ORDINARY = 1;
    /** 活动型商品 */
    public static final int ACTIVITY = 2;

    // Fields
    private String vendor_user_id;
    private Integer category_id;
    private String city_id;
    private String service_label;
    private String vendor_number;

    private String activity;
    private String address;
    private String business_hours;
    private String position;
    private Float vipday_discount;
    private String vipday_start;
    private String vipday_end;
    private Float arpu;
    private String distance;
    private String telephone;
    /**
     * is_recommend is a primitive boolean, so it reads false when absent, and its getter is named
     * getIs_recommend.
     */
    private boolean is_recommend;
    private String server_time;
    /**
     * Products in this list may each hold a Shop, so the graph can loop back to this one.
     */
    private List<Product> goods;
    private Integer is_union;
    private Integer discount_plus;
    private Integer is_plus;


    public Integer getIs_union() {
        return is_union;
    }

    public void setIs_union(Integer is_union) {
        this.is_union = is_union;
    }

    public Integer getDiscount_plus() {
        return discount_plus;
    }

    public void setDiscount_plus(Integer discount_plus) {
        this.discount_plus = discount_plus;
    }

    public Integer getIs_plus() {
        return is_plus;
    }

    public void setIs_plus(Integer is_plus) {
        this.is_plus = is_plus;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getService_label() {
        return service_label;
    }

    public void setService_label(String service_label) {
        this.service_label = service_label;
    }

    // The comma-separated service_label as a list, or null when there is none
    public List<String> getLabelList() {
        // split keeps surrounding spaces and drops trailing empty pieces: "a, b," gives ["a", "
        // b"]. The result is copied into an ArrayList because Arrays.asList is fixed-size, so
        // callers can add or remove labels; such changes do not reach service_label.
        if (service_label == null) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(service_label.split(",")));
    }

    public String getAddress() {
        return address;
    }

    public Float getArpu() {
        return arpu;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public boolean getIs_recommend() {
        return is_recommend;
    }

    public String getPosition() {
        return position;
    }

    public PointEntity getPoint() {
        // Creates a new PointEntity from position on every call, so repeated calls return distinct
        // objects.
        return new PointEntity(position);
    }

    public String getTelephone() {
        return telephone;
    }

    public String getVendor_number() {
        return vendor_number;
    }

    public String getVendor_user_id() {
        return vendor_user_id;
    }

    public Float getVipday_discount() {
        return vipday_discount;
    }

    public String getVipday_end() {
        return vipday_end;
    }

    public String getVipday_start() {
        return vipday_start;
    }

    public String getServer_time() {
        return server_time;
    }

    public List<Product> getGoods() {
        return goods;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public int getItemType() {
        // A null id from the inherited getGood_id yields SHOP (0) before activity status is looked
        // at.
        if(getGood_id() == null){
            return SHOP;
        }else{
            // With a good id of 7, an activity_status of 3 gives ACTIVITY (2), while null or 0
            // gives ORDINARY (1); the null check must stay before != 0, since that comparison
            // unboxes and would throw on null.
            if(getActivity_status() != null && getActivity_status() != 0){ // 表示该商品是活动商品
                return ACTIVITY;
            }
            return ORDINARY;
        }
    }
}
