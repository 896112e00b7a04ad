/*
 * Gathers discount-page requests from three services: CommonService for ads, DiscountService for
 * theme lists and theme goods, and SelectProductService for recommendations. Each service's
 * Observable is returned as is. The only state is the manager, so the calls can be made in any
 * order.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.mvp.model.api.service.CommonService;
import com.ixdevo.app.youde.mvp.model.api.service.DiscountService;
import com.ixdevo.app.youde.mvp.model.api.service.SelectProductService;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class DiscountRepository implements a_2 {
    private c_2 mManager;

    public DiscountRepository(c_2 manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * kind and position go straight to the ad endpoint without a token; OrderRepository.getAdList
     * makes the same request.
     */
    public Observable<BaseListJson<ImageEntity>> getAdList(int kind, String position) {
        return mManager.b(CommonService.class).getAdList(kind, position);
    }

    public Observable<BaseListJson<Good>> getThemeList(Integer page, Integer categoryId) {
        return mManager.b(DiscountService.class).getThemeList(page, categoryId);
    }

    /**
     * All seven filter arguments are passed by position, so their order here must match the
     * service method's parameter order.
     */
    public Observable<BaseListJson<Good>> getThemeGoodList(Integer id, Integer page, Integer pageSize, String searchName, Integer order, String sort, String region) {
        return mManager.b(DiscountService.class).getThemeGoodList(id, page, pageSize, searchName, order, sort, region);
    }

    public Observable<BaseListJson<Good>> getRecommendList(Integer page) {
        return mManager.b(SelectProductService.class).getRecommendList(page);
    }
}
