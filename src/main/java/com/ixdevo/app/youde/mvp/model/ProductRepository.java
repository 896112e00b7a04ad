/*
 * Builds reactive requests for product collections, product detail and discount lists. Every
 * method passes a service interface class to the shared mManager.b, calls one method on the result
 * and returns that Observable unchanged. The repository adds no caching, threading or error
 * handling, so callers subscribe and deal with errors themselves. Most calls attach the token from
 * PropertyPersistanceUtil.getAppToken(), which is read at call time, so a token saved later is
 * seen by later calls without recreating the repository. onDestroy holds nothing to release.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.CollectionService;
import com.ixdevo.app.youde.mvp.model.api.service.ProductService;
import com.ixdevo.app.youde.mvp.model.entity.Collection;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class ProductRepository implements a_2 {

    /**
     * Set once by the constructor and used by every request method; none of them checks it for
     * null.
     */
    private c_2 mManager;

    public ProductRepository(c_2 repositoryManager) {
        mManager = repositoryManager;
    }

    /**
     * Fetches a page through CollectionService.getCollectionProductList with the current app
     * token; page is forwarded as given, including null.
     */
    public Observable<BaseListJson<Collection>> getCollectionList(Integer page,
                                                         Integer pageSize,
                                                         boolean update) {
        Observable<BaseListJson<Collection>> proxyListK = mManager.b(CollectionService.class)
        		.getCollectionProductList(
                PropertyPersistanceUtil.getAppToken(),
				page);
        return proxyListK;
    }

	public Observable<BaseListJson<Shop>> getNewCollectionList(Integer page) {
		// Coordinates come from the stored location rather than from parameters, so they reflect
		// whatever PropertyPersistanceUtil last saved.
		Observable<BaseListJson<Shop>> proxyListK = mManager.b(CollectionService.class)
				.getNewCollectionList(
						PropertyPersistanceUtil.getAppToken(),
						page,
						PropertyPersistanceUtil.getLocLon(),
						PropertyPersistanceUtil.getLocLat());
		return proxyListK;
	}
	
	/**
	 * The collection type is fixed to the ordinal of COLLECTION_TYPE.TICKET, so reordering that
	 * enum's constants changes the value sent.
	 */
	public Observable<BaseListJson<Product>> addCollection(Integer collectionId, Integer productId) {
		Observable<BaseListJson<Product>> k = mManager.b(CollectionService.class)
				.collectProduct(
						PropertyPersistanceUtil.getAppToken(),
						AppParamConst.COLLECTION_TYPE.TICKET.ordinal(),
						productId);
		return k;
	}

	/**
	 * Makes the same collectProduct call as addCollection but lets the caller choose the type
	 * value; passing the TICKET ordinal sends exactly what addCollection sends.
	 */
	public Observable<BaseListJson<Product>> cancelCollection(Integer type, Integer productId) {
		Observable<BaseListJson<Product>> k = mManager.b(CollectionService.class)
				.collectProduct(
						PropertyPersistanceUtil.getAppToken(),
						type,
						productId);
		return k;	
	}
	
	/**
	 * Like addCollection, it sends the TICKET ordinal, so it depends on the same enum order.
	 */
	public Observable<BaseListJson<Product>> getCollection(Integer productId) {
		Observable<BaseListJson<Product>> k = mManager.b(CollectionService.class)
				.getCollectionProduct(
						PropertyPersistanceUtil.getAppToken(),
						AppParamConst.COLLECTION_TYPE.TICKET.ordinal(),
						productId);
		return k;
	}
	
	public Observable<BaseListJson<Product>> getDetail(Integer productId) {
		Observable<BaseListJson<Product>> k = mManager.b(ProductService.class)
				.getDetail(
						PropertyPersistanceUtil.getAppToken(),
						productId);
		return k;
	}
	
	/**
	 * Unlike the other methods here, it sends no token; ShopRepository.getOtherDiscountList makes
	 * the identical call.
	 */
	public Observable<BaseListJson<Product>> getOtherDiscountList(Integer shopId, Integer productId, Integer page,
			boolean update) {
		Observable<BaseListJson<Product>> k = mManager.b(ProductService.class)
				.getOtherDiscountList(
						shopId,
						productId,
						page);
		return k;
	}

    @Override
    public void onDestroy() {
    }
}
