/*
 * Mutable Serializable holder for one record linking an order, an object and an activity to a
 * numeric value; every field has a setter and a getter, and nothing is computed or checked.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.io.Serializable;

public class Point implements Serializable{
    private Integer id;
    private String activity_name;
    private String img_url;
    /**
     * obj_id is a String while id and order_id are Integer, so the two kinds of id cannot be
     * compared directly.
     */
    private String obj_id;
    private String obj_name;
    /**
     * order_id and order_number are separate fields with separate setters; nothing here keeps them
     * consistent.
     */
    private Integer order_id;
    private String order_number;
    private String sys_created;
    private Integer type;
    /**
     * value is a primitive double, so it reads 0.0 when never set rather than null; 0.0 and an
     * absent value look the same.
     */
    private double value;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrder_id(Integer order_id) {
        this.order_id = order_id;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setSys_created(String sys_created) {
        this.sys_created = sys_created;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getObj_name() {
        return obj_name;
    }

    public void setObj_name(String obj_name) {
        this.obj_name = obj_name;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public Integer getId() {
        return id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public Integer getOrder_id() {
        return order_id;
    }

    public String getSys_created() {
        return sys_created;
    }

    public double getValue() {
        return value;
    }
}
