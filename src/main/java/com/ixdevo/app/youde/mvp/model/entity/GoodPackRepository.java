/*
 * Fetches a vendor's goods list by passing GoodPackService.class to mManager.b and calling
 * getGoodList on the result. The Observable is returned unchanged, and the repository holds no
 * state besides the manager given to its constructor.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import com.ixdevo.app.youde.mvp.model.api.service.GoodPackService;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class GoodPackRepository implements a_2 {
    private c_2 mManager;

    public GoodPackRepository(c_2 mManager) {

        this.mManager = mManager;
    }

    /**
     * Only mManager is held, so there is nothing to release here.
     */
    @Override
    public void onDestroy() {

    }

    public Observable<BaseListJson<Good>> getGoodList(Integer vendor_id) {
        // No operators are added, so threading, error handling and subscription are left to the
        // caller.
        return mManager.b(GoodPackService.class).getGoodList(vendor_id);
    }
}
