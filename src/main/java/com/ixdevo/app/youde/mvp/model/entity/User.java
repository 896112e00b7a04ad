/*
 * Holds one user account as a mutable bean: profile fields, counters, linked account ids, a plus
 * flag with its end time, and a TokenEntity reference. Accessors only read or write their own
 * field, and no method derives one value from another, so is_plus and plus_end_time can disagree
 * and each consumer decides which to trust. The class is Serializable with no explicit
 * serialVersionUID, so any field change alters the computed id, and writing a User with a non-null
 * token also needs the TokenEntity object to be serializable or it fails with
 * NotSerializableException.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import com.ixdevo.app.youde.mvp.model.entity.common.TokenEntity;

import java.io.Serializable;

public class User implements Serializable {

    private String birthday;
    /**
     * The counts here are boxed and start as null, unlike voucher_count below, which is a
     * primitive int.
     */
    private Integer coupon_count;
    private Integer im_newbie;
    private String image_head;
    private String last_login_device;
    private String name;
    private String phone_number;
    /**
     * point is a Double, so fractional values are kept as they are, and it is null until set.
     */
    private Double point;
    private Integer sex;
    private String sys_created;
    private String sys_modified;
    private String third_id;
    private Integer user_id;
    private String user_password;
    private String username;
    private String uuid;
    private Integer vip_card_count;
    private Integer user_weixin_id;
    private Integer user_weibo_id;
    private String plus_end_time;
    /**
     * Being a primitive, voucher_count defaults to 0, so a missing value cannot be told apart from
     * a real zero.
     */
    private int voucher_count;
    /**
     * is_plus is a boxed Boolean, and using getIs_plus() directly as an if condition throws
     * NullPointerException while it is still null.
     */
    private Boolean is_plus;

    public String getPlus_end_time() {
        return plus_end_time;
    }

    public void setPlus_end_time(String plus_end_time) {
        this.plus_end_time = plus_end_time;
    }

    public Boolean getIs_plus() {
        return is_plus;
    }

    public void setIs_plus(Boolean is_plus) {
        this.is_plus = is_plus;
    }

    public Integer getUser_qq_id() {
        return user_qq_id;
    }

    public void setUser_qq_id(Integer user_qq_id) {
        this.user_qq_id = user_qq_id;
    }

    public Integer getUser_weibo_id() {
        return user_weibo_id;
    }

    public void setUser_weibo_id(Integer user_weibo_id) {
        this.user_weibo_id = user_weibo_id;
    }

    public Integer getUser_weixin_id() {
        return user_weixin_id;
    }

    public void setUser_weixin_id(Integer user_weixin_id) {
        this.user_weixin_id = user_weixin_id;
    }

    /**
     * Although declared among the methods, user_qq_id is an ordinary instance field, null until
     * setUser_qq_id assigns it.
     */
    private Integer user_qq_id;

    public Integer getIm_newbie() {
        return im_newbie;
    }

    public void setIm_newbie(Integer im_newbie) {
        this.im_newbie = im_newbie;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(Integer coupon_count) {
        this.coupon_count = coupon_count;
    }

    public String getImage_head() {
        return image_head;
    }

    public void setImage_head(String image_head) {
        this.image_head = image_head;
    }

    public String getLast_login_device() {
        return last_login_device;
    }

    public void setLast_login_device(String last_login_device) {
        this.last_login_device = last_login_device;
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

    public Double getPoint() {
        return point;
    }

    public void setPoint(Double point) {
        this.point = point;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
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

    public String getThird_id() {
        return third_id;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getUser_password() {
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getVip_card_count() {
        return vip_card_count;
    }

    public void setVip_card_count(Integer vip_card_count) {
        this.vip_card_count = vip_card_count;
    }

    /**
     * getToken returns this same reference rather than a copy, so changes made through it are seen
     * by this User.
     */
    private TokenEntity token;

    public TokenEntity getToken() {
        return token;
    }

    public void setToken(TokenEntity token) {
        this.token = token;
    }

    /**
     * Returns 0 rather than null when no count was ever set.
     */
    public int getVoucher_count() {
        return voucher_count;
    }

    public void setVoucher_count(int voucher_count) {
        this.voucher_count = voucher_count;
    }
}
