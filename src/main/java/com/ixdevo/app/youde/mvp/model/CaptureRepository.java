/*
 * Sends a scanned code for validation through CaptureService, together with the app token read
 * from PropertyPersistanceUtil when the call is made. The Observable is returned untransformed.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.CaptureService;
import com.ixdevo.app.youde.mvp.model.entity.Capture;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

/**
 * 扫一扫核验数据仓库
 */
public class CaptureRepository implements a_2 {
    private c_2 mManager;

    public CaptureRepository(c_2 repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
    }

    //核验扫描到的码
    public Observable<BaseListJson<Capture>> getValidate(String code) {
        // The token is read again on every call, so a token stored later is used by the next scan.
        return mManager.b(CaptureService.class).getValidate(PropertyPersistanceUtil.getAppToken(), code);
    }
}
