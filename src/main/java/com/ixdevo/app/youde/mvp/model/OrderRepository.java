/*
 * Single data entry point for the order, ticket, card, CS record, shop collection and config
 * screens. Each method turns its call into one request on OrderService, ShopService,
 * CollectionService, CommonService or ConfigService. Most methods put the app token, read from
 * PropertyPersistanceUtil at call time, first; getDetail, getShopDetail, getAdList and getConfig
 * send no token. Nothing is cached or combined here: every method returns the service Observable
 * unchanged, so threading and error handling are left to subscribers.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.CollectionService;
import com.ixdevo.app.youde.mvp.model.api.service.CommonService;
import com.ixdevo.app.youde.mvp.model.api.service.ConfigService;
import com.ixdevo.app.youde.mvp.model.api.service.OrderService;
import com.ixdevo.app.youde.mvp.model.api.service.ShopService;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Config;
import com.ixdevo.app.youde.mvp.model.entity.CsDatail;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.OrderPlus;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class OrderRepository implements a_2 {
    /**
     * Set once in the constructor and used by every method to resolve a service interface by its
     * class.
     */
    private c_2 mManager;

    public OrderRepository(c_2 manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseListJson<Order>> getOrderList(String orderNo, Integer pageSize, boolean isRefresh) {
        // The service receives token, pageSize, then orderNo, which is the reverse of this
        // method's order; getOrderListByStatus, getTicketOrderList and getVipcardOrderList do the
        // same.
        return mManager.b(OrderService.class).getOrderList(PropertyPersistanceUtil.getAppToken(), pageSize, orderNo);
    }

    public Observable<BaseListJson<Order>> getOrderListByStatus(String orderNo, Integer pageSize, boolean isRefresh) {
        return mManager.b(OrderService.class).getOrderListByStatus(PropertyPersistanceUtil.getAppToken(), pageSize, orderNo);
    }

    public Observable<BaseListJson<Comment>> getOrderListByStatus1(String orderNo, Integer pageSize, boolean isRefresh) {
        // Same request shape as getOrderListByStatus, but the result is typed as a list of Comment
        // rather than Order.
        return mManager.b(OrderService.class).getOrderListByStatus1(PropertyPersistanceUtil.getAppToken(), pageSize, orderNo);
    }

    public Observable<BaseListJson<Order>> getRecentOrderList(Integer pageSize, Integer pageNo, boolean isRefresh) {
        // The wrapper takes pageSize before pageNo but sends pageNo before pageSize, as does
        // getConsumeOrderList; for example, (10, 2) sends page 2 with size 10.
        return mManager.b(OrderService.class).getRecentOrderList(PropertyPersistanceUtil.getAppToken(), pageNo, pageSize);
    }

    public Observable<BaseListJson<Order>> getTicketOrderList(String orderNo, Integer pageSize, boolean isRefresh) {
        return mManager.b(OrderService.class).getTicketOrderList(PropertyPersistanceUtil.getAppToken(), pageSize, orderNo);
    }

    public Observable<BaseListJson<Order>> getVipcardOrderList(String orderNo, Integer pageSize, boolean isRefresh) {
        return mManager.b(OrderService.class).getVipcardOrderList(PropertyPersistanceUtil.getAppToken(), pageSize, orderNo);
    }

    public Observable<BaseListJson<Order>> getConsumeOrderList(Integer pageSize, Integer pageNo, boolean isRefresh) {
        return mManager.b(OrderService.class).getConsumeOrderList(PropertyPersistanceUtil.getAppToken(), pageNo, pageSize);
    }

    public Observable<BaseListJson<Order>> getTicketDetail(Integer orderId) {
        return mManager.b(OrderService.class).getTicketDetail(PropertyPersistanceUtil.getAppToken(), orderId);
    }

    public Observable<BaseListJson<Order>> getVipcardDetail(Integer orderId) {
        // The ticket, card and consumption detail calls each send only the token and the order id.
        return mManager.b(OrderService
                .class).getVipcardDetail(PropertyPersistanceUtil.getAppToken(), orderId);
    }

    public Observable<BaseListJson<Order>> getConsumeDetail(Integer orderId) {
        return mManager.b(OrderService.class).getConsumeDetail(PropertyPersistanceUtil.getAppToken(), orderId);
    }

    public Observable<BaseListJson<Product>> getOpenPayResult(String info) {
        // The info string is sent with null as the service's last argument.
        return mManager.b(OrderService.class).getOpenPayResult(PropertyPersistanceUtil.getAppToken(), info, null);
    }

    public Observable<BaseListJson<Shop>> getDetail(Integer id) {
        // No token is sent; getShopDetail below issues the identical ShopService request.
        return mManager.b(ShopService.class).getDetail(id);
    }

    public Observable<BaseListJson<Shop>> getCollection(Integer draw) {
        // The collection type sent is the ordinal of COLLECTION_TYPE.SHOP, so reordering that
        // enum's constants changes the number the server receives; draw is passed as the last
        // argument.
        return mManager.b(CollectionService.class).getCollectionShop(PropertyPersistanceUtil.getAppToken(), AppParamConst.COLLECTION_TYPE.SHOP.ordinal(), draw);
    }

    public Observable<BaseListJson<Shop>> addCollection(Integer type, Integer objectId) {
        // The type sent is always the SHOP ordinal, as in getCollection.
        return mManager.b(CollectionService.class).collectShop(PropertyPersistanceUtil.getAppToken(), AppParamConst.COLLECTION_TYPE.SHOP.ordinal(), objectId);
    }

    public Observable<BaseListJson<Product>> getMyTicketList(Integer status, Integer pageSize, Integer pageNo, Integer type, boolean isRefresh) {
        return mManager.b(OrderService.class).getMyTicketList(PropertyPersistanceUtil.getAppToken(), status, pageSize, pageNo, type);
    }

    public Observable<BaseListJson<Product>> getNewMyTicketList(String keyword, Integer pageSize, Integer pageNo, boolean isRefresh) {
        // Keyword search variant of the ticket list; a null or empty keyword is passed through
        // unchanged.
        return mManager.b(OrderService.class).getNewMyTicketList(PropertyPersistanceUtil.getAppToken(), keyword, pageSize, pageNo);
    }

    public Observable<BaseListJson<Product>> getMyShopTicketList(Integer pageSize, Integer pageNo, boolean isRefresh) {
        return mManager.b(OrderService.class).getMyShopTicketList(PropertyPersistanceUtil.getAppToken(), pageSize, pageNo);
    }

    public Observable<BaseListJson<Product>> getMyVipcardList(Integer type, Integer pageNo, boolean isRefresh) {
        return mManager.b(OrderService.class).getMyVipcardList(PropertyPersistanceUtil.getAppToken(), type);
    }

    public Observable<BaseListJson<Product>> getCardConsumptionList(Integer id, Integer type, Integer pageNo, Integer pageSize, boolean isRefresh) {
        return mManager.b(OrderService.class).getCardConsumptionList(PropertyPersistanceUtil.getAppToken(), type, pageNo, pageSize);
    }

    public Observable<BaseListJson<Order>> addOrder(Integer productId, Integer count, Float amount) {
        // amount is a Float sent as is; the wrapper does no rounding and no check against count.
        return mManager.b(OrderService.class).addOrder(PropertyPersistanceUtil.getAppToken(), productId, count, amount);
    }

    public Observable<BaseListJson<Order>> addPlusOrder(Float totalPrice) {
        // The stored city id string is parsed with Integer.parseInt, so a null or non-numeric
        // value throws NumberFormatException as soon as this method is called, before any request
        // exists; for example, "12" sends 12. The third argument is the constant 1.
        return mManager.b(OrderService.class).addPlusOrder(PropertyPersistanceUtil.getAppToken(), totalPrice, 1, Integer.parseInt(PropertyPersistanceUtil.getCityId()));
    }

    public Observable<BaseListJson<Order>> cancel(Integer id) {
        return mManager.b(OrderService.class).cancel(PropertyPersistanceUtil.getAppToken(), id);
    }

    public Observable<BaseListJson<Order>> addConsumeOrder(String price) {
        // price is sent as a String, so any decimal formatting is up to the caller.
        return mManager.b(OrderService.class).addConsumeOrder(PropertyPersistanceUtil.getAppToken(), price);
    }

    public Observable<BaseListJson<Order>> prepay(Integer id, Integer isWX) {
        // isWX is an Integer flag passed straight to the prepay endpoint together with the order
        // id.
        return mManager.b(OrderService.class).prepay(PropertyPersistanceUtil.getAppToken(), id, isWX);
    }

    public Observable<BaseListJson<OrderPlus>> getPlusOrderInfo(Integer id) {
        return mManager.b(OrderService.class).getPlusOrderInfo(PropertyPersistanceUtil.getAppToken(), id);
    }

    public Observable<BaseListJson<CsDatail>> addCS(Integer recordId, String entryId, String phone, String remark, String title) {
        // The five CS fields follow the token in the order recordId, entryId, phone, remark,
        // title; swapping two String arguments here would not be caught by the compiler.
        return mManager.b(OrderService.class).addCS(PropertyPersistanceUtil.getAppToken(), recordId, entryId, phone, remark, title);
    }

    public Observable<BaseListJson<CsDatail>> getCSDetail(Integer id) {
        // Calls the service method spelled getCSDetial; the list variant below follows the same
        // pattern.
        return mManager.b(OrderService.class).getCSDetial(PropertyPersistanceUtil.getAppToken(), id);
    }

    public Observable<BaseListJson<CsDatail>> getCSDetailList(Integer id) {
        return mManager.b(OrderService.class).getCSDetialList(PropertyPersistanceUtil.getAppToken(), id);
    }

    public Observable<BaseListJson<YouDeCard>> getUderCardList() {
        return mManager.b(OrderService.class).getUderCardList(PropertyPersistanceUtil.getAppToken());
    }

    public Observable<BaseListJson<ImageEntity>> getAdList(int kind, String position) {
        // Same ad request as DiscountRepository.getAdList, with no token.
        return mManager.b(CommonService.class).getAdList(kind, position);
    }

    public Observable<BaseListJson<Shop>> getShopDetail(Integer id) {
        return mManager.b(ShopService.class).getDetail(id);
    }

    public Observable<BaseListJson<Config>> getConfig(String key) {
        // The config lookup by key goes to ConfigService and sends no token.
        return mManager.b(ConfigService.class).getConfig(key);
    }
}
