/*
 * Wraps two DelicousService list endpoints, header ads and the delicious shop list, behind
 * Observables. Each call resolves the service through the manager and returns its result
 * unchanged; neither call sends a login token.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.mvp.model.api.service.DelicousService;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class DeliciousRepository implements a_2 {
    /**
     * Set once in the constructor; every request method resolves its service interface from it, so
     * a null manager fails on the first request.
     */
    private c_2 mManager;

    public DeliciousRepository(c_2 manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseListJson<ImageEntity>> getHeaderAdList(Integer draw, Integer page) {
        return mManager.b(DelicousService.class).getHeaderAdList(draw, page);
    }

    public Observable<BaseListJson<Shop>> getDeliciousList(Integer page) {
        return mManager.b(DelicousService.class).getDeliciousList(page);
    }

}
