/*
 * Retrofit endpoints for login, registration, password changes, SMS codes, profile edits, avatar
 * upload and third-party account linking. The interface holds no state: each call takes the token
 * its caller holds and sends it as the X-Auth-Token header, as the X-SMS-Token header, or as a
 * form field. Each Observable sends its request and emits the parsed BaseListJson only when
 * subscribed.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.User;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ThirdCheckEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserService {

    /**
     * Login and register send no auth header; credentials travel only as form fields.
     */
    @FormUrlEncoded
    @POST("/apiv55/user/login")
    Observable<BaseListJson<User>> login(@Field("userName") String phone, @Field("userPassword") String password, @Field("device") String device);

    @FormUrlEncoded
    @POST("/apiv55/user/register")
    Observable<BaseListJson<User>> register(@Field("phoneNumber") String phone, @Field("userPassword") String password, @Field("verificationCode") String verificationCode, @Field("recommendCode") String recommendCode,@Field("msgId") String msgId );

    /**
     * Unlike modifyPassword, the token here goes in the currentToken form field, not the
     * X-Auth-Token header.
     */
    @FormUrlEncoded
    @POST("/apiv55/user/forgetPassword")
    Observable<BaseListJson<User>> resetPassword(@Field("currentToken") String token, @Field("phoneNumber") String phone, @Field("userPassword") String password, @Field("verificationCode") String verificationCode );

    @FormUrlEncoded
    @POST("/apiv55/user/resetPassword")
    Observable<BaseListJson<User>> modifyPassword(@Header("X-Auth-Token") String token, @Field("phoneNumber") String phone, @Field("userPassword") String password, @Field("verificationCode") String verificationCode);

    /**
     * Both SMS calls authenticate with the X-SMS-Token header instead of X-Auth-Token.
     */
    @FormUrlEncoded
    @POST("/apiv55/sms/send")
    Observable<BaseListJson<User>> sendSms(@Header("X-SMS-Token") String token, @Field("phoneNumber") String phone);


    @FormUrlEncoded
    @POST("/apiv55/sms/validate")
    Observable<BaseListJson<User>> validateSms(@Header("X-SMS-Token") String token, @Field("phoneNumber") String phone, @Field("verificationCode") String code);

    /**
     * Retrofit drops null arguments from the form body, so only the non-null profile fields are
     * transmitted; sex is boxed so it can be dropped too.
     */
    @FormUrlEncoded
    @POST("/apiv55/user/edit")
    Observable<BaseListJson<User>> update(@Header("X-Auth-Token") String token,@Field("image_head") String avatar, @Field("name") String nickName, @Field("birthday") String birthday, @Field("sex") Integer sex, @Field("phone_number") String phone, @Field("third_id") String third_id);

    @Multipart
    @POST("/apiv55/user/uploadHead")
    Observable<BaseListJson<User>> upLoadHead(@Header("X-Auth-Token") String token, @Part MultipartBody.Part photo);


    @POST("/apiv55/user/uploadHead")
    Observable<BaseListJson<User>> upLoadHead(@Header("X-Auth-Token") String token, @Body MultipartBody requestBody);


    @POST("/apiv55/user/getUserInfo")
    Observable<BaseListJson<User>> getDetail(@Header("X-Auth-Token") String token);

    @FormUrlEncoded
    @POST("/apiv55/cards/unused")
    Observable<BaseListJson<Product>> getUserCard(@Header("X-Auth-Token") String token,@Field("cid") String cid);


    /**
     * Third-party login, like login, carries no auth header; type is boxed, so a null type is left
     * out of the form.
     */
    @FormUrlEncoded
    @POST("/apiv55//third/login")
    Observable<BaseListJson<User>> thirdLogin(@Field("openid") String openid,@Field("type") Integer type ,@Field("device") String device);

    @FormUrlEncoded
    @POST("/apiv55//third/check")
    Observable<BaseListJson<ThirdCheckEntity>> checkExist(@Field("openid") String openid, @Field("type") Integer type);

    /**
     * The first argument is sent under the phonenumber field despite its Java name, and code is
     * sent under contact_code.
     */
    @FormUrlEncoded
    @POST("/apiv55//third/bind")
    Observable<BaseListJson<User>> thirdBind(@Field("phonenumber") String openid,@Field("type") Integer type ,@Field("userinfo") String userinfo,@Field("device") String device,@Field("contact_code") String code );


    @FormUrlEncoded
    @POST("/apiv55//third/unbind")
    Observable<BaseListJson<User>> thirdNuBind(@Header("X-Auth-Token") String token,@Field("type") Integer type ,@Field("objid") String objid);

}
