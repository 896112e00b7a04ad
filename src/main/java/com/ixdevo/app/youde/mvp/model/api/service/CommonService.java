/*
 * Retrofit declarations for app-wide calls: ads, cities, categories, city activities, version,
 * feedback, photo upload, vendor applications, log saving and sharing. Most paths start with the
 * API prefix. The two share calls instead use paths without it and add a Domain-Name header whose
 * value is the share-domain key name from Api. Token-bearing calls take X-Auth-Token as their
 * first argument. The ad, city, category, city-plus, version, share-to-friend and log calls send
 * no token. VideoRepository uses getShareSession from here.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.ShareUrl;
import com.ixdevo.app.youde.mvp.model.api.Api;
import com.ixdevo.app.youde.mvp.model.entity.Category;
import com.ixdevo.app.youde.mvp.model.entity.City;
import com.ixdevo.app.youde.mvp.model.entity.PersonalCardItem;
import com.ixdevo.app.youde.mvp.model.entity.Plus;
import com.ixdevo.app.youde.mvp.model.entity.ShareCoupon;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.ShopApply;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseEntity;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.CommonEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * getAdList and getPersonalAdList post the same fn and cid fields to ad/list; they differ only in
 * the entity the reply is parsed into. feedback sends content as c and connectWay as con.
 * uploadPhoto is multipart: the photo is one part and type goes as a URL query parameter.
 * shopApply sends fifteen String fields, and Retrofit leaves out any that are null.
 * getShareToFriend is a GET that sends its entityId argument as the uid query parameter.
 */
public interface CommonService {
    /**
     * 获取广告列表
     *
     * @param fn
     * @param cid
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "ad/list")
    @FormUrlEncoded
    Observable<BaseListJson<ImageEntity>> getAdList(@Field("fn") Integer fn, @Field("cid") String cid);

    /*个人中心广告初始化*/
    /**
     * 获取广告列表
     *
     * @param fn
     * @param cid
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "ad/list")
    @FormUrlEncoded
    Observable<BaseListJson<PersonalCardItem>> getPersonalAdList(@Field("fn") Integer fn, @Field("cid") String cid);

    /**
     * 获取城市列表
     *
     * @return
     */
    @GET(Api.APP_DOMAIN_PATH + "city/list")
    Observable<BaseListJson<City>> getCityList();

    /**
     * 分享：获取session接口
     *
     * @param type
     * @return
     */
    @POST("share/valicateToken")
    @FormUrlEncoded
    @Headers("Domain-Name: " + Api.APP_SHARE_DOMAIN_DOMAIN_NAME)
    Observable<BaseListJson<ShareSession>> getShareSession(@Header("X-Auth-Token") String token, @Field("objId") Integer objId, @Field("userId") String userId, @Field("type") Integer type);


    /**
     * 分享给朋友
     *
     * @param entityId
     * @return
     */
    @GET("coupons/shareurl")
    @Headers("Domain-Name: " + Api.APP_SHARE_DOMAIN_DOMAIN_NAME)
    Observable<BaseListJson<ShareUrl>> getShareToFriend(@Query("uid")String entityId);

    /**
     * 获取分享券
     *
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "recommend/send/list")
    Observable<BaseListJson<ShareCoupon>> getShareList(@Header("X-Auth-Token") String token);

    /**
     * 获取分类列表
     *
     * @param type
     * @return
     */
    @GET(Api.APP_DOMAIN_PATH + "category/list")
    Observable<BaseListJson<Category>> getCategoryList(@Query("type") Integer type);

    /**
     * 获取城市活动列表
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "activity/city/plus")
    Observable<BaseListJson<Plus>> getCityPlusList();

    /**
     * 获取版本信息
     *
     * @return
     */
    @GET(Api.APP_DOMAIN_PATH + "config/version")
    Observable<BaseListJson<CommonEntity>> getVersion();
    
    
    /**
     * 问题反馈
     *
     * @param content
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "feedback/add")
    @FormUrlEncoded
    Observable<BaseListJson<CommonEntity>> feedback(@Header("X-Auth-Token") String token, @Field("c") String content,@Field("con") String connectWay);
    /**
     * 上载图片
     *
     * @return
     */
    @Multipart
    @POST(Api.APP_DOMAIN_PATH + "upload/apply")
    Observable<BaseListJson<String>> uploadPhoto(@Header("X-Auth-Token") String token, @Part MultipartBody.Part photo,@Query("type") String type);

    /**
     * 商家申请：提交信息
     *
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "vendor/apply")
    @FormUrlEncoded
    Observable<BaseListJson<CommonEntity>> shopApply(@Header("X-Auth-Token") String token, @Field("name") String name,
                                            @Field("address") String address,
                                            @Field("phone_number") String phone_number,
                                            @Field("contact_name") String contact_name,
                                            @Field("contact_code") String contact_code,
                                            @Field("remark") String remark,
                                            @Field("license_business") String license_business,
                                            @Field("gate") String gate,
                                            @Field("idcard_front") String idcard_front,
                                            @Field("idcard_rebel") String idcard_rebel,
                                            @Field("license_operate") String license_operate,
                                            @Field("license_health") String license_health,
                                            @Field("idcard_front_client") String idcard_front_client,
                                            @Field("idcard_rebel_client") String idcard_rebel_client,
                                            @Field("bank_card") String bank_card);

    /**
     * 商家申请信息查询
     *
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "vendor/apply/query")
    Observable<BaseListJson<ShopApply>> queryApply(@Header("X-Auth-Token") String token);

    /**
     * 日志保存
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "/log/save")
    @FormUrlEncoded
    Observable<BaseListJson<BaseEntity>> logSave(@Field("info") String string);
}
