package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.OrderService;
import com.ixdevo.app.youde.mvp.model.api.service.UserInfoService;
import com.ixdevo.app.youde.mvp.model.api.service.VideoService;
import com.ixdevo.app.youde.mvp.model.entity.Interaction;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.k;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class UserInfoRepository implements a_2 {

	private c_2 mManager;

	public UserInfoRepository(c_2 repositoryManager) {
		mManager = repositoryManager;
	}

	public k<BaseListJson<Interaction>> userRelationList(Integer page, Integer relationType) {
		k<BaseListJson<Interaction>> k = mManager.b(UserInfoService.class)
				.userRelationList(
						PropertyPersistanceUtil.getAppToken(),
						page,
						relationType);

		return k;
	}

	public k<BaseListJson<String>> addUserRelation(int dealerid) {
		k<BaseListJson<String>> k = mManager.b(VideoService.class)
				.addUserRelation(
						PropertyPersistanceUtil.getAppToken(),
						dealerid);

		return k;
	}

	public k<BaseListJson<Product>> getMyVipcardList(Integer page, Integer relationType, boolean update) {
		k<BaseListJson<Product>> k = mManager.b(OrderService.class)
				.getMyVipcardList(
						PropertyPersistanceUtil.getAppToken(),
						page);

		return k;
	}

	@Override
	public void onDestroy() {
	}
}
