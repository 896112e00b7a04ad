/*
 * Reads the user's point summary and point history, exchanges points, and loads face values, all
 * with the X-Auth-Token header. getMyPoint and getList also post user_id as a string, while
 * getExchange sends only the point amount.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.entity.CorePoint;
import com.ixdevo.app.youde.mvp.model.entity.FaceValue;
import com.ixdevo.app.youde.mvp.model.entity.Point;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PointService {

	@FormUrlEncoded
	@POST("/apiv55/point/core")
	Observable<BaseListJson<CorePoint>> getMyPoint(@Header("X-Auth-Token") String accessToken, @Field("user_id") String userId);


	@FormUrlEncoded
	@POST("/apiv55/point/used/detail")
	Observable<BaseListJson<Point>> getList(@Header("X-Auth-Token") String accessToken, @Field("user_id") String userId,
									   @Field("type") Integer type);

	/**
	 * Sends point as an Integer, so 500 goes out as the text "500".
	 */
	@FormUrlEncoded
	@POST("/apiv55/point/exchange")
	Observable<BaseListJson<CorePoint>> getExchange(@Header("X-Auth-Token") String accessToken,
										   @Field("point") Integer point);

	/**
	 * Has no form fields, so the POST goes out with an empty body.
	 */
	@POST("/apiv55/point/face_value")
	Observable<BaseListJson<FaceValue>> getFaceValue(@Header("X-Auth-Token") String accessToken);
}
