/*
 * Fetches the signed-in user's message list, filtered by a numeric type sent as a form field with
 * the X-Auth-Token header.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.entity.Notice;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface NoticeService {

    @FormUrlEncoded
    @POST("/apiv55/message/list")
    Observable<BaseListJson<Notice>> getList(@Header("X-Auth-Token") String accessToken, @Field("type")Integer type);
}
