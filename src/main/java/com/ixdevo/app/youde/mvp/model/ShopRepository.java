/*
 * Collects the shop-side network calls: collected shops, home-page lists, category and nearby
 * searches, reviews, gallery, share sessions, recommendations, and job and ranking lists. Each
 * method passes a service interface class (CollectionService, ShopService, VideoService,
 * CommonService, SuperGroupListService or ProductService) to the shared mManager.b, calls one
 * method on the result and returns that Observable unchanged. No caching, threading or error
 * handling is added. Token, stored location and city id are read from PropertyPersistanceUtil or
 * UIUtil at the moment a method runs, so they always reflect the latest saved values. The only
 * state is mManager, set once in the constructor; onDestroy releases nothing.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.api.service.CollectionService;
import com.ixdevo.app.youde.mvp.model.api.service.CommonService;
import com.ixdevo.app.youde.mvp.model.api.service.ProductService;
import com.ixdevo.app.youde.mvp.model.api.service.ShopService;
import com.ixdevo.app.youde.mvp.model.api.service.SuperGroupListService;
import com.ixdevo.app.youde.mvp.model.api.service.VideoService;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.HotSale;
import com.ixdevo.app.youde.mvp.model.entity.JobVendor;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.ShopRecommend;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class ShopRepository implements a_2 {

    /**
     * Supplied by the constructor and used by every method; none of the methods checks it for
     * null.
     */
    private c_2 mManager;

    public ShopRepository(c_2 repositoryManager) {
        mManager = repositoryManager;
    }

    /**
     * Fetches a page of collected shops with the current token via
     * CollectionService.getCollectionShopList.
     */
    public Observable<BaseListJson<Shop>> getCollectionList(Integer page,
                                                   Integer pageSize,
                                                   boolean update) {
        Observable<BaseListJson<Shop>> proxyListK = mManager.b(CollectionService.class)
        		.getCollectionShopList(
                PropertyPersistanceUtil.getAppToken(),
				page);
        return proxyListK;
    }


	/**
	 * Sends the token, shopId and collectionId to collectShop, in that order.
	 */
	public Observable<BaseListJson<Shop>> addCollection(Integer shopId, Integer collectionId) {
		Observable<BaseListJson<Shop>> k = mManager.b(CollectionService.class)
				.collectShop(
						PropertyPersistanceUtil.getAppToken(),
						shopId,
						collectionId);
		return k;
	}

	/**
	 * The service receives collectionId before shopId, the reverse of this method's parameter
	 * order, so keep both orders in step when changing either signature.
	 */
	public Observable<BaseListJson<Shop>> getCollection(Integer shopId, Integer collectionId) {
		Observable<BaseListJson<Shop>> k = mManager.b(CollectionService.class)
				.getCollectionShop(
						PropertyPersistanceUtil.getAppToken(),
						collectionId,
						shopId);
		return k;
	}
	/**
	 * No token is sent for these reviews, and the call is made on CollectionService, while
	 * getReviewsList below uses ShopService.
	 */
	public Observable<BaseListJson<Comment>> getReviewsGroup(Integer shopId,Integer productId) {
		Observable<BaseListJson<Comment>> k = mManager.b(CollectionService.class)
				.getReviewsGroup(shopId,productId);
		return k;
	}

	/**
	 * Passes the token and cid to ShopService.getHomeGuessList; UserRepository.getHomeGuessList
	 * makes the same call.
	 */
	public Observable<BaseListJson<Shop>> getHomeGuessList(String cid) {
		Observable<BaseListJson<Shop>> k = mManager.b(ShopService.class)
				.getHomeGuessList(PropertyPersistanceUtil.getAppToken(), cid);
		return k;
	}

	/**
	 * Coordinates come from the stored location rather than from the caller, and no token is
	 * attached.
	 */
	public Observable<BaseListJson<Shop>> getSpecialList(String sign,Integer qiNian,boolean update) {
		Observable<BaseListJson<Shop>> k = mManager.b(ShopService.class)
				.getSpecialList(
						sign,
						qiNian,
						PropertyPersistanceUtil.getLocLon(),
						PropertyPersistanceUtil.getLocLat());
		return k;
	}

	/**
	 * Served by VideoService.getHomeCategoryShow rather than ShopService. Here the caller supplies
	 * the coordinates and city, unlike getSpecialList, which reads the stored location.
	 */
	public Observable<BaseListJson<Shop>> getCategoryShow(    Float longitude,
													 Float latitude,
													 Integer categoryId,
													 Integer cityId,
													 Integer sortType,
													 Integer priceType,
													 Integer page,
													 boolean update) {
		Observable<BaseListJson<Shop>> k = mManager.b(VideoService.class)
				.getHomeCategoryShow(longitude,
						latitude,
						categoryId,
						cityId,
						sortType,
						priceType,
						page);
		return k;
	}


	/**
	 * The home good, set-meal and flash-sale lists take only the sign string and send no token,
	 * whereas getVendorTop and getHomeRecordShowList attach the token.
	 */
	public Observable<BaseListJson<Good>> getHomeGoodList(String sign) {
		Observable<BaseListJson<Good>> k = mManager.b(ShopService.class)
				.getHomeGoodList(sign);
		return k;
	}

	public Observable<BaseListJson<Good>> getHomeSetMealList(String sign) {
		Observable<BaseListJson<Good>> k = mManager.b(ShopService.class)
				.getHomeSetMealList(sign);
		return k;
	}

	public Observable<BaseListJson<Shop>> getVendorTop(String sign,Integer type) {
		Observable<BaseListJson<Shop>> k = mManager.b(ShopService.class)
				.getVendorTop(PropertyPersistanceUtil.getAppToken(),
						sign,
						type);
		return k;
	}

	public Observable<BaseListJson<Good>> getHomeFlashSaleList(String sign) {
		Observable<BaseListJson<Good>> k = mManager.b(ShopService.class)
				.getHomeFlashSaleList(sign);
		return k;
	}

	public Observable<BaseListJson<Good>> getHomeRecordShowList() {
		Observable<BaseListJson<Good>> k = mManager.b(ShopService.class)
				.getHomeRecordShowList(PropertyPersistanceUtil.getAppToken());
		return k;
	}

	/**
	 * The token plus seven arguments are forwarded positionally to VideoService.homeVideoList; q,
	 * x and y are passed through as given, without parsing.
	 */
	public Observable<BaseListJson<Video>> getVideoList( Integer type,  Integer category_parent_id,  Integer category_id,  Integer page,String q,String x, String y) {
		Observable<BaseListJson<Video>> k = mManager.b(VideoService.class)
				.homeVideoList(PropertyPersistanceUtil.getAppToken(),type,category_parent_id, category_id, page, q,x,y);
		return k;
	}
	/**
	 * Same SuperGroupListService call as SuperGroupListRepository.getTimeList, with no token.
	 */
	public Observable<BaseListJson<String>> getTimeList() {
		Observable<BaseListJson<String>> k = mManager.b(SuperGroupListService.class)
				.getTimeList();
		return k;
	}
	/**
	 * Shop detail is requested by id alone; no token is sent.
	 */
	public Observable<BaseListJson<Shop>> getDetail(Integer shopId) {
		Observable<BaseListJson<Shop>> k = mManager.b(ShopService.class)
				.getDetail(shopId);
		return k;
	}
	/**
	 * stars and shopId go to ShopService.getReviewsList as given, and null values are forwarded
	 * too.
	 */
	public Observable<BaseListJson<Comment>> getReviewsList(Integer stars, 
			Integer shopId) {
		Observable<BaseListJson<Comment>> k = mManager.b(ShopService.class)
				.getReviewsList(stars,shopId);
		return k;
	}
	/**
	 * Sends the current token with shopId to ShopService.getCardsUnused.
	 */
	public Observable<BaseListJson<Product>> getCardsUnused(Integer shopId) {
		Observable<BaseListJson<Product>> k = mManager.b(ShopService.class)
				.getCardsUnused(
						PropertyPersistanceUtil.getAppToken(),
						shopId);
		return k;
	}
	public Observable<BaseListJson<Shop>> getVendorGoods(Integer id) {
		Observable<BaseListJson<Shop>> k = mManager.b(ShopService.class)
				.getVendorGoods(id);
		return k;
	}
	/**
	 * The parseInt argument is forwarded with the token to ShopService.getGroupDetail; a null
	 * Integer is forwarded as well.
	 */
	public Observable<BaseListJson<Good>> getGroupDetail(Integer parseInt) {
		Observable<BaseListJson<Good>> k = mManager.b(ShopService.class)
				.getGroupDetail(
						PropertyPersistanceUtil.getAppToken(),
						parseInt);
		return k;
	}
	/**
	 * Identical to ProductRepository.getOtherDiscountList: it sends shopId, productId and page
	 * without a token.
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

	/**
	 * getConditionList, getNearbyList and getSearchList all call ShopService.getNearbyList, which
	 * takes ten positional arguments. Each fills the slots it does not supply with null and always
	 * puts page last. Because most slots share a type, a misplaced argument still compiles, so
	 * check every change against the service signature.
	 */
	public Observable<BaseListJson<Shop>> getConditionList(
			String cuisineId,
			String qctype,
			String sorttype,
			String sortfield,
			String cityId,
			Integer page,
			boolean update) {
		Observable<BaseListJson<Shop>> k = mManager.b(ShopService.class)
				.getNearbyList(
						cuisineId,
                        null,
                        null,
                        null,
                        null,
						qctype,
                        sorttype,
                        sortfield,
						cityId,
						page
                        );
		return k;
	}

	/**
	 * Supplies keyword, coordinates and categoryId in the first four slots and leaves the fifth
	 * null, followed by city, area, the two ordering strings and page.
	 */
	public Observable<BaseListJson<Shop>> getNearbyList(
			String keyword,
			Float longitude,
			Float latitude,
			Integer categoryId,
			String city,
			String area,
			String orderBy,
			String orderByType,
			Integer page,
			boolean update) {
		Observable<BaseListJson<Shop>> k = mManager.b(ShopService.class)
				.getNearbyList(
						keyword,
                        longitude,
                        latitude,
                        categoryId,
                        null,
                        city,
                        area,
						orderBy,
                        orderByType,
						page
                        );
		return k;
	}

	/**
	 * Only keyword, the two ordering strings and page are set; every other slot is null.
	 */
	public Observable<BaseListJson<Shop>> getSearchList(
			String keyword,
			String orderBy,
			String orderByType,
			Integer page,
			boolean update) {
		Observable<BaseListJson<Shop>> k = mManager.b(ShopService.class)
				.getNearbyList(
						keyword,
						null,
						null,
						null,
						orderBy,
						orderByType,
						null,
						null,
						null,
						page
				);
		return k;
	}

	public Observable<BaseListJson<Shop>> getSearchVendor(String q, String city,Integer page) {
		Observable<BaseListJson<Shop>> k = mManager.b(ShopService.class)
				.getSearchVendor(q, city,page);
		return k;
	}

	public Observable<BaseListJson<Shop>> getSearchGood(String q, String city,Integer page) {
		Observable<BaseListJson<Shop>> k = mManager.b(ShopService.class)
				.getSearchGood(q,city, page);
		return k;
	}

	/**
	 * Takes primitive ints, so unlike the Integer-based methods it can never forward a null page
	 * index or size.
	 */
	public Observable<BaseListJson<ImageEntity2>> getGallery(int pageIndex, int pageSize) {
		Observable<BaseListJson<ImageEntity2>> k = mManager.b(ShopService.class)
				.getGallery(pageIndex,pageSize);
		return k;
	}
	/**
	 * Goes through CommonService with the token, shopId, tag_type and page.
	 */
	public Observable<BaseListJson<ShareSession>> getShareSession(Integer shopId,String tag_type,Integer page) {
		Observable<BaseListJson<ShareSession>> k = mManager.b(CommonService.class)
				.getShareSession(PropertyPersistanceUtil.getAppToken(),shopId,tag_type,page);
		return k;
	}

	/**
	 * isnew and oid go with the token to requestRecommendList; requestoldVendor instead calls
	 * requestHomeOldVendor with a date string and page.
	 */
	public Observable<BaseListJson<ShopRecommend>> requestRecommendList(String isnew, Integer oid) {
		Observable<BaseListJson<ShopRecommend>> k = mManager.b(ShopService.class)
				.requestRecommendList(PropertyPersistanceUtil.getAppToken(),isnew,oid);
		return k;
	}

	public Observable<BaseListJson<ShopRecommend>> requestoldVendor(String date, Integer page) {
		Observable<BaseListJson<ShopRecommend>> k = mManager.b(ShopService.class)
				.requestHomeOldVendor(PropertyPersistanceUtil.getAppToken(),date, page);
		return k;
	}

	/**
	 * Reads the city id from UIUtil and the coordinates from PropertyPersistanceUtil at call time,
	 * and sends them with the token and page.
	 */
	public Observable<BaseListJson<JobVendor>> getVendorJobList(Integer page, boolean update) {
		Observable<BaseListJson<JobVendor>> k = mManager.b(ShopService.class)
				.getVendorJobList(
						PropertyPersistanceUtil.getAppToken(),
						UIUtil.getInstance().getCityId(),
						PropertyPersistanceUtil.getLocLon(),
						PropertyPersistanceUtil.getLocLat(),
						page);
		return k;
	}

	/**
	 * Sends the token, isNew and page to ShopService.getGoodTop.
	 */
	public Observable<BaseListJson<HotSale>> getGoodTop(String isNew,Integer page) {
		Observable<BaseListJson<HotSale>> k = mManager.b(ShopService.class)
				.getGoodTop(
						PropertyPersistanceUtil.getAppToken(),
						isNew,
						page);
		return k;
	}


    @Override
    public void onDestroy() {
    }
}
