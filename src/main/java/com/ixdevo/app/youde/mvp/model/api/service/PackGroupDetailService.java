/*
 * Fetches set-meal, group and vendor details, plus order detail and card detail. The goods and
 * vendor lookups send no auth header. getOrderDetail and getYouDeCardList need the X-Auth-Token
 * header and key on order_id.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PackGroupDetailService {

    /**
     * Sends the id under good_id, whereas getGroupDatail sends it under goods_id.
     */
    @FormUrlEncoded
    @POST("/apiv55/goods/set/detail")
    Observable<BaseListJson<Good>> getPackDatail(@Field("good_id") Integer id);

    /**
     * Uses the same path and field as ShopService.getDetail.
     */
    @FormUrlEncoded
    @POST("/apiv55/vendor/detail")
    Observable<BaseListJson<Shop>> getVendorDatail(@Field("vid") Integer id);

    /**
     * Uses the same path as ShopService.getGroupDetail, which also sends a token header.
     */
    @FormUrlEncoded
    @POST("/apiv55/goods/group/detail")
    Observable<BaseListJson<Good>> getGroupDatail(@Field("goods_id") Integer id);

    @FormUrlEncoded
    @POST("/apiv55/order/orderDetail")
    Observable<BaseListJson<Order>> getOrderDetail(@Header("X-Auth-Token") String access_token,
                                          @Field("order_id") Integer order_id);

    @FormUrlEncoded
    @POST("/apiv55/uder/detail")
    Observable<BaseListJson<YouDeCard>> getYouDeCardList(@Header("X-Auth-Token") String access_token,
												@Field("order_id") Integer order_id);

}
