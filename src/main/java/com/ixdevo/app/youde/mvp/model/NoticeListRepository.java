/*
 * Fetches one page of notices from NoticeService with the stored app token and returns the
 * service's Observable.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.NoticeService;
import com.ixdevo.app.youde.mvp.model.entity.Notice;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class NoticeListRepository implements a_2 {
    private c_2 mManager;

    public NoticeListRepository(c_2 manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseListJson<Notice>> getList(Integer pageNo, Integer pageSize, boolean isRefresh) {
        // The request carries the token and pageNo, in that order; the token is read afresh on
        // each call.
        return mManager.b(NoticeService.class).getList(PropertyPersistanceUtil.getAppToken(), pageNo);
    }

}
