/*
 * Wraps SuperGroupListService for a top list, a time list, alarm reminders and a typed list by
 * date. Each method passes the service class to the shared mManager.b, calls one method and
 * returns its Observable unchanged. Every call except getTimeList sends the token, read from
 * PropertyPersistanceUtil at call time.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.SuperGroupListService;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Remind;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class SuperGroupListRepository implements a_2 {

	private c_2 mManager;

	public SuperGroupListRepository(c_2 repositoryManager) {
		mManager = repositoryManager;
	}

	public Observable<BaseListJson<Good>> getTopList(Integer page) {
		Observable<BaseListJson<Good>> k = mManager.b(SuperGroupListService.class)
				.getTopList(
						PropertyPersistanceUtil.getAppToken(),
						page);
		return k;
	}

	public Observable<BaseListJson<String>> getTimeList() {
		Observable<BaseListJson<String>> k = mManager.b(SuperGroupListService.class)
				.getTimeList();
		return k;
	}

	public Observable<BaseListJson<Remind>> getAlarmList() {
		Observable<BaseListJson<Remind>> k = mManager.b(SuperGroupListService.class)
				.getAlarmList(PropertyPersistanceUtil.getAppToken());
		return k;
	}

	/**
	 * productId, hid and the date string are forwarded unchanged after the token; no check is made
	 * on the format of date.
	 */
	public Observable<BaseListJson<Remind>> setAlarm(Integer productId, Integer hid, String date) {
		Observable<BaseListJson<Remind>> k = mManager.b(SuperGroupListService.class)
				.setAlarm(PropertyPersistanceUtil.getAppToken(), productId, hid, date);
		return k;
	}

	/**
	 * The second argument is the fixed value 0; only the caller's id varies between calls.
	 */
	public Observable<BaseListJson<String>> closeAlarm(Integer id) {
		Observable<BaseListJson<String>> k = mManager.b(SuperGroupListService.class)
				.closeAlarm(
						PropertyPersistanceUtil.getAppToken(),
						0,
						id);
		return k;
	}

	/**
	 * type and date are forwarded as given after the token; null values are passed through too.
	 */
	public Observable<BaseListJson<Good>> getList(Integer type, String date) {
		Observable<BaseListJson<Good>> k = mManager.b(SuperGroupListService.class)
				.getList(
						PropertyPersistanceUtil.getAppToken(),
						type,
						date);
		return k;
	}

	@Override
	public void onDestroy() {
	}
}
