/*
 * Loads one goods item's detail with the user's token, and pages through a vendor's goods list
 * with no token.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ProductService {

	@FormUrlEncoded
	@POST("/apiv55/goods/detail")
	Observable<BaseListJson<Product>> getDetail(@Header("X-Auth-Token") String accessToken, @Field("id") Integer goodsId);


	/**
	 * Sends no auth header; excludeId, vendorId and pageNum are plain form fields, and any null
	 * among them is omitted.
	 */
	@FormUrlEncoded
	@POST("/apiv55/goods/more")
	Observable<BaseListJson<Product>> getOtherDiscountList(@Field("excludeId") Integer excludeId, @Field("vendorId") Integer vendorId,
												  @Field("pageNum") Integer pageNum);
}
