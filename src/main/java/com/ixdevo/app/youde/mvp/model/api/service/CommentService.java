/*
 * Retrofit declarations for reviews: paged review lists, shop detail, the user's review counts,
 * pending-review orders, and adding a review. All are POSTs under the API path prefix.
 * getReviewCount is the only one without form encoding, because it has no Field parameters, and
 * Retrofit accepts those only in form-encoded methods. Review count, both pending lists and add
 * carry X-Auth-Token; list and shop-detail lookups send no token.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.api.Api;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.ReviewCount;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * getList sends its ty parameter as the type field. add posts fourteen form fields plus the token
 * header. Per its inline note, u holds up to three image urls, isimage is 1 or 0, t selects item,
 * vendor or video, and s is the score. Retrofit leaves out any Field whose value is null, so
 * optional values such as order_id or pay_money can be passed as null.
 */
public interface CommentService {

    /**
     * 获取评论列表
     *
     * @param vid     1商品 2商家 3视频
     * @param pageNum 页码，默认值1
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "reviews/list")
    @FormUrlEncoded
    Observable<BaseListJson<Comment>> getList(@Field("pageNum") Integer pageNum, @Field("vid") Integer vid, @Field("type") Integer ty);

    /**
     * 商家详情
     */
    @POST(Api.APP_DOMAIN_PATH + "vendor/detail")
    @FormUrlEncoded
    Observable<BaseListJson<Shop>> getShopDetail(@Field("vid") Integer id);
    /**
     * 获取商品评论
     *
     * @param pageNum 页码，默认值1
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "reviews/obj/list")
    @FormUrlEncoded
    Observable<BaseListJson<Comment>> getReviewsList(@Field("pageNum") Integer pageNum, @Field("obj_id") Integer objId, @Field("type") Integer type);

    /**
     * 返回用户评论计数
     *
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "reviews/review_count")
    Observable<BaseListJson<ReviewCount>> getReviewCount(@Header("X-Auth-Token") String token);

    /**
     * 等待点评
     */
    @POST(Api.APP_DOMAIN_PATH + "reviews/review_order")
    @FormUrlEncoded
    Observable<BaseListJson<Comment>> getEvaluaList(@Header("X-Auth-Token") String token, @Field("pageNum") Integer pageNum);

    /**
     *  push返回没有点评订单列表
     */
    @POST(Api.APP_DOMAIN_PATH + "order/paid/review")
    @FormUrlEncoded
    Observable<BaseListJson<Comment>> getNoEvaluaList(@Header("X-Auth-Token") String token, @Field("pageNum") Integer pageNum);

    /**
     * 添加评论/追评论
     *
     * @return
     */
     //c:评论内容，u 评论的图片url（至多接受3张）,isimage: 1，有图片上传，0：无图，obj_id:(1、商品点评，obj_id= 商品id，2、商家点评 obj_id= 商家id，3、视频点评obj_id=视频id) type:若是追评id = 0. （i：1，商品2.商家3.视频）s: 点评打分。pay_money: 消费额
    @POST(Api.APP_DOMAIN_PATH + "reviews/add")
    @FormUrlEncoded
    Observable<BaseListJson<Comment>> add(@Header("X-Auth-Token") String token, @Field("u") String u, @Field("c") String c,
                                                @Field("obj_id") Integer obj_id,
                                                @Field("t") Integer t,
                                                @Field("isimage") Integer isimage,
                                                @Field("order_id") Integer order_id,
                                                @Field("obj_name") String obj_name,
                                                @Field("business_area") String business_area,
                                                @Field("longitude") String longitude,
                                                @Field("latitude") String latitude,
                                                @Field("icon") String icon,
                                                @Field("s") Integer s,
                                                @Field("pay_money") Float pay_money,
                                                @Field("url") String url
    );


}
