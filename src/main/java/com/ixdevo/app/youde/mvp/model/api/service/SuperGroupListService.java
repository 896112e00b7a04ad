/*
 * Declares Retrofit endpoints for group-goods listings and activity alarms; each method returns a
 * cold RxJava Observable that issues its request only when subscribed and emits the response
 * parsed as a BaseListJson of the stated item type.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Remind;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SuperGroupListService {

    /**
     * Form-encoded POST; a null switch_status or id is left out of the body by Retrofit rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("/apiv55/activity/alarm/update")
    Observable<BaseListJson<String>> closeAlarm(@Header("X-Auth-Token") String token,@Field("switch_status") Integer switch_status ,@Field("id") Integer id);

    @FormUrlEncoded
    @POST("/apiv55/activity/alarm/set")
    Observable<BaseListJson<Remind>> setAlarm(@Header("X-Auth-Token") String token, @Field("switch_status") Integer switch_status , @Field("id") Integer id, @Field("begin_time") String begin_time);

    /**
     * A POST with no form fields, so only the token header goes with the request.
     */
    @POST("/apiv55/activity/alarm/list")
    Observable<BaseListJson<Remind>> getAlarmList(@Header("X-Auth-Token") String token);

    @FormUrlEncoded
    @POST("/apiv55/goods/group/list")
    Observable<BaseListJson<Good>> getList(@Header("X-Auth-Token") String token, @Field("city_id") Integer city_id, @Field("time") String time);

    @GET("/apiv55/goods/group/time")
    Observable<BaseListJson<String>> getTimeList();

    @FormUrlEncoded
    @POST("/apiv55/goods/group/top")
    Observable<BaseListJson<Good>> getTopList(@Header("X-Auth-Token") String token,@Field("city_id") Integer city_id);

}
