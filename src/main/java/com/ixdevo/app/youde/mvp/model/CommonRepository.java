/*
 * Collects app-wide requests: configuration, version check, home-page ads and hot lists,
 * categories, cities, tickets, shop-entry applications, feedback, logs, sharing, Plus orders and
 * image upload. Each method passes one of CommonService, ConfigService, ShopService or
 * OrderService to mManager.b, makes a single request and returns the resulting Observable as is,
 * leaving subscription and error handling to the caller. User-scoped calls put the app token, read
 * from PropertyPersistanceUtil at call time, first. addPlusOrder and upLoadPhoto are the only
 * methods that compute anything before the request.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.CommonService;
import com.ixdevo.app.youde.mvp.model.api.service.ConfigService;
import com.ixdevo.app.youde.mvp.model.api.service.OrderService;
import com.ixdevo.app.youde.mvp.model.api.service.ShopService;
import com.ixdevo.app.youde.mvp.model.entity.Category;
import com.ixdevo.app.youde.mvp.model.entity.City;
import com.ixdevo.app.youde.mvp.model.entity.Config;
import com.ixdevo.app.youde.mvp.model.entity.HotSale;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Plus;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.ShareCoupon;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.ShopApply;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseEntity;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.CommonEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;

import io.reactivex.Observable;

import java.io.File;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;

/**
 * 公共仓库数据仓库
 */
public class CommonRepository implements a_2 {
    private c_2 mManager;

    public CommonRepository(c_2 repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 配置列表
     */
    public Observable<BaseListJson<Config>> getConfig(String type) {
        return mManager.b(ConfigService.class).getConfig(type);
    }

    //请求最新版本
    public Observable<BaseListJson<CommonEntity>> getVersion() {
        return mManager.b(CommonService.class).getVersion();
    }

    // 广告列表
    public Observable<BaseListJson<ImageEntity>> getAdList(int version, String city_id) {
        // Like the hot lists below, the city id comes from the caller rather than from storage,
        // but no token is sent.
        return mManager.b(CommonService.class).getAdList(version, city_id);
    }

    // 首页热门单品列表
    public Observable<BaseListJson<HotSale>> getHotSale(String city_id, Integer version) {
        return mManager.b(ShopService.class).getHomeHotSingle(PropertyPersistanceUtil.getAppToken(), city_id, version);
    }

    // 首页热门商家列表
    public Observable<BaseListJson<Shop>> getVendorTop(String city_id, Integer version) {
        return mManager.b(ShopService.class).getHomeHotVendor(PropertyPersistanceUtil.getAppToken(), city_id, version);
    }

    // 分类列表列表
    public Observable<BaseListJson<Category>> getCategoryList(int Level) {
        return mManager.b(CommonService.class).getCategoryList(Level);
    }

    //获取券列表
    public Observable<BaseListJson<Product>> getNewMyTicketList(String orderStatus, Integer sort, Integer page, boolean IsTop) {
        // Status, sort and page are forwarded in that order after the token.
        return mManager.b(OrderService.class).getNewMyTicketList(PropertyPersistanceUtil.getAppToken(), orderStatus, sort, page);
    }
    //申请入驻
    public Observable<BaseListJson<CommonEntity>> shopApply(String contact, String phone, String idCard, String shopName, String shopAddress, String longitude, String latitude, String city, String category, String licenceNumber, String licenceFront, String bankAccount, String bankName, String idFront, String idBack) {
        // The fifteen application fields go out in the declared order after the token, all as
        // strings, including the coordinates.
        return mManager.b(CommonService.class).shopApply(PropertyPersistanceUtil.getAppToken(), contact, phone, idCard,shopName,shopAddress ,longitude ,latitude,city,category,licenceNumber,licenceFront,bankAccount,bankName,idFront,idBack );
    }
    public Observable<BaseListJson<CommonEntity>> feedback(@Field("c") String type, @Field("con") String content) {
        // Sends the token, then the feedback type, then its content.
        return mManager.b(CommonService.class).feedback(PropertyPersistanceUtil.getAppToken(), type, content);
    }

    //获取城市列表
    public Observable<BaseListJson<City>> getCityList(Integer sort, boolean IsTop) {
        return mManager.b(CommonService.class).getCityList();

    }
    //获取城市Plus列表
    public Observable<BaseListJson<Plus>> getCityPlusList(Integer sort, boolean IsTop) {
        return mManager.b(CommonService.class).getCityPlusList();

    }

    //上传日志
    public Observable<BaseListJson<BaseEntity>> logSave(String content){
        // The log upload carries no token, only the content string.
        return mManager.b(CommonService.class).logSave( content);
    }

    //分享内容
    public Observable<BaseListJson<ShareSession>> getShareSession(Integer shipId, String type, Integer comboId) {
        // Same share-content request as ComboRepository.getShareSession, sending the token, shop
        // id, share type and combo id.
        return mManager.b(CommonService.class).getShareSession(PropertyPersistanceUtil.getAppToken(), shipId, type, comboId);
    }

    //  获取邀请好友的海报内容
    public Observable<BaseListJson<ShareUrl>> getShareToFriend(String pubType) {
        // The invitation poster request sends only pubType, with no token.
        return mManager.b(CommonService.class).getShareToFriend(pubType);
    }
    /**
     * Queries the shop-entry application with only the token.
     */
    public Observable<BaseListJson<ShopApply>> queryApply() {
        return mManager.b(CommonService.class).queryApply(PropertyPersistanceUtil.getAppToken());
    }

    //添加Plus订单
    public Observable<BaseListJson<Order>> addPlusOrder(Float payAmount) {
        // The pay method is fixed at 1 for every Plus order; only the amount varies per call.
        int payMethod = 1;
        // The stored city id is parsed here, before any Observable exists. A null or non-numeric
        // value such as "sz" therefore throws NumberFormatException straight to the caller instead
        // of reaching onError.
        return mManager.b(OrderService.class).addPlusOrder(PropertyPersistanceUtil.getAppToken(), payAmount, payMethod, Integer.parseInt(PropertyPersistanceUtil.getCityId()));
    }


    //请求上传图片
    public Observable<BaseListJson<String>> upLoadPhoto(String paths,String type) {
        // Builds the same multipart part as CommentRepository.upLoadPhoto: an image/jpg body named
        // picture, with the file name taken from the path's last segment.
        File file = new File(paths);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("picture", file.getName(), requestFile);
        return mManager.b(CommonService.class).uploadPhoto(PropertyPersistanceUtil.getAppToken(), part, type);
    }

    // 分享券列表
    public Observable<BaseListJson<ShareCoupon>> getShareList() {
        // The share-coupon list is keyed only by the app token.
        return mManager.b(CommonService.class).getShareList(PropertyPersistanceUtil.getAppToken());
    }
}
