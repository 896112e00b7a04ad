/*
 * Wraps four PointService endpoints: history list, own points, exchange and face values. Each is
 * sent with the app token, read from PropertyPersistanceUtil when the method runs, and returns the
 * service's Observable unchanged.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.PointService;
import com.ixdevo.app.youde.mvp.model.entity.CorePoint;
import com.ixdevo.app.youde.mvp.model.entity.FaceValue;
import com.ixdevo.app.youde.mvp.model.entity.Point;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class PointRepository implements a_2 {
    private c_2 mManager;

    public PointRepository(c_2 manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseListJson<Point>> getList(String type, Integer page) {
        // type is a String here and goes after the token and before page.
        return mManager.b(PointService.class).getList(PropertyPersistanceUtil.getAppToken(), type, page);
    }

    public Observable<BaseListJson<CorePoint>> getMyPoint(String type) {
        return mManager.b(PointService.class).getMyPoint(PropertyPersistanceUtil.getAppToken(), type);
    }

    public Observable<BaseListJson<CorePoint>> getExchange(Integer id) {
        // Exchange is keyed only by id, and its result is typed as CorePoint, the same as
        // getMyPoint.
        return mManager.b(PointService.class).getExchange(PropertyPersistanceUtil.getAppToken(), id);
    }

    public Observable<BaseListJson<FaceValue>> getFaceValue() {
        return mManager.b(PointService.class).getFaceValue(PropertyPersistanceUtil.getAppToken());
    }
}
