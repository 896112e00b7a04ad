/*
 * Serializable record for a goods style entry. It holds ids for activity, city, goods and vendor,
 * an image URL and description text, engagement counters and statuses, and an embedded Shop in
 * vdor. Every member is a plain accessor with no checks or derived values, and every number is a
 * nullable Integer, so an absent value reads as null rather than 0. Serializing an instance also
 * writes the referenced Shop, and throws NotSerializableException at write time if Shop is not
 * Serializable.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.io.Serializable;

public class GoodStytle implements Serializable{

    private Integer activity_id;
    private Integer city_id;
    /**
     * collection_count and collection_status are stored separately; changing the status through
     * its setter leaves the count as it was, and the same holds for like_status and praise_count.
     */
    private Integer collection_count;
    private Integer collection_status;
    private String detail_desc;
    private Integer goods_id;
    private Integer id;
    private String img_url;
    private Integer like_status;
    private Integer pageviews;

    public Integer getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(Integer praise_count) {
        this.praise_count = praise_count;
    }

    /**
     * Counters such as praise_count, share_count and pageviews change only through their setters.
     * To increment one, a caller reads it, adds and sets it back, handling null before adding.
     */
    private Integer praise_count;

    public Integer getShare_count() {
        return share_count;
    }

    public void setShare_count(Integer share_count) {
        this.share_count = share_count;
    }

    private Integer share_count;
    /**
     * A nullable Integer with no meaning attached in this class; its value is stored and returned
     * unchanged.
     */
    private Integer status;
    private String sys_created;
    private String sys_modified;

    public Shop getVdor() {
        return vdor;
    }

    public void setVdor(Shop vdor) {
        this.vdor = vdor;
    }

    /**
     * vdor holds a Shop and vendor_id holds an id, with no link kept between them, so setting one
     * does not update the other.
     */
    private Shop vdor;

    public Integer getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(Integer vendor_id) {
        this.vendor_id = vendor_id;
    }

    private Integer vendor_id;



    public Integer getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(Integer activity_id) {
        this.activity_id = activity_id;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public Integer getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(Integer collection_count) {
        this.collection_count = collection_count;
    }

    public Integer getCollection_status() {
        return collection_status;
    }

    public void setCollection_status(Integer collection_status) {
        this.collection_status = collection_status;
    }

    public String getDetail_desc() {
        return detail_desc;
    }

    public void setDetail_desc(String detail_desc) {
        this.detail_desc = detail_desc;
    }

    public Integer getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public Integer getLike_status() {
        return like_status;
    }

    public void setLike_status(Integer like_status) {
        this.like_status = like_status;
    }

    public Integer getPageviews() {
        return pageviews;
    }

    public void setPageviews(Integer pageviews) {
        this.pageviews = pageviews;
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

}
