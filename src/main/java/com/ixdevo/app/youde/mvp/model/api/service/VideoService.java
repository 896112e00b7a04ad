/*
 * Retrofit endpoints for videos, their comments, likes and collections, vendor search and category
 * goods listings. Each method posts to one path and returns an Observable that sends the request
 * on subscription and emits the parsed BaseListJson. Most methods carry the X-Auth-Token header.
 * Primitive int parameters are always written to the form, while boxed Integer, String and Float
 * parameters are omitted when null, which is how optional filters are left out.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.entity.Evaluate;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.Vendor;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface VideoService {

    /**
     * rootId is boxed, so passing null leaves it out of the request, whereas objectId and
     * objectType are always sent.
     */
    @FormUrlEncoded
    @POST("/apiv55/video/addVideoReviews")
    Observable<BaseListJson<String>>  addVideoReviews(@Header("X-Auth-Token") String token,@Field("objectId") int objectId, @Field("content") String content, @Field("rootId") Integer rootId,  @Field("objectType") int objectType);

    @FormUrlEncoded
    @POST("/apiv55/relation/addUserRelation")
    Observable<BaseListJson<String>>  addUserRelation(@Header("X-Auth-Token") String token,@Field("objectId") int objectId);

    @FormUrlEncoded
    @POST("/apiv55/vendor/searchVendorList")
    Observable<BaseListJson<Vendor>>  searchVendorList(@Header("X-Auth-Token") String token, @Field("pageNum") Integer pageNum,@Field("vendorName") String vendorName);

    @FormUrlEncoded
    @POST("/apiv55/video/collectionList")
    Observable<BaseListJson<Video>>  collectionList(@Header("X-Auth-Token") String token, @Field("city_id") String city_id, @Field("pageNum") Integer pageNum);

    @FormUrlEncoded
    @POST("/apiv55/video/deleteVideoInfo")
    Observable<BaseListJson<String>>  delVideo(@Header("X-Auth-Token") String token, @Field("id") int id);

    /**
     * videoList and homeVideoList take the same fields and differ only in the path they post to;
     * any null filter among type, promotion, videoStatus, lo, la or cityId is dropped from the
     * form.
     */
    @FormUrlEncoded
    @POST("/apiv55/video/videoList")
    Observable<BaseListJson<Video>>  videoList(@Header("X-Auth-Token") String token , @Field("pageNum") Integer pageNum, @Field("type") Integer type,@Field("promotion") Integer promotion, @Field("videoStatus") Integer videoStatus, @Field("lo") String lo, @Field("la") String la, @Field("cityId") String cityId);

    @FormUrlEncoded
    @POST("/apiv55/home/video/list")
    Observable<BaseListJson<Video>>  homeVideoList(@Header("X-Auth-Token") String token , @Field("pageNum") Integer pageNum, @Field("type") Integer type, @Field("promotion") Integer promotion, @Field("videoStatus") Integer videoStatus, @Field("lo") String lo, @Field("la") String la, @Field("cityId") String cityId);

    /**
     * user_id is boxed, so a null value omits it from the form.
     */
    @FormUrlEncoded
    @POST("/apiv55/video/video/rand")
    Observable<BaseListJson<Video>>  videoRandList(@Header("X-Auth-Token") String token , @Field("pageNum") Integer pageNum, @Field("lo") String lo, @Field("la") String la, @Field("cityId") String cityId,@Field("user_id") Integer user_id);

    /**
     * Only the video and image travel as multipart parts; vendorId, title, content and city_id are
     * appended to the URL query string, and any that are null are omitted.
     */
    @Multipart
    @POST("/apiv55/video/uploadVideo")
    Observable<BaseListJson<String>> uploadVideo(@Header("X-Auth-Token") String token , @Part MultipartBody.Part video, @Part MultipartBody.Part img, @Query("vendorId") Integer vendorId, @Query("title") String title, @Query("content") String content, @Query("city_id") String city_id);

    @FormUrlEncoded
    @POST("/apiv55/video/videoListByUserId")
    Observable<BaseListJson<Video>> getMyVideoList(@Header("X-Auth-Token") String token, @Field("city_id") String city_id, @Field("pageNum") Integer page);

    /**
     * Same request as getMyVideoList plus objectId, which is an int and so is always sent.
     */
    @FormUrlEncoded
    @POST("/apiv55/video/videoListById")
    Observable<BaseListJson<Video>> getMyVideoListById(@Header("X-Auth-Token") String token, @Field("city_id") String city_id, @Field("pageNum") Integer page, @Field("objectId") int objectId);


    @FormUrlEncoded
    @POST("/apiv55/video/videoDetail")
    Observable<BaseListJson<Video>> videoDetail(@Header("X-Auth-Token") String token, @Field("city_id") String city_id, @Field("id") int id, @Field("lo") String lo, @Field("la") String la);


    @FormUrlEncoded
    @POST("/apiv55/video/videoCollection")
    Observable<BaseListJson<String>> videoCollection(@Header("X-Auth-Token") String token,@Field("objectId") int objectId);

    /**
     * type is a primitive int, so it is always sent; a zero goes out as 0 rather than being
     * omitted.
     */
    @FormUrlEncoded
    @POST("/apiv55/video/videoPraise")
    Observable<BaseListJson<String>> videoPraise(@Header("X-Auth-Token") String token,@Field("objectId") int objectId, @Field("type") int type);

    @FormUrlEncoded
    @POST("/apiv55/video/videoReviewsList")
    Observable<BaseListJson<Evaluate>> videoReviewsList(@Header("X-Auth-Token") String token,@Field("id") int id, @Field("pageNum") Integer pageNum);

    /**
     * This call and the two category calls below carry no X-Auth-Token header, so they can be made
     * without a login token.
     */
    @FormUrlEncoded
    @POST("/apiv55/goods/group/vendor")
    Observable<BaseListJson<Shop>> getVendorGoods(@Field("vendor_id") String vendorId);

    /**
     * la and lo are Float and, like every other field here, are omitted when null;
     * getHomeCategoryShow below sends the same fields to a different path.
     */
    @FormUrlEncoded
    @POST("/apiv55/goods/category/show")
    Observable<BaseListJson<Shop>> getCategoryShow(@Field("la") Float la,@Field("lo") Float lo,@Field("goodsType") Integer goodsType, @Field("categoryType") Integer categoryType, @Field("cityId") Integer cityId, @Field("pageNum") Integer pageNum, @Field("orderByType") Integer orderByType);

    @FormUrlEncoded
    @POST("/apiv55//home/category/show")
    Observable<BaseListJson<Shop>> getHomeCategoryShow(@Field("la") Float la,@Field("lo") Float lo,@Field("goodsType") Integer goodsType, @Field("categoryType") Integer categoryType, @Field("cityId") Integer cityId, @Field("pageNum") Integer pageNum, @Field("orderByType") Integer orderByType);

}
