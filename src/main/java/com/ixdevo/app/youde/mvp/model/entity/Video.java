/*
 * Holds one short video with its author, media addresses, counters, the token user's praise,
 * collection and relation flags, and the vendor and goods it promotes. Apart from getItemType,
 * which turns videoStatus into the multi-item row type, it is plain fields with getters and
 * setters. Counters mix types: praiseCount and reviewsCount default to 0, while viewCount,
 * shareCount, salesCount and collectionCount stay null when absent. It is Serializable with only
 * primitives, boxed numbers and Strings, so an instance can be serialized whole.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A short video with its author, counters and the vendor/goods it promotes. praise, collection
 * and relation are "1"/"0" for the token user; videoStatus (0 in review, 1 passed, 2 refused) is
 * the item type of the my-video list.
 */
public class Video implements MultiItemEntity, Serializable {

    /**
     * Primitive, so a video without an id reads as 0.
     */
    private int id;

    private String title;

    private String content;

    private int userId;

    private String userName;

    private String imageHead;

    private String imageUrl;

    /**
     * Kept apart from imageUrl. Its accessors are spelt getvImageUrl and setvImageUrl with a
     * lower-case v, so search for that spelling when renaming.
     */
    private String vImageUrl;

    private String videoUrl;

    /**
     * Primitive long, 0 when absent; nothing here fixes its unit.
     */
    private long videoDuration;

    private Integer viewCount;

    private int praiseCount;

    private int reviewsCount;

    private Integer shareCount;

    private Integer salesCount;

    private Integer collectionCount;

    /**
     * A text flag, "1" or "0", rather than a boolean. It is null when absent, so
     * "1".equals(praise) avoids a null dereference; collection and relation work the same way.
     */
    private String praise;

    private String collection;

    private String relation;

    /**
     * Text here, unlike Job's Double distance, so it must be parsed before any arithmetic.
     */
    private String distance;

    /**
     * A primitive long, unlike the date strings in YouDeCard; 0 when absent.
     */
    private long sysCreated;

    /**
     * A String here, while Vendor and Job use Integer vendor ids, so converting between them needs
     * parsing, which throws on null or non-numeric text.
     */
    private String vendorId;

    private String vendorName;

    private String good_id;

    private String good_name;

    private String good_icon;

    /**
     * Boxed, so it is null when the goods entry has no discount; plus_price behaves the same.
     */
    private Float discount_price;

    private Float plus_price;

    private Integer activity_status;

    /**
     * A Double here, while HotSale and Job carry coordinates as strings; null when absent.
     */
    private Double latitude;

    private Double longitude;

    /**
     * Boxed. getItemType turns a null here into 0.
     */
    private Integer videoStatus;

    public Video() {
    }

    // The review state decides how a row of the user's own videos is drawn.
    @Override
    public int getItemType() {
        // A null status maps to 0, the same row type as a video in review. Other values pass
        // through unchanged: 2 gives row type 2, so any new status number becomes a new row type.
        return videoStatus == null ? 0 : videoStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImageHead() {
        return imageHead;
    }

    public void setImageHead(String imageHead) {
        this.imageHead = imageHead;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getvImageUrl() {
        return vImageUrl;
    }

    public void setvImageUrl(String vImageUrl) {
        this.vImageUrl = vImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public void setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    public Integer getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(Integer salesCount) {
        this.salesCount = salesCount;
    }

    public Integer getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(Integer collectionCount) {
        this.collectionCount = collectionCount;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public long getSysCreated() {
        return sysCreated;
    }

    public void setSysCreated(long sysCreated) {
        this.sysCreated = sysCreated;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getGood_icon() {
        return good_icon;
    }

    public void setGood_icon(String good_icon) {
        this.good_icon = good_icon;
    }

    public Float getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(Float discount_price) {
        this.discount_price = discount_price;
    }

    public Float getPlus_price() {
        return plus_price;
    }

    public void setPlus_price(Float plus_price) {
        this.plus_price = plus_price;
    }

    public Integer getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(Integer activity_status) {
        this.activity_status = activity_status;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(Integer videoStatus) {
        this.videoStatus = videoStatus;
    }
}
