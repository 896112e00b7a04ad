/*
 * Declares the Retrofit calls for orders, after-sales refunds, card and voucher holdings, order
 * creation, prepay and cancel. Every method sends the X-Auth-Token header, so callers need a token
 * before using any of them. List calls page with pageNum and usually filter by status. Order ids
 * appear under several field names: orderId for prepay and cancel, order_id for refunds and
 * plus-order info, id for detail lookups, and oid as a string. Callers must therefore match each
 * signature exactly.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.CsDatail;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.OrderPlus;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface OrderService {

	/**
	 * Files a refund request for one order. count and money are strings, so the caller controls
	 * their formatting; a money value of "12.50" is sent as written.
	 */
	@FormUrlEncoded
	@POST("/apiv55/aftersales/refundapply")
	Observable<BaseListJson<CsDatail>> addCS(@Header("X-Auth-Token") String access_token,
			@Field("order_id") Integer order_id,
			@Field("reason") String reason,
			@Field("count") String count,
			@Field("money") String money,
			@Field("remark") String remark
	);

	/**
	 * Lists the after-sales records of one order by order_id, whereas getCSDetial fetches a single
	 * record by that record's own id.
	 */
	@FormUrlEncoded
	@POST("/apiv55/aftersales/detail/list")
	Observable<BaseListJson<CsDatail>> getCSDetialList(@Header("X-Auth-Token") String access_token,
			@Field("order_id") Integer order_id);

	@FormUrlEncoded
	@POST("/apiv55/aftersales/detail")
	Observable<BaseListJson<CsDatail>> getCSDetial(@Header("X-Auth-Token") String access_token,@Field("id") Integer id);


    /**
     * Takes status as a String here, but as an Integer in getConsumeOrderList and
     * getRecentOrderList; either way only its text form goes on the wire.
     */
    @FormUrlEncoded
    @POST("/apiv55/order/allOrders")
    Observable<BaseListJson<Order>> getOrderList(@Header("X-Auth-Token") String access_token,
    									@Field("pageNum") Integer pageNum,
                                        @Field("status") String status);

    /**
     * Posts to the same path as getOrderListByStatus1 but parses the reply as Order entities.
     */
    @FormUrlEncoded
    @POST("/apiv55/order/status")
    Observable<BaseListJson<Order>> getOrderListByStatus(@Header("X-Auth-Token") String access_token,
                                 @Field("pageNum") Integer pageNum,
                                 @Field("status") String status);

    /**
     * Posts to the same path as getOrderListByStatus but parses the reply as Comment entities, so
     * any change to that endpoint affects both methods.
     */
    @FormUrlEncoded
    @POST("/apiv55/order/status")
    Observable<BaseListJson<Comment>> getOrderListByStatus1(@Header("X-Auth-Token") String access_token,
                                                @Field("pageNum") Integer pageNum,
                                                @Field("status") String status);


    @FormUrlEncoded
    @POST("/apiv55/order/voucherList")
    Observable<BaseListJson<Order>> getTicketOrderList(@Header("X-Auth-Token") String access_token,
    									@Field("pageNum") Integer pageNum,
    									@Field("status") String status);

	@FormUrlEncoded
	@POST("/apiv55/order/vipCardList")
	Observable<BaseListJson<Order>> getVipcardOrderList(@Header("X-Auth-Token") String access_token,
										  @Field("pageNum") Integer pageNum,
										  @Field("status") String status);

	/**
	 * Sends the Integer status as text, so a status of 2 goes out as "2", the same on the wire as
	 * a String "2".
	 */
	@FormUrlEncoded
	@POST("/apiv55/order/consumeList")
	Observable<BaseListJson<Order>> getConsumeOrderList(@Header("X-Auth-Token") String access_token,
												@Field("pageNum") Integer pageNum,
												@Field("status") Integer status);


    @FormUrlEncoded
    @POST("/apiv55/order/voucherDetail")
    Observable<BaseListJson<Order>> getTicketDetail(@Header("X-Auth-Token") String access_token,
    										  @Field("id") Integer id);


	@FormUrlEncoded
	@POST("/apiv55/order/vipCardDetail")
	Observable<BaseListJson<Order>> getVipcardDetail(@Header("X-Auth-Token") String access_token,
											@Field("id") Integer id);


	@FormUrlEncoded
	@POST("/apiv55/order/consumeDetail")
	Observable<BaseListJson<Order>> getConsumeDetail(@Header("X-Auth-Token") String access_token,
												@Field("id") Integer id);



    /**
     * Writes the Float money with Float.toString, so 9.9f is sent as "9.9" while 10000000f becomes
     * "1.0E7" in exponent form.
     */
    @FormUrlEncoded
    @POST("/apiv55/order/addPlusOrder")
    Observable<BaseListJson<Order>> addPlusOrder(@Header("X-Auth-Token") String access_token,
                                       @Field("money") Float money, @Field("source") Integer source, @Field("city_id") Integer city_id);


    /**
     * Takes orderId and payType as Integers in the body with the token header.
     */
    @FormUrlEncoded
    @POST("/apiv55/order/prepay")
    Observable<BaseListJson<Order>> prepay(@Header("X-Auth-Token") String access_token,
                                       @Field("orderId") Integer orderId, @Field("payType") Integer payType);


	/**
	 * Keys on order_id rather than the orderId used by prepay and cancel.
	 */
	@FormUrlEncoded
	@POST("/apiv55/order/plus/info")
	Observable<BaseListJson<OrderPlus>> getPlusOrderInfo(@Header("X-Auth-Token") String access_token,
                                  @Field("order_id") Integer order_id);

	@FormUrlEncoded
	@POST("/apiv55/order/cancel")
	Observable<BaseListJson<Order>> cancel(@Header("X-Auth-Token") String access_token,
								 @Field("orderId") Integer orderId);

	/**
	 * Sends money as a Float, formatted the same way as in addPlusOrder, and count as an Integer.
	 */
	@FormUrlEncoded
	@POST("/apiv55/order/addGoodsOrder")
	Observable<BaseListJson<Order>> addOrder(@Header("X-Auth-Token") String access_token,
								  @Field("goodsId") Integer goodsId,
								  @Field("count") Integer count,
								  @Field("money") Float money);

	/**
	 * Carries the whole consume order in one string field named data, whose format the caller
	 * sets.
	 */
	@FormUrlEncoded
	@POST("/apiv55/order/addConsumeOrder")
	Observable<BaseListJson<Order>> addConsumeOrder(@Header("X-Auth-Token") String access_token,
									@Field("data") String data);


	@FormUrlEncoded
	@POST("/apiv55/order/recentOrders")
	Observable<BaseListJson<Order>> getRecentOrderList(@Header("X-Auth-Token") String access_token,
                                  @Field("pageNum") Integer pageNum,
                                  @Field("status") Integer status);


	/**
	 * Maps the Java parameter type to the short field t, while s and v are sent under their own
	 * names.
	 */
	@FormUrlEncoded
	@POST("/apiv55/cards/list")
	Observable<BaseListJson<Product>> getMyTicketList(@Header("X-Auth-Token") String access_token,
											 @Field("t") Integer type,
											 @Field("s") Integer s,
											 @Field("v") Integer v,
                                      		@Field("pageNum") Integer pageNum);


	/**
	 * Takes status as a String and vid as an Integer, paged by pageNum.
	 */
	@FormUrlEncoded
	@POST("/apiv55/cards/voucher/details")
	Observable<BaseListJson<Product>> getNewMyTicketList(@Header("X-Auth-Token") String access_token,
											 @Field("status") String status,
											@Field("vid") Integer vid,
											 @Field("pageNum") Integer pageNum);

	/**
	 * Takes oid as a String, unlike the Integer order ids used elsewhere in this interface.
	 */
	@FormUrlEncoded
	@POST("/apiv55/cards/voucher/byorder")
	Observable<BaseListJson<Product>> getOpenPayResult(@Header("X-Auth-Token") String access_token,
											 @Field("oid") String oid,
											 @Field("pageNum") Integer pageNum);


	@FormUrlEncoded
	@POST("/apiv55/cards/listofvendor")
	Observable<BaseListJson<Product>> getMyShopTicketList(@Header("X-Auth-Token") String access_token,
												 @Field("v") Integer v,
												 @Field("pageNum") Integer pageNum);

    /**
     * Sends no pageNum, so it is not paged like the other card lists.
     */
    @FormUrlEncoded
    @POST("/apiv55/vip/list")
    Observable<BaseListJson<Product>> getMyVipcardList(@Header("X-Auth-Token") String access_token,
                                      		  @Field("vendorId") Integer vendorId);

	@FormUrlEncoded
	@POST("/apiv55/cards/used")
	Observable<BaseListJson<Product>> getCardConsumptionList(@Header("X-Auth-Token") String access_token,
                                                    @Field("type") Integer type,
                                                    @Field("mode") Integer mode,
	  											 		@Field("pageNum") Integer pageNum);




	@POST("/apiv55/uder/vouchers")
	Observable<BaseListJson<YouDeCard>> getUderCardList(@Header("X-Auth-Token") String access_token);


}
