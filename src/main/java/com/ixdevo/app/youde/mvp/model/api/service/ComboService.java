/*
 * Retrofit declarations for combo goods, combo detail, browsing records, reviews, vendor detail
 * and random recommendations. Every method is a form-encoded POST under the API path prefix,
 * returning an RxJava Observable of BaseListJson. Only getComboDatail and getRecordShowList send
 * the X-Auth-Token header; the others send no token. VideoRepository calls getComboDatail.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.api.Api;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Form keys differ from Java parameter names in places: getComboTopList sends its id as vendor_id,
 * getComboDatail as goods_id, and getVendorDatail as vid. The server sees the keys, not the Java
 * names.
 */
public interface ComboService {
    /**
     * 获取套餐商家草馆套餐
     * @param id 商家id
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "goods/set/vendor")
    @FormUrlEncoded
    Observable<BaseListJson<Good>> getComboTopList(@Field("vendor_id") Integer id);

    /**
     * 详情
     * goods/group/detail
     *
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "goods/group/detail")
    @FormUrlEncoded
    Observable<BaseListJson<Good>> getComboDatail(@Header("X-Auth-Token") String token, @Field("goods_id") Integer goods_id);


    /**
     * 用户浏览过的记录
     * goods/record/show
     *
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "goods/record/show")
    @FormUrlEncoded
    Observable<BaseListJson<Good>> getRecordShowList(@Header("X-Auth-Token") String token, @Field("city_id") String city_id);


    /**
     * 获取评论列表
     *
     * @param objId 套餐id
     * @param type  1：商品，2：商家, 3：活动精选到（黄衣美食）
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "/reviews/obj/list")
    @FormUrlEncoded
    Observable<BaseListJson<Comment>> getReviewList(@Field("obj_id") Integer objId, @Field("type") Integer type);


    /*
    商家详情
    * */
    @POST(Api.APP_DOMAIN_PATH + "vendor/detail")
    @FormUrlEncoded
    Observable<BaseListJson<Shop>> getVendorDatail(@Field("vid") Integer id);





    /**
     * 获取随机推荐列表
     * @return
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN_PATH + "home/randomRecommend")
    Observable<BaseListJson<Shop>> getSpecialList(@Field("cid") String cid,@Field("pageNum") Integer pageNum,@Field("lo") String la,@Field("la") String lo );


}
