/*
 * Plain string holder for a third-party profile, filled field by field in LoginActivity.checkExist
 * and handed to startActivityLoginBingMobile. openid, nickname, sex and imgurl come from the
 * platform's UserInfo, with sex being the gender value turned into text. city and province come
 * from the raw origin JSON, and country and unionid are set only for WeChat, so they stay null for
 * QQ and Weibo.
 */
package com.ixdevo.app.youde.mvp.model.entity.common;

import java.io.Serializable;

/**
 * Profile of a third-party sign-in, sent as the userinfo JSON when binding a phone.
 */
public class ThirdUserEntity implements Serializable {

    private String openid;

    private String unionid;

    private String nickname;

    private String imgurl;

    private String sex;

    private String city;

    private String province;

    private String country;

    public ThirdUserEntity() {
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
