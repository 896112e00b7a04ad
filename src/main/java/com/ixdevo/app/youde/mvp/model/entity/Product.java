/*
 * Serializable record that carries card fields such as card number and balance, goods fields such
 * as name, price and icon, a nested Shop and a selection flag. Most fields have only getters, so
 * they are filled from outside; setters exist only for limits, vendor_id, select and face_value.
 * All values except isSelect are boxed or Strings and may be null.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set breaks reading back Products
 * serialized earlier, including those inside a serialized Order or Shop.
 */
public class Product implements Serializable{
    // Fields
    private Integer id;
    private Integer user_id;
    private Integer vendor_id;
    private String vendor_name;
    private Integer type;
    private Integer good_id;
    private Integer generate_order_id;
    private String consume_order_id;
    private Integer active_number;
    private String card_number;
    private String vip_number;
    private Integer status;
    /**
     * All dates here, including charge_off_date, are strings and are not parsed in this class.
     */
    private String expiration_date;
    private String effective_date;
    private String sys_created;
    private String sys_modified;
    /**
     * discount_price, face_value, balance, limits, price and money are Float and may be null;
     * unbox them only after a null check.
     */
    private Float discount_price;
    private Float face_value;

    private String card_name;
    private String card_vendor_name;
    private String good_number;
    // 余额
    private Float balance;
    // 圈存额度
    private Float limits;
    private String good_name;
    private String description;
    private String icon;
    private String city_id;
    private String detail;

    // 销售数量
    private String sales_count;

    // 是否收藏
    private Integer is_collect;
    /**
     * A Shop holds a list of Products and each Product can hold a Shop, so the object graph can
     * loop; Java serialization handles this, but a hand-written recursive walk over both links
     * would not end.
     */
    private Shop vendor;

    private String prompt;
    private String charge_off_date;
    private String name;
    private Float price;
    private Float money;
    private String free_appointment;
    /**
     * is_cancel is a Boolean and so has three states; using a null value directly as an if
     * condition throws NullPointerException.
     */
    private Boolean is_cancel;
    private Integer charge_off;

    /**
     * isSelect starts false and is not transient, so its current value is written out when the
     * Product is serialized.
     */
    private boolean isSelect = false;


    public Float getLimits() {
        return limits;
    }

    public void setLimits(Float limits) {
        this.limits = limits;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public Float getBalance() {
        return balance;
    }

    public String getVip_number() {
        return vip_number;
    }

    public String getCard_number() {
        return card_number;
    }

    public Integer getCharge_off() {
        return charge_off;
    }

    public String getCharge_off_date() {
        return charge_off_date;
    }

    public String getConsume_order_id() {
        return consume_order_id;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public Integer getGenerate_order_id() {
        return generate_order_id;
    }

    public Integer getGood_id() {
        return good_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public Integer getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSys_created() {
        return sys_created;
    }

    public String getSys_modified() {
        return sys_modified;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public Integer getVendor_id() {
        return vendor_id;
    }

    public String getDescription() {
        return description;
    }

    public Float getDiscount_price() {
        return discount_price;
    }

    public String getFree_appointment() {
        return free_appointment;
    }

    public String getGood_number() {
        return good_number;
    }

    public String getIcon() {
        return icon;
    }

    public Boolean getIs_cancel() {
        return is_cancel;
    }

    public String getName() {
        return name;
    }

    public Float getPrice() {
        return price;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public String getSales_count() {
        return sales_count;
    }

    public Integer getIs_collect() {
        return is_collect;
    }

    public Shop getVendor() {
        return vendor;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public Float getMoney() {
        return money;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setVendor_id(Integer vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getDetail() {
        return detail;
    }

    public String getPrompt() {
        return prompt;
    }

    public Float getFace_value() {
        return face_value;
    }

    /**
     * Takes a primitive float and boxes it, so this setter can't store null even though
     * getFace_value can return null.
     */
    public void setFace_value(float face_value) {
        this.face_value = face_value;
    }

    public Integer getActive_number() {
        return active_number;
    }

    public String getCard_vendor_name() {
        return card_vendor_name;
    }
}
