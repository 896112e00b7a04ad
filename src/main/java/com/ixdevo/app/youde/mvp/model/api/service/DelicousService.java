/*
 * Declares three form-encoded POSTs, none with a token, for the same-city picks page: header ads
 * from ad/list, vendors from vendor/taste, and top-bar images from images/weidao. Each returns
 * BaseListJson in an RxJava Observable.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.api.Api;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The city id is an Integer here, while CommonService.getAdList posts the same ad/list fields with
 * cid as a String. getDeliciousTopList sends the code as fnCode and the city as cid.
 */
public interface DelicousService {
    /**
     * 获取广告列表
     *
     * @param fn
     * @param cid
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "ad/list")
    @FormUrlEncoded
    Observable<BaseListJson<ImageEntity>> getHeaderAdList(@Field("fn") Integer fn, @Field("cid") Integer cid);

    /**
     * 获取同城精选列表
     *
     * @param cityId
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "vendor/taste")
    @FormUrlEncoded
    Observable<BaseListJson<Shop>> getDeliciousList(@Field("city_id") Integer cityId);

    /**
     * 获取同城精选头部栏数据
     *
     * @param fnCode
     * @param cityId
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "images/weidao")
    @FormUrlEncoded
    Observable<BaseListJson<ImageEntity2>> getDeliciousTopList(@Field("fnCode") Integer fnCode, @Field("cid") Integer cityId);
}
