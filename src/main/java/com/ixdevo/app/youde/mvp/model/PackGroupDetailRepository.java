/*
 * Serves the group, package and vendor detail screens. The group, package and vendor detail
 * lookups go to PackGroupDetailService without a token. The card list and order detail calls go to
 * the same service with the stored app token, and the share session call goes to CommonService
 * with it.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.CommonService;
import com.ixdevo.app.youde.mvp.model.api.service.PackGroupDetailService;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class PackGroupDetailRepository implements a_2 {
    private c_2 mManager;

    public PackGroupDetailRepository(c_2 manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseListJson<Good>> getGroupDatail(Integer entityID) {
        // Group and package detail both return Good lists keyed by entityID and differ only in the
        // endpoint.
        return mManager.b(PackGroupDetailService.class).getGroupDatail(entityID);
    }

    public Observable<BaseListJson<Good>> getPackDatail(Integer entityID) {
        return mManager.b(PackGroupDetailService.class).getPackDatail(entityID);
    }

    public Observable<BaseListJson<Shop>> getVendorDatail(Integer id) {
        return mManager.b(PackGroupDetailService.class).getVendorDatail(id);
    }

    public Observable<BaseListJson<YouDeCard>> getYouDeCardList(Integer id) {
        // The token is read at call time and placed before the id.
        return mManager.b(PackGroupDetailService.class).getYouDeCardList(PropertyPersistanceUtil.getAppToken(), id);
    }


    public Observable<BaseListJson<ShareSession>> getShareSession(Integer entityID, String entity, Integer type) {
        // Identical to GoodStytleRepository.getShareSession, including the argument order token,
        // entityID, entity, type.
        return mManager.b(CommonService.class).getShareSession(PropertyPersistanceUtil.getAppToken(), entityID, entity, type);
    }

    public Observable<BaseListJson<Order>> getOrderDetail(Integer id) {
        return mManager.b(PackGroupDetailService.class).getOrderDetail(PropertyPersistanceUtil.getAppToken(), id);
    }
}
