/*
 * Read-only holder for one card record that adds card fields to what BaseEntity carries. Its
 * numeric fields are primitives and it has only getters, so an unfilled number reads as 0 rather
 * than null, while the two String fields read as null.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import com.ixdevo.app.youde.mvp.model.entity.base.BaseEntity;

import java.io.Serializable;

public class PaperEntity extends BaseEntity implements Serializable{
    /**
     * Because ids and status are int, 0 can't be told apart from an absent value; code that treats
     * 0 as a real id or status has to account for this.
     */
    private int id;
    private int user_id;
    private int vendor_id;
    private String card_vendor_name;
    private int status;

    private int type;
    private int activity_id;
    private int good_id;
    private int generate_order_id;

    private String card_number;
    private String card_name;
    /**
     * Dates are raw long values; this class applies no unit or time zone to them.
     */
    private long expiration_date;
    private long effective_date;
    private long sys_created;
    private long sys_modified;
    /**
     * face_value is int here but Float in Product, so the two card records hold this value in
     * different types.
     */
    private int face_value;
    private long charge_off_date;
    private int charge_off;
    private int active_number;

    public int getActive_number() {
        return active_number;
    }

    public long getSys_modified() {
        return sys_modified;
    }

    public String getCard_number() {
        return card_number;
    }

    public long getCharge_off_date() {
        return charge_off_date;
    }

    public String getCard_vendor_name() {
        return card_vendor_name;
    }

    public int getGood_id() {
        return good_id;
    }

    public long getExpiration_date() {
        return expiration_date;
    }

    public int getFace_value() {
        return face_value;
    }

    public int getType() {
        return type;
    }

    public int getCharge_off() {
        return charge_off;
    }

    public int getGenerate_order_id() {
        return generate_order_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getVendor_id() {
        return vendor_id;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public long getEffective_date() {
        return effective_date;
    }

    public long getSys_created() {
        return sys_created;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

}
