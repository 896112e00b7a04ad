/*
 * Wraps SelectProductService for category listings and recommendations. Each method hands the
 * service class to mManager.b, calls the matching method and returns its Observable as is. Neither
 * call attaches the app token or the stored location; the coordinates for getCategoryShow come
 * from the caller.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.mvp.model.api.service.SelectProductService;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class SelectProductRepository implements a_2 {

	private c_2 mManager;

	public SelectProductRepository(c_2 repositoryManager) {
		mManager = repositoryManager;
	}

	public Observable<BaseListJson<Good>> getCategoryShow(
			Float longitude,
			Float latitude,
			Integer categoryId,
			Integer sortType,
			Integer priceType,
			Integer distance,
			Integer page,
			boolean update) {
		// Arguments are forwarded positionally in the service's order, so swapping two of the
		// Integer parameters (sortType, priceType, distance) would still compile but send the
		// wrong values.
		Observable<BaseListJson<Good>> k = mManager.b(SelectProductService.class)
				.getCategoryShow(
						longitude,
						latitude,
						categoryId,
						sortType,
						priceType,
						distance,
						page);
		return k;
	}

	public Observable<BaseListJson<Good>> getRecommendList(Integer productId) {
		Observable<BaseListJson<Good>> k = mManager.b(SelectProductService.class)
				.getRecommendList(productId);
		return k;
	}

	@Override
	public void onDestroy() {
	}
}
