/*
 * Gathers the home, search, nearby, ranking, collection, vendor-detail, review and share calls for
 * shops and goods. Most calls are form-encoded POSTs, but getCollectionList and getGallery are
 * GETs whose arguments become URL query parameters. City ids are Strings in most methods and an
 * Integer in getCategoryShow. Coordinates appear as String lo and la, Float lg and lt, or Float la
 * and lo depending on the endpoint, so callers must follow each signature. getShareSession is the
 * only call with a fixed Domain-Name header and a path outside apiv55.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.HotSale;
import com.ixdevo.app.youde.mvp.model.entity.JobVendor;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.ShopRecommend;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopService {

    /**
     * Sends no token; cid and the coordinates are strings, and pageNum selects the page.
     */
    @FormUrlEncoded
    @POST("/apiv55/home/randomRecommend")
    Observable<BaseListJson<Shop>> getSpecialList(@Field("cid") String cid, @Field("pageNum") Integer pageNum,
                                                      @Field("lo") String lo, @Field("la") String la);

    /**
     * Sends longitude and latitude as Float lg and lt. Each filter left null (key, category,
     * mininums, maxinums, orderBy) is omitted from the body, so the same call serves filtered and
     * unfiltered queries.
     */
    @FormUrlEncoded
    @POST("/apiv55/vendor/nearby")
    Observable<BaseListJson<Shop>> getNearbyList(@Field("cid") String cid, @Field("lg") Float lg,
                                                        @Field("lt") Float lt, @Field("distance") Integer distance,
                                                        @Field("key") String key, @Field("category") String category,
                                                        @Field("mininums") String mininums,
                                                        @Field("maxinums") String maxinums,
                                                        @Field("orderBy") String orderBy,
                                                        @Field("pageNum") Integer pageNum);

    /**
     * Has the same parameters as getSearchVendor but searches goods on its own path.
     */
    @FormUrlEncoded
    @POST("/apiv55/goods/search")
    Observable<BaseListJson<Shop>> getSearchGood(@Field("city_id") String cid, @Field("keyword") String keyword,
                                                        @Field("pageNum") Integer pageNum);

    /**
     * Has the same parameters as getSearchGood but searches vendors on its own path.
     */
    @FormUrlEncoded
    @POST("/apiv55/vendor/search")
    Observable<BaseListJson<Shop>> getSearchVendor(@Field("city_id") String cid, @Field("keyword") String keyword,
                                                        @Field("pageNum") Integer pageNum);

    /**
     * Sends the token with the city id, and has no paging.
     */
    @FormUrlEncoded
    @POST("/apiv55/home/guess")
    Observable<BaseListJson<Shop>> getHomeGuessList(@Header("X-Auth-Token")String access_token,
                                                            @Field("cid") String cid);

    /**
     * Is a GET, so type goes in the query string: type 1 gives collection/list?type=1, and a null
     * type drops the parameter.
     */
    @GET("/apiv55/collection/list")
    Observable<BaseListJson<Shop>> getCollectionList(@Header("X-Auth-Token")String access_token,@Query("type") Integer type);

    @POST("/apiv55/goods/record/show")
    Observable<BaseListJson<Good>> getHomeRecordShowList(@Header("X-Auth-Token")String access_token);

    /**
     * Returns ShopRecommend entities, the same type as requestHomeOldVendor.
     */
    @FormUrlEncoded
    @POST("/apiv55/recommend/list")
    Observable<BaseListJson<ShopRecommend>> requestRecommendList(@Header("X-Auth-Token")String access_token,
                                                        @Field("city_id") String cityId, @Field("pageNum") Integer pageNum);

    /**
     * Takes the same arguments as getVendorTop but calls a different path.
     */
    @FormUrlEncoded
    @POST("/apiv55//home/hot/vendor")
    Observable<BaseListJson<Shop>> getHomeHotVendor(@Header("X-Auth-Token")String access_token,
                                                            @Field("cityId") String cid,
                                                            @Field("pageNum") Integer pageNum);
    @FormUrlEncoded
    @POST("/apiv55/vendor/top")
    Observable<BaseListJson<Shop>> getVendorTop(@Header("X-Auth-Token")String access_token,
                                                            @Field("cityId") String cid,
                                                            @Field("pageNum") Integer pageNum);




    /**
     * Returns HotSale entities, as getGoodTop does, paged by cityId and pageNum.
     */
    @FormUrlEncoded
    @POST("/apiv55/home/hot/single")
    Observable<BaseListJson<HotSale>> getHomeHotSingle(@Header("X-Auth-Token")String access_token,
                                                           @Field("cityId") String cid,
                                                           @Field("pageNum") Integer pageNum);
    @FormUrlEncoded
    @POST("/apiv55/activity/top/good")
    Observable<BaseListJson<HotSale>> getGoodTop(@Header("X-Auth-Token")String access_token,
                                        @Field("cityId") String cid,
                                        @Field("pageNum") Integer pageNum);

    /**
     * Sends city_id, whereas the neighbouring hot-vendor and top calls send cityId.
     */
    @FormUrlEncoded
    @POST("/apiv55//home/old/vendor")
    Observable<BaseListJson<ShopRecommend>> requestHomeOldVendor(@Header("X-Auth-Token")String access_token,
                                                        @Field("city_id") String cityId, @Field("pageNum") Integer pageNum);


    /**
     * Sends the city under cid with no token.
     */
    @FormUrlEncoded
    @POST("/apiv55/home/group")
    Observable<BaseListJson<Good>> getHomeGoodList(@Field("cid") String cid);

    /**
     * Sends the city under city_id with no token.
     */
    @FormUrlEncoded
    @POST("/apiv55/goods/home/setMeal")
    Observable<BaseListJson<Good>> getHomeSetMealList(@Field("city_id") String city_id);

    /**
     * Sends the city under city_id with no token.
     */
    @FormUrlEncoded
    @POST("/apiv55/activity/flashSale")
    Observable<BaseListJson<Good>> getHomeFlashSaleList(@Field("city_id") String city_id);

    /**
     * Uses the same path and field as PackGroupDetailService.getVendorDatail.
     */
    @FormUrlEncoded
    @POST("/apiv55/vendor/detail")
    Observable<BaseListJson<Shop>> getDetail(@Field("vid") Integer vid);

    /**
     * Matches SelectProductService.getCategoryShow in path and fields but parses Shop entities,
     * with cityId as an Integer.
     */
    @FormUrlEncoded
    @POST("/apiv55/goods/category/show")
    Observable<BaseListJson<Shop>> getCategoryShow(@Field("la") Float la,
                                                           @Field("lo") Float lo,
                                                           @Field("goodsType") Integer goodsType,
                                                           @Field("categoryType") Integer categoryType,
                                                           @Field("cityId") Integer cityId,
                                                           @Field("pageNum") Integer pageNum,
                                                           @Field("orderByType") Integer orderByType);

    /**
     * Uses the same path and field as GoodStytleService.getRecommend.
     */
    @FormUrlEncoded
    @POST("/apiv55/goods/group/vendor")
    Observable<BaseListJson<Shop>> getVendorGoods(@Field("vendor_id") Integer vendor_id);


    /**
     * Returns JobVendor entities, with lo and la as strings, as in JobService.
     */
    @FormUrlEncoded
    @POST("/apiv55//home/job/list")
    Observable<BaseListJson<JobVendor>> getVendorJobList(@Header("X-Auth-Token")String access_token,
                                           @Field("cityId") String cityId,
                                           @Field("lo") String lo,
                                           @Field("la") String la,
                                           @Field("pageNum") Integer pageNum);



    /**
     * Sends cid as an Integer here, although most city ids in this interface are strings.
     */
    @FormUrlEncoded
    @POST("/apiv55/cards/unused")
    Observable<BaseListJson<Product>> getCardsUnused(@Header("X-Auth-Token")String access_token, @Field("cid")Integer cid);

    /**
     * Needs no token; obj_id and type select whose reviews are listed.
     */
    @FormUrlEncoded
    @POST("/apiv55/reviews/obj/list")
    Observable<BaseListJson<Comment>> getReviewsList(@Field("obj_id")Integer obj_id,
                                               @Field("type")Integer type);

    /**
     * Adds the fixed Domain-Name header on every call alongside the token header; objid carries
     * the goods id and user_id the user id as a string.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: APP_SHARE_DOMAIN")
    @POST("/share/valicateToken")
    Observable<BaseListJson<ShareSession>> getShareSession(@Header("X-Auth-Token") String access_token, @Field("objid")Integer goodsId,
                                                  @Field("user_id")String id);

    /**
     * Is a GET, with both arguments in the query string: fn 3 and vendorId 12 give
     * images/list?fnCode=3&vendorId=12.
     */
    @GET("/apiv55/images/list")
    Observable<BaseListJson<ImageEntity2>> getGallery(@Query("fnCode") Integer fn, @Query("vendorId")Integer vendorId);

    /**
     * Uses the same path as PackGroupDetailService.getGroupDatail but also sends the token header.
     */
    @FormUrlEncoded
    @POST("/apiv55/goods/group/detail")
    Observable<BaseListJson<Good>> getGroupDetail(@Header("X-Auth-Token") String token, @Field("goods_id") Integer id);


}
