/*
 * Declares one form-encoded POST to goods/set/list, with no token, that sends the city id as
 * city_id and returns a BaseListJson of Good.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.api.Api;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoodPackService {
    /**
     * 获取套餐列表
     *
     * @param cityId  城市id
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "goods/set/list")
    @FormUrlEncoded
    Observable<BaseListJson<Good>> getGoodList(@Field("city_id") Integer cityId);
}
