package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.api.Api;
import com.ixdevo.app.youde.mvp.model.entity.Collection;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 收藏相关接口
 */
public interface CollectionService {
    /**
     * 添加或取消收藏
     * <p>
     * type: int  (1-商品 2-商家)  objectid: int
     *x-token 为必选项
     * @param type
     * @param objectId
     * @return
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN_PATH + "collection/toggle")
    Observable<BaseListJson<Product>> collectProduct(@Header("X-Auth-Token") String token,@Field("type") Integer type, @Field("objectid") Integer objectId);

    /**
     * Same collection/toggle endpoint as collectProduct. The two differ only in the type the
     * response is decoded into, and the caller's type value (1 goods, 2 vendor) picks which kind
     * is flipped. A second call with the same ids is expected to undo the first, per the
     * add-or-cancel description above. The collection/find pair below follows the same pattern.
     * getRecentList and getCollectionProductList share collection/all and differ only by the type
     * value sent. getReviewsGroup is the only call here without a token.
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN_PATH + "collection/toggle")
    Observable<BaseListJson<Shop>> collectShop(@Header("X-Auth-Token") String token,@Field("type") Integer type, @Field("objectid") Integer objectId);

    /**
     * 获取商品收藏数据
     *
     *x-token 为必选项
     * @param type
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN_PATH + "collection/find")
    Observable<BaseListJson<Product>> getCollectionProduct(@Header("X-Auth-Token") String token,@Field("type") Integer type, @Field("id") Integer id);

    /**
     * 获取商家收藏页面收藏数据
     *x-token 为必选项
     * @param type 查询条件：type: int  (1-商品 2-商家) id: int
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN_PATH + "collection/find")
    Observable<BaseListJson<Shop>> getCollectionShop(@Header("X-Auth-Token") String token,@Field("type") Integer type, @Field("id") Integer id);

    /**
     * 用户收藏列表
     *
     *x-token 为必选项
     * @param type 查询条件：type: int  (1-商品 2-商家)
     * @return
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN_PATH + "collection/list")
    Observable<BaseListJson<Shop>> getCollectionShopList(@Header("X-Auth-Token") String token,@Field("type") Integer type);

    /**
     * 社交收藏集合
     * @param token
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN_PATH + "collection/all")
    Observable<BaseListJson<Collection>> getCollectionProductList(@Header("X-Auth-Token") String token,@Field("type") Integer type);

    /**
     * 获取最近浏览列表
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN_PATH + "collection/all")
    Observable<BaseListJson<Collection>> getRecentList(@Header("X-Auth-Token") String token,@Field("type") Integer type);

    /*区域过滤*/
    /**
     * 社交收藏
     * @param pageNum
     * @param la
     * @param lo
     * @return
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN_PATH + "collection/collectionList")
    Observable<BaseListJson<Shop>> getNewCollectionList(@Header("X-Auth-Token") String token,@Field("pageNum") Integer pageNum,@Field("lo") String la,@Field("la") String lo);


    /**
     * 获取评论列表
     * @param type 评论种类1 商品 2 商家  对应收藏中的类型。
     * @param objId id 对应收藏里的objId
     * @return
     */
    @FormUrlEncoded
    @POST(Api.APP_DOMAIN_PATH + "/reviews/obj/list")
    Observable<BaseListJson<Comment>> getReviewsGroup(@Field("obj_id") Integer objId, @Field("type") Integer type);


}
