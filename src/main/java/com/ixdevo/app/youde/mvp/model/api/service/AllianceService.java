/*
 * Declares one anonymous form-encoded POST under the API prefix that returns AllinceList items for
 * a city, filtered by vendor name.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.api.Api;
import com.ixdevo.app.youde.mvp.model.entity.AllinceList;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AllianceService {
    /**
     * Both fields are Strings, so the city id is sent as text.
     */
    @POST(Api.APP_DOMAIN_PATH + "activity/vendor/union")
    @FormUrlEncoded
    Observable<BaseListJson<AllinceList>> getAllinceList(@Field("city_id") String city_id, @Field("vendor_name") String vendor_name);
}
