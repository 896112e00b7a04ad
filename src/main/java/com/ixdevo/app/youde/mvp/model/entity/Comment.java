/*
 * Serializable review record with flat fields for the review itself and two independent OrderInfo
 * references describing the ordered object. Data goes in and out only through plain getters and
 * setters, with no validation or derived values. OrderInfo is a non-static inner class, so each
 * instance keeps a hidden reference to the Comment that created it, and serializing an OrderInfo
 * writes that enclosing Comment too. Wrapper fields stay null when unset, while primitive fields
 * default to false or 0.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {

    /**
     * These Integer wrappers can be null. Unboxing a null one into an int throws
     * NullPointerException, so check for null before arithmetic, and use equals rather than == to
     * compare two of them.
     */
    private Integer id;
    private Integer order_type;
    private String content;
    /**
     * The two flags are primitive booleans, so an unset value reads as false and cannot be told
     * apart from an explicit false.
     */
    private boolean is_approved;
    private boolean is_contain_images;
    private Integer object_id;
    private Integer object_type;
    private Integer review_status;
    /**
     * star_level is a primitive float, so an unset rating reads as 0 and cannot be told apart from
     * a real zero rating.
     */
    private float star_level;
    private String sys_created;
    private String sys_modified;
    private Integer use_status;
    private Integer user_id;
    private String user_name;
    private Integer vendor_id;
    private String vendor_name;
    /**
     * jsonObject and order_info are separate references of the same type; setting one leaves the
     * other unchanged.
     */
    private OrderInfo jsonObject;
    private Integer activity_status;
    private Integer order_id;

    private Integer count;

    /**
     * The list is stored and returned as given, so changes made through the returned list show up
     * in this Comment.
     */
    private List<String> urlList;

    private String user_icon;

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }


    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public Integer getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(Integer activity_status) {
        this.activity_status = activity_status;
    }

    public Integer getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(Integer vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public Integer getOrder_id() {
        return order_id;
    }

    public void setOrder_id(Integer order_id) {
        this.order_id = order_id;
    }

    public void setOrder_type(Integer order_type) {
        this.order_type = order_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * isIs_approved and getIs_approved both read the same field and always agree, and so do the
     * two is_contain_images getters.
     */
    public boolean isIs_approved() {
        return is_approved;
    }

    public void setIs_approved(boolean is_approved) {
        this.is_approved = is_approved;
    }

    public boolean isIs_contain_images() {
        return is_contain_images;
    }

    public void setIs_contain_images(boolean is_contain_images) {
        this.is_contain_images = is_contain_images;
    }

    public void setObject_id(Integer object_id) {
        this.object_id = object_id;
    }

    public void setObject_type(Integer object_type) {
        this.object_type = object_type;
    }

    public void setStar_level(float star_level) {
        this.star_level = star_level;
    }

    public void setSys_created(String sys_created) {
        this.sys_created = sys_created;
    }

    public void setSys_modified(String sys_modified) {
        this.sys_modified = sys_modified;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public Integer getOrder_type() {
        return order_type;
    }

    public Integer getReview_status() {
        return review_status;
    }

    public void setReview_status(Integer review_status) {
        this.review_status = review_status;
    }

    public Integer getUse_status() {
        return use_status;
    }

    public void setUse_status(Integer use_status) {
        this.use_status = use_status;
    }

    public OrderInfo getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(OrderInfo jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public boolean getIs_approved() {
        return is_approved;
    }

    public boolean getIs_contain_images() {
        return is_contain_images;
    }

    public Integer getObject_id() {
        return object_id;
    }

    public Integer getObject_type() {
        return object_type;
    }

    public float getStar_level() {
        return star_level;
    }

    public String getSys_created() {
        return sys_created;
    }

    public String getSys_modified() {
        return sys_modified;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }



    /**
     * Declared apart from jsonObject but of the same type; a Comment may have either, both or
     * neither set.
     */
    private OrderInfo order_info;

    public OrderInfo getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfo order_info) {
        this.order_info = order_info;
    }

    /**
     * Because this class is not static, creating one needs an enclosing Comment, as in comment.new
     * OrderInfo().
     */
    public class OrderInfo implements Serializable {
        private Integer vendor_id;



        private String business_area;
        private Integer count;
        private String icon;
        /**
         * Coordinates and amounts are primitive doubles and read as 0.0 when never set, while
         * vendor_id, count and obj_id are nullable Integers.
         */
        private double latitude;
        private double longitude;
        private double money;
        private String obj_name;
        private double pay_money;
        private Integer obj_id;


        public Integer getVendor_id() {
            return vendor_id;
        }

        public void setVendor_id(Integer vendor_id) {
            this.vendor_id = vendor_id;
        }

        public Integer getObj_id() {
            return obj_id;
        }

        public void setObj_id(Integer obj_id) {
            this.obj_id = obj_id;
        }


        public String getBusiness_area() {
            return business_area;
        }

        public void setBusiness_area(String business_area) {
            this.business_area = business_area;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getObj_name() {
            return obj_name;
        }

        public void setObj_name(String obj_name) {
            this.obj_name = obj_name;
        }

        public double getPay_money() {
            return pay_money;
        }

        public void setPay_money(double pay_money) {
            this.pay_money = pay_money;
        }
    }
}
