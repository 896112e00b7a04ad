/*
 * Favourite entry for a multi-type list. The adapter library reads getItemType to pick a row
 * layout, and the row reads its fields from the nested JsonObject. Both classes are Serializable,
 * and so is the Coordinate inside, so a whole entry can be written out as one object graph.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdevo.app.youde.mvp.model.Coordinate;

import java.io.Serializable;

/**
 * A collected (favourite) object. type says what it is (1 shop, 2 to 4 goods, 5 post) and is
 * also the row type; jsonObject carries the object's own fields.
 */
public class Collection implements MultiItemEntity, Serializable {

    /**
     * Boxed, so it may be null; getItemType turns null into 0, which is outside the listed types.
     */
    private Integer type;

    /**
     * good_id and activity_status are boxed and read as null when absent.
     */
    private Integer good_id;

    private Integer activity_status;

    /**
     * May be null; callers must check it before reading the object's fields.
     */
    private JsonObject jsonObject;

    public Collection() {
    }

    @Override
    public int getItemType() {
        // Unboxing a null type directly would throw, so a missing type maps to 0 instead.
        return type == null ? 0 : type;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getGood_id() {
        return good_id;
    }

    public void setGood_id(Integer good_id) {
        this.good_id = good_id;
    }

    public Integer getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(Integer activity_status) {
        this.activity_status = activity_status;
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * The collected shop, goods or post.
     */
    public static class JsonObject implements Serializable {

        /**
         * One set of fields serves shops, goods and posts. All of them are boxed, so a field that
         * is missing for a given type reads as null rather than 0.
         */
        private Integer obj_id;

        private String obj_name;

        private String icon;

        /**
         * The prices are Float, and unboxing one that is null throws, so check them before doing
         * arithmetic.
         */
        private Float price;

        private Float discount_price;

        private Float arpu;

        private String business_area;

        private String description;

        private Float star_level;

        /**
         * Coordinate must stay Serializable, or serializing a Collection would fail with
         * NotSerializableException.
         */
        private Coordinate coordinate;

        public JsonObject() {
        }

        public Integer getObj_id() {
            return obj_id;
        }

        public void setObj_id(Integer obj_id) {
            this.obj_id = obj_id;
        }

        public String getObj_name() {
            return obj_name;
        }

        public void setObj_name(String obj_name) {
            this.obj_name = obj_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Float getPrice() {
            return price;
        }

        public void setPrice(Float price) {
            this.price = price;
        }

        public Float getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(Float discount_price) {
            this.discount_price = discount_price;
        }

        public Float getArpu() {
            return arpu;
        }

        public void setArpu(Float arpu) {
            this.arpu = arpu;
        }

        public String getBusiness_area() {
            return business_area;
        }

        public void setBusiness_area(String business_area) {
            this.business_area = business_area;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Float getStar_level() {
            return star_level;
        }

        public void setStar_level(Float star_level) {
            this.star_level = star_level;
        }

        public Coordinate getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(Coordinate coordinate) {
            this.coordinate = coordinate;
        }
    }
}
