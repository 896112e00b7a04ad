/*
 * Forwards style-feed requests to GoodStytleService or CommonService: header ads, style and sunner
 * lists, like, collect, detail, recommended shops and share sessions. Most calls add the stored
 * app token, read from PropertyPersistanceUtil at call time. getHeaderAdList and getRecommend send
 * no token.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.CommonService;
import com.ixdevo.app.youde.mvp.model.api.service.GoodStytleService;
import com.ixdevo.app.youde.mvp.model.entity.GoodStytle;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class GoodStytleRepository implements a_2 {
    private c_2 mManager;

    public GoodStytleRepository(c_2 manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * No token is attached here, unlike most other calls in this class.
     */
    public Observable<BaseListJson<ImageEntity>> getHeaderAdList(Integer draw, Integer page) {
        return mManager.b(GoodStytleService.class).getHeaderAdList(draw, page);
    }

    public Observable<BaseListJson<GoodStytle>> getGoodStytleList(Integer page, Integer categoryId) {
        // The token is read when this method runs, so an Observable built before a login or logout
        // keeps the value read at that moment.
        return mManager.b(GoodStytleService.class).getGoodStytleList(PropertyPersistanceUtil.getAppToken(), page, categoryId);
    }

    public Observable<BaseListJson<GoodStytle>> getSunnerList(Integer page, Integer categoryId) {
        return mManager.b(GoodStytleService.class).getSunnerList(PropertyPersistanceUtil.getAppToken(), page, categoryId);
    }

    public Observable<BaseListJson<GoodStytle>> like(Integer entityID, Integer type, Integer userID) {
        // Like is the only call here that also sends the stored uid, ahead of entityID, type and
        // the target userID; collection sends the token but no uid.
        return mManager.b(GoodStytleService.class).like(PropertyPersistanceUtil.getAppToken(), PropertyPersistanceUtil.getUid(), entityID, type, userID);
    }

    public Observable<BaseListJson<GoodStytle>> collection(Integer entityID, Integer type, Integer userID) {
        return mManager.b(GoodStytleService.class).collection(PropertyPersistanceUtil.getAppToken(), entityID, type, userID);
    }

    public Observable<BaseListJson<Shop>> getRecommend(Integer userID) {
        return mManager.b(GoodStytleService.class).getRecommend(userID);
    }

    public Observable<BaseListJson<GoodStytle>> getGoodStytleDetail(Integer entityID) {
        return mManager.b(GoodStytleService.class).getGoodStytleDetail(PropertyPersistanceUtil.getAppToken(), entityID);
    }

    public Observable<BaseListJson<ShareSession>> getShareSession(Integer entityID, String entity, Integer type) {
        // Share sessions come from CommonService, not GoodStytleService; PackGroupDetailRepository
        // makes the identical call.
        return mManager.b(CommonService.class).getShareSession(PropertyPersistanceUtil.getAppToken(), entityID, entity, type);
    }
}
