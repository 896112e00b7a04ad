/*
 * Holds one shop application as a plain mutable bean of twenty private fields, each with a getter
 * and setter that only read or write that field, with no validation, defaults or derived values.
 * Every field stays null until its setter assigns it, so callers must null-check the Integer id,
 * status and user_id before unboxing. The class implements Serializable without declaring a
 * serialVersionUID, so the JVM computes one from the class shape, and adding, removing or retyping
 * a field makes earlier serialized instances unreadable.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.io.Serializable;

public class ShopApply implements Serializable{

    private String address;

    /**
     * approved_time, sys_created and sys_modified are kept as plain strings, and nothing in the
     * class parses or orders them, so whatever format the source uses passes through unchanged.
     */
    private String approved_time;

    /**
     * approvedor_id is a String while id and user_id are Integer, so comparing one with the other
     * needs an explicit conversion.
     */
    private String approvedor_id;

    private String approvedor_name;

    private String contact_code;

    private String contact_name;

    private String gate;

    private Integer id;

    private String idcard_front;

    private String idcard_rebel;

    private String license_business;

    private String license_health;

    private String license_operate;

    private String name;

    private String phone_number;

    private String remark;

    /**
     * status is boxed and accepts any value, including null; the class defines no set of allowed
     * codes.
     */
    private Integer status;

    private String sys_created;

    private String sys_modified;

    private Integer user_id;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApproved_time() {
        return approved_time;
    }

    public void setApproved_time(String approved_time) {
        this.approved_time = approved_time;
    }

    public String getApprovedor_id() {
        return approvedor_id;
    }

    public void setApprovedor_id(String approvedor_id) {
        this.approvedor_id = approvedor_id;
    }

    public String getApprovedor_name() {
        return approvedor_name;
    }

    public void setApprovedor_name(String approvedor_name) {
        this.approvedor_name = approvedor_name;
    }

    public String getContact_code() {
        return contact_code;
    }

    public void setContact_code(String contact_code) {
        this.contact_code = contact_code;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    /**
     * Returns the boxed id, and unboxing the result into an int throws NullPointerException when
     * no id has been set.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIdcard_front() {
        return idcard_front;
    }

    public void setIdcard_front(String idcard_front) {
        this.idcard_front = idcard_front;
    }

    public String getIdcard_rebel() {
        return idcard_rebel;
    }

    public void setIdcard_rebel(String idcard_rebel) {
        this.idcard_rebel = idcard_rebel;
    }

    public String getLicense_business() {
        return license_business;
    }

    public void setLicense_business(String license_business) {
        this.license_business = license_business;
    }

    public String getLicense_health() {
        return license_health;
    }

    public void setLicense_health(String license_health) {
        this.license_health = license_health;
    }

    public String getLicense_operate() {
        return license_operate;
    }

    public void setLicense_operate(String license_operate) {
        this.license_operate = license_operate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
