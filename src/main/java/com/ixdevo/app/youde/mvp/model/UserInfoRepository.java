/*
 * Fetches user relation lists, adds a relation and lists the user's cards. Each method passes a
 * service class to the shared mManager.b and returns the Observable from a single call. The calls
 * span three services: UserInfoService, VideoService and OrderService. The token is read from
 * PropertyPersistanceUtil on each call, so a newly saved token takes effect immediately.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.OrderService;
import com.ixdevo.app.youde.mvp.model.api.service.UserInfoService;
import com.ixdevo.app.youde.mvp.model.api.service.VideoService;
import com.ixdevo.app.youde.mvp.model.entity.Interaction;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class UserInfoRepository implements a_2 {

	private c_2 mManager;

	public UserInfoRepository(c_2 repositoryManager) {
		mManager = repositoryManager;
	}

	/**
	 * Sends the token, page and relationType to UserInfoService.userRelationList, in that order.
	 */
	public Observable<BaseListJson<Interaction>> userRelationList(Integer page, Integer relationType) {
		Observable<BaseListJson<Interaction>> k = mManager.b(UserInfoService.class)
				.userRelationList(
						PropertyPersistanceUtil.getAppToken(),
						page,
						relationType);

		return k;
	}

	/**
	 * Adding a relation goes through VideoService, not UserInfoService; dealerid is a primitive
	 * int, so it cannot be null.
	 */
	public Observable<BaseListJson<String>> addUserRelation(int dealerid) {
		Observable<BaseListJson<String>> k = mManager.b(VideoService.class)
				.addUserRelation(
						PropertyPersistanceUtil.getAppToken(),
						dealerid);

		return k;
	}

	/**
	 * Served by OrderService.getMyVipcardList with the token and page.
	 */
	public Observable<BaseListJson<Product>> getMyVipcardList(Integer page, Integer relationType, boolean update) {
		Observable<BaseListJson<Product>> k = mManager.b(OrderService.class)
				.getMyVipcardList(
						PropertyPersistanceUtil.getAppToken(),
						page);

		return k;
	}

	@Override
	public void onDestroy() {
	}
}
