/*
 * Retrofit endpoints for a user's relation list and for group goods, each returned as an
 * Observable of BaseListJson that runs its request on subscription.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Interaction;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserInfoService {
    @FormUrlEncoded
    @POST("/apiv55/relation/userRelationList")
    Observable<BaseListJson<Interaction>> userRelationList(@Header("X-Auth-Token") String token,@Field("pageNum") Integer pageNum, @Field("type") Integer type);

    /**
     * These two methods post to the same paths with the same fields as
     * SuperGroupListService.getList and getTimeList.
     */
    @FormUrlEncoded
    @POST("/apiv55/goods/group/list")
    Observable<BaseListJson<Good>> getList(@Header("X-Auth-Token") String token, @Field("city_id") Integer city_id, @Field("time") String time);

    @GET("/apiv55/goods/group/time")
    Observable<BaseListJson<String>> getTimeList();



}
