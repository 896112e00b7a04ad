/*
 * Holds one voucher code record as a plain bean: getters and setters with no logic between them.
 * Every field is a String or a boxed number, so a value missing from the source stays null rather
 * than becoming zero.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.io.Serializable;

/**
 * A voucher code of an order: charge_off 1 once redeemed; generate_order_id is the order it
 * came with. Dates are epoch-millisecond strings. Serializable, so a code page can keep its list
 * in its arguments.
 */
public class YouDeCard implements Serializable {

    private Integer id;

    private String card_name;

    private String card_number;

    /**
     * Boxed, so comparing it with a literal, as in getCharge_off() == 1, unboxes it and throws
     * NullPointerException when the record has no value.
     */
    private Integer charge_off;

    private Integer count;

    /**
     * Float keeps fractional amounts such as 108.5; like the Integer fields it may be null.
     */
    private Float money;

    private String icon;

    /**
     * Held as text, so a caller must parse it to a long before comparing it with
     * System.currentTimeMillis() or formatting it.
     */
    private String expiration_date;

    private String sys_created;

    /**
     * Null when the record carries no order id; unboxing it then throws NullPointerException.
     */
    private Integer generate_order_id;

    private Integer good_id;

    private Integer type;

    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public YouDeCard() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public Integer getCharge_off() {
        return charge_off;
    }

    public void setCharge_off(Integer charge_off) {
        this.charge_off = charge_off;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Float getMoney() {
        return money;
    }

    public void setMoney(Float money) {
        this.money = money;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public String getSys_created() {
        return sys_created;
    }

    public void setSys_created(String sys_created) {
        this.sys_created = sys_created;
    }

    public Integer getGenerate_order_id() {
        return generate_order_id;
    }

    public void setGenerate_order_id(Integer generate_order_id) {
        this.generate_order_id = generate_order_id;
    }

    public Integer getGood_id() {
        return good_id;
    }

    public void setGood_id(Integer good_id) {
        this.good_id = good_id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
