/*
 * Exposes one request, the recent-collections list, fetched from CollectionService with the stored
 * app token and a page number. The Observable comes straight from the service.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.CollectionService;
import com.ixdevo.app.youde.mvp.model.entity.Collection;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class MyCollectionRepository implements a_2 {
    private c_2 mManager;

    public MyCollectionRepository(c_2 manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseListJson<Collection>> getRecentList(Integer page, Integer type, boolean isRefresh) {
        // The token is read from PropertyPersistanceUtil each time this runs.
        return mManager.b(CollectionService.class).getRecentList(PropertyPersistanceUtil.getAppToken(), page);
    }

}
