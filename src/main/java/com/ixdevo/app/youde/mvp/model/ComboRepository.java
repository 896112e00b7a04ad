/*
 * Groups shop and combo lookups, reviews, favorites, search, browsing history and share content
 * into one repository. Each method passes a service class (ComboService, CollectionService or
 * CommonService) to mManager.b, calls one request on the result and returns that Observable
 * untouched, so subscribing and threading are left to the caller. Calls that need a user or a
 * position add the app token, city id or stored longitude and latitude from
 * PropertyPersistanceUtil at call time.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.CollectionService;
import com.ixdevo.app.youde.mvp.model.api.service.ComboService;
import com.ixdevo.app.youde.mvp.model.api.service.CommonService;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

/**
 * 套餐、商家详情、评论、收藏数据仓库
 */
public class ComboRepository implements a_2 {
    private c_2 mManager;

    public ComboRepository(c_2 repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
    }

    //1.请求商家热门套餐列表
    public Observable<BaseListJson<Good>> getComboTopList(Integer shopId) {
        return mManager.b(ComboService.class).getComboTopList(shopId);
    }

    //2.获取套餐详情
    public Observable<BaseListJson<Good>> getComboDatail(Integer comboId) {
        return mManager.b(ComboService.class).getComboDatail(PropertyPersistanceUtil.getAppToken(), comboId);
    }

    //3.获取商家详情
    public Observable<BaseListJson<Shop>> getVendorDatail(Integer comboId) {
        return mManager.b(ComboService.class).getVendorDatail(comboId);
    }

    //4.获取评论列表
    public Observable<BaseListJson<Comment>> getReviewList(Integer shopId, Integer page) {
        return mManager.b(ComboService.class).getReviewList(shopId, page);
    }

    //5.获取收藏列表
    public Observable<BaseListJson<Shop>> getCollection(Integer PageSize, Integer Page) {
        // CollectionService takes the page before the page size, so the arguments go out in the
        // reverse of this method's order: getCollection(10, 2) sends page 2 and size 10.
        return mManager.b(CollectionService.class).getCollectionShop(PropertyPersistanceUtil.getAppToken(), Page, PageSize);
    }

    //6.获取搜索列表
    public Observable<BaseListJson<Shop>> getSpecialList(String key, Integer page, boolean IsRecommend) {
        // Longitude is passed before latitude, both taken from the stored location; the search key
        // and page are forwarded as given.
        return mManager.b(ComboService.class).getSpecialList(key, page, PropertyPersistanceUtil.getLocLon(), PropertyPersistanceUtil.getLocLat());
    }
    //7.收藏商家
    public Observable<BaseListJson<Shop>>addCollection(Integer shopId, Integer version) {
        return mManager.b(CollectionService.class).collectShop(PropertyPersistanceUtil.getAppToken(),shopId,version);
    }

    //8.获取浏览记录
    public Observable<BaseListJson<Good>> getRecordShowList() {
        // Needs no arguments, because browsing history is scoped by the app token and the stored
        // city id.
        return mManager.b(ComboService.class).getRecordShowList(PropertyPersistanceUtil.getAppToken(), PropertyPersistanceUtil.getCityId());
    }


    // 9.获取商户套餐的分享内容
    public Observable<BaseListJson<ShareSession>> getShareSession(Integer shop_id, String share_type, Integer combo_id) {
        return mManager.b(CommonService.class).getShareSession(PropertyPersistanceUtil.getAppToken(), shop_id, share_type, combo_id);
    }
}
