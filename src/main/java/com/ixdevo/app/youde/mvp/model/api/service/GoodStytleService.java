/*
 * Declares the Retrofit calls for activity listings and detail, vendor group goods, likes,
 * collection toggles and header ads. Each call returns an Observable of BaseListJson that wraps
 * the entity list. With Retrofit's RxJava adapter, the HTTP request runs only when that Observable
 * is subscribed. Calls that carry the X-Auth-Token header act for the signed-in user, while
 * getRecommend and getHeaderAdList send no token.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.entity.GoodStytle;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface GoodStytleService {

    /**
     * The fields go in a form-encoded POST body, and Retrofit leaves a null cid or aid out of the
     * body instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("/apiv55/activity/style")
    Observable<BaseListJson<GoodStytle>> getGoodStytleList(@Header("X-Auth-Token")String token,
                                                 @Field("cid") Integer cid,
                                                 @Field("aid") Integer aid);

    /**
     * Takes the same arguments and returns the same entity type as getGoodStytleList, but posts to
     * a different path.
     */
    @FormUrlEncoded
    @POST("/apiv55/activity/summer")
    Observable<BaseListJson<GoodStytle>> getSunnerList(@Header("X-Auth-Token")String token,
                                                  @Field("cid") Integer cid,
                                                  @Field("aid") Integer aid);

    @FormUrlEncoded
    @POST("/apiv55/activity/detail")
    Observable<BaseListJson<GoodStytle>> getGoodStytleDetail(@Header("X-Auth-Token")String token,
                                                    @Field("id") Integer id);



    /**
     * Posts to the same path and field as ShopService.getVendorGoods, so a change to this endpoint
     * must be made in both places.
     */
    @FormUrlEncoded
    @POST("/apiv55/goods/group/vendor")
    Observable<BaseListJson<Shop>> getRecommend(@Field("vendor_id") Integer vendor_id);


    /**
     * Sends user_id in the body as well as the token header, and passes type and behave through
     * unchanged.
     */
    @POST("/apiv55/activity/like")
    @FormUrlEncoded
    Observable<BaseListJson<GoodStytle>> like(@Header("X-Auth-Token")String access_token,
                                     @Field("user_id")String user_id,
                                     @Field("obj_id")Integer objId,
                                     @Field("type")Integer type,
                                     @Field("behave")Integer behave);


    /**
     * Names the target field objectid, not obj_id as like does, so the two field names cannot be
     * swapped.
     */
    @POST("/apiv55/collection/toggle")
    @FormUrlEncoded
    Observable<BaseListJson<GoodStytle>> collection(@Header("X-Auth-Token")String access_token,
                                           @Field("objectid")Integer objectid,
                                           @Field("type")Integer type,
                                           @Field("behave")Integer behave);

    /**
     * Needs no token, and a null cid drops that field from the body.
     */
    @POST("/apiv55/ad/list")
    @FormUrlEncoded
    Observable<BaseListJson<ImageEntity>> getHeaderAdList(@Field("fn") Integer fn , @Field("cid")Integer cid);

}
