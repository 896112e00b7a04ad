/*
 * Holds one invitation-reward coupon: how many there are, its face value as text, and a status
 * number, with getters and setters and no logic.
 */
package com.ixdevo.app.youde.mvp.model.entity;

/**
 * A coupon won by inviting; status 4 means obtained.
 */
public class ShareCoupon {

    private Integer count;

    private String face_value;

    /**
     * Primitive, so a missing status reads as 0, which is not the obtained value 4.
     */
    private int status;

    public ShareCoupon() {
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getFace_value() {
        return face_value;
    }

    public void setFace_value(String face_value) {
        this.face_value = face_value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
