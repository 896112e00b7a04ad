package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths here are written as literals rather than built from Api.APP_DOMAIN_PATH, so changing that
 * constant leaves these two requests on their current prefix. No token is sent.
 */
public interface DiscountService {
    /**
     * 获取最新优惠列表
     *
     * @param city_id cityID 城市id
     * @param pageNum  页码默认1
     * @return
     */
    @POST("/apiv55/activity/theme/list")
    @FormUrlEncoded
    Observable<BaseListJson<Good>> getThemeList(@Field("city_id") Integer city_id, @Field("pageNum") Integer pageNum);

    /**
     * 获取最新优惠列表
     *
     * @param city_id  cityID 城市id
     * @param pageNum  页码默认1
     * @param aid      活动专题号
     * @param keyword  关键字
     * @param type     排序方式 ,排序方式：0 默认排序  1新品 2 热销 3 好评 4 低->高  5 高->低 6 距离最近
     * @param la       纬度
     * @param lo       经度
     * @return
     */
    @POST("/apiv55//activity/theme/goods")
    @FormUrlEncoded
    Observable<BaseListJson<Good>> getThemeGoodList(@Field("city_id") Integer city_id, @Field("pageNum") Integer pageNum, @Field("aid") Integer aid, @Field("keyword") String keyword, @Field("type") Integer type,
                                         @Field("la") String la, @Field("lo") String lo
                                         );

}
