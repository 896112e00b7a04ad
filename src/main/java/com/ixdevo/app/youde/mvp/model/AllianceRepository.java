/*
 * Fetches the alliance list for a title. The stored city id is read from PropertyPersistanceUtil
 * at call time and sent with the title to AllianceService. The returned Observable is passed back
 * unchanged, and the constructor's manager is the only state.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.AllianceService;
import com.ixdevo.app.youde.mvp.model.entity.AllinceList;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

/**
 * 联盟列表数据仓库
 */
public class AllianceRepository implements a_2 {
    private c_2 mManager;

    public AllianceRepository(c_2 repositoryManager) {
        mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {
    }


    public Observable<BaseListJson<AllinceList>> getAllinceList(String title) {
        return mManager.b(AllianceService.class).getAllinceList(PropertyPersistanceUtil.getCityId(), title);
    }
}
