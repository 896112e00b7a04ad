/*
 * Declares one form-encoded POST to qr/validate that sends the str field with the X-Auth-Token
 * header and returns Capture data.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.api.Api;
import com.ixdevo.app.youde.mvp.model.entity.Capture;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CaptureService {
    /**
     * str goes out unchanged as a form field; the token travels only in the header.
     */
    @POST(Api.APP_DOMAIN_PATH + "qr/validate")
    @FormUrlEncoded
    Observable<BaseListJson<Capture>> getValidate(@Header("X-Auth-Token") String token, @Field("str") String str);

}
