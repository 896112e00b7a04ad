/*
 * Requests category goods lists and city recommendations without any auth header. Coordinates are
 * Floats that Retrofit writes with toString, so a la of 31.23f goes out as "31.23".
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SelectProductService {

	/**
	 * Posts to the same path as ShopService.getCategoryShow but parses Good entities; a null
	 * filter such as categoryType is omitted from the body.
	 */
	@FormUrlEncoded
	@POST("/apiv55/goods/category/show")
	Observable<BaseListJson<Good>> getCategoryShow(@Field("la") Float la,
                                                          @Field("lo") Float lo,
                                                          @Field("goodsType") Integer goodsType,
                                                          @Field("categoryType") Integer categoryType,
                                                          @Field("cityId") Integer cityId,
                                                          @Field("pageNum") Integer pageNum,
                                                          @Field("orderByType") Integer orderByType);

	/**
	 * Takes the city as an Integer under city_id, whereas ShopService passes city ids as strings.
	 */
	@FormUrlEncoded
	@POST("/apiv55/goods/recommend")
	Observable<BaseListJson<Good>> getRecommendList(@Field("city_id") Integer cityId);
}
