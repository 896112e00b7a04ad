/*
 * Carries one order record as a mutable bean: scalar ids, status codes, amounts and timestamps,
 * plus a nested Product and Shop and two Product lists. Every scalar field is boxed or a String,
 * so a value the source omits stays null, and any code that unboxes a getter result must check for
 * null first. Because the class and its nested types are Serializable, a whole Order, including
 * goods, vendor and the lists, can be written out as one object graph.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so adding, removing or retyping any field changes the computed
 * one, and Orders serialized before the change then fail to read back.
 */
public class Order implements Serializable{
    private Integer id;
    private Integer good_id;
    private Integer type;
    private Integer vendor_id;
    private String vendor_icon;
    private String goods_icon;
    private Integer user_id;
    private String good_name;
    private String vendor_name;
    private Integer count;
    /**
     * The three amounts cash, money and pay_money are Float, so each may be null; unboxing one
     * into a float, as in a comparison with a primitive, throws NullPointerException in that case.
     */
    private Float cash;
    private String order_number;
    private Float money;
    /**
     * pay_date, sys_created, sys_modified and sys_time are kept as plain strings; nothing in this
     * class parses them or checks their format.
     */
    private String pay_date;
    private Integer pay_method;
    private Float pay_money;
    private Integer pay_result;
    private String pay_third_id;
    private Integer status;
    private String sys_created;
    private String sys_modified;
    private Integer review_status;
    private Integer use_status;
    private String sys_time;
    private Integer plus_type;
    private Integer activity_status;
    private Integer refund_limit;
    private Integer refund_status;
    private Integer good_type;

    /**
     * Product and Shop are Serializable too, which Java serialization needs for them to be written
     * inside an Order; a Shop can itself hold Products, and serialization writes an object that
     * appears twice only once and links the second reference back to it.
     */
    private Product goods;
    private Shop vendor;

    private String prepay_info;
    /**
     * The list instance stored here must itself be serializable, as ArrayList is, or serializing
     * the Order throws NotSerializableException; the declared type List does not guarantee this.
     */
    private List<Product> billDetail;
    private List<Product> cardsDetail;

    public Integer getPlus_type() {
        return plus_type;
    }

    public void setPlus_type(Integer plus_type) {
        this.plus_type = plus_type;
    }

    public String getSys_time() {
        return sys_time;
    }

    public void setSys_time(String sys_time) {
        this.sys_time = sys_time;
    }

    public Integer getGood_type() {
        return good_type;
    }

    public void setGood_type(Integer good_type) {
        this.good_type = good_type;
    }

    public Integer getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(Integer activity_status) {
        this.activity_status = activity_status;
    }

    public Integer getRefund_limit() {
        return refund_limit;
    }

    public void setRefund_limit(Integer refund_limit) {
        this.refund_limit = refund_limit;
    }

    public Integer getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(Integer refund_status) {
        this.refund_status = refund_status;
    }

    public void setCash(Float cash) {
        this.cash = cash;
    }

    public void setGoods_icon(String goods_icon) {
        this.goods_icon = goods_icon;
    }

    public void setVendor_icon(String vendor_icon) {
        this.vendor_icon = vendor_icon;
    }

    public void setGoods(Product goods) {
        this.goods = goods;
    }

    public void setVendor(Shop vendor) {
        this.vendor = vendor;
    }

    public Integer getUse_status() {
        return use_status;
    }

    public void setUse_status(Integer use_status) {
        this.use_status = use_status;
    }

    public Integer getReview_status() {
        return review_status;
    }

    public void setReview_status(Integer review_status) {
        this.review_status = review_status;
    }

    public void setPrepay_info(String prepay_info) {
        this.prepay_info = prepay_info;
    }

    /**
     * Setters store the given reference as is, with no copy and no validation, so a caller that
     * later changes a passed list also changes this order.
     */
    public void setBillDetail(List<Product> billDetail) {
        this.billDetail = billDetail;
    }

    public void setCardsDetail(List<Product> cardsDetail) {
        this.cardsDetail = cardsDetail;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getGood_id() {
        return good_id;
    }

    public void setGood_id(Integer good_id) {
        this.good_id = good_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Float getMoney() {
        return money;
    }

    public void setMoney(Float money) {
        this.money = money;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public Integer getPay_method() {
        return pay_method;
    }

    public void setPay_method(Integer pay_method) {
        this.pay_method = pay_method;
    }

    public Float getPay_money() {
        return pay_money;
    }

    public void setPay_money(Float pay_money) {
        this.pay_money = pay_money;
    }

    public Integer getPay_result() {
        return pay_result;
    }

    public void setPay_result(Integer pay_result) {
        this.pay_result = pay_result;
    }

    public String getPay_third_id() {
        return pay_third_id;
    }

    public void setPay_third_id(String pay_third_id) {
        this.pay_third_id = pay_third_id;
    }

    /**
     * Status-like getters return Integer; comparing two of them with == tests identity and is
     * reliable only for small cached values, so compare with equals, or against an int literal
     * after a null check.
     */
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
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

    public String getGoods_icon() {
        return goods_icon;
    }

    public String getVendor_icon() {
        return vendor_icon;
    }

    /**
     * Returns the stored Shop itself, so changes made through it show up in this order.
     */
    public Shop getVendor() {
        return vendor;
    }

    public Product getGoods() {
        return goods;
    }

    public String getPrepay_info() {
        return prepay_info;
    }

    public List<Product> getBillDetail() {
        return billDetail;
    }

    public List<Product> getCardsDetail() {
        return cardsDetail;
    }

    public Float getCash() {
        return cash;
    }
}
