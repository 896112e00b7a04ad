/*
 * Holds one recommended shop: vendor and goods names, images, the recommendation remark and
 * reason, address, telephone, an arpu figure, an icon and a shared flag. It has no logic. The
 * getters return address and telephone whatever is_shared holds, so keeping them hidden is up to
 * the code that shows them. The class is Serializable, so the ImageEntity2 elements of urlList
 * must be serializable too before an instance can be written.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import java.io.Serializable;
import java.util.List;

/**
 * A recommended old shop. Address and phone stay hidden while is_shared is 0, until the user
 * has shared the page.
 */
public class ShopRecommend implements Serializable {

    private Integer id;

    private String vendor_name;

    private String goods_name;

    private String goods_type;

    /**
     * Null when the answer leaves it out, so check it before reading any image.
     */
    private List<ImageEntity2> urlList;

    private String recommend_remark;

    private String recommend_reason;

    private String address;

    private String telephone;

    /**
     * Boxed Float, so it is null when absent and must be checked before unboxing.
     */
    private Float arpu;

    private String icon;

    /**
     * Primitive int, so an answer without this key leaves 0, the hidden state.
     */
    private int is_shared;

    public ShopRecommend() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public List<ImageEntity2> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<ImageEntity2> urlList) {
        this.urlList = urlList;
    }

    public String getRecommend_remark() {
        return recommend_remark;
    }

    public void setRecommend_remark(String recommend_remark) {
        this.recommend_remark = recommend_remark;
    }

    public String getRecommend_reason() {
        return recommend_reason;
    }

    public void setRecommend_reason(String recommend_reason) {
        this.recommend_reason = recommend_reason;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public Float getArpu() {
        return arpu;
    }

    public void setArpu(Float arpu) {
        this.arpu = arpu;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIs_shared() {
        return is_shared;
    }

    public void setIs_shared(int is_shared) {
        this.is_shared = is_shared;
    }
}
