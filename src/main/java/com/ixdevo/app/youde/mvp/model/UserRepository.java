/*
 * Builds the account requests: password and SMS login, registration, third-party binding, password
 * changes, profile read and update, avatar upload, plus orders and a few shared lists. Each method
 * passes a service interface class to the shared mManager.b, calls one method and returns its
 * Observable; only the request arguments are prepared here. Passwords are replaced with their MD5
 * string before sending, or with null when blank. Calls that carry a device id read the Android ID
 * and fall back to "0". Tokens come from PropertyPersistanceUtil or UIUtil at call time.
 */
package com.ixdevo.app.youde.mvp.model;

import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.ixdevo.app.youde.app.ApplicationContextHolder;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.api.service.CommonService;
import com.ixdevo.app.youde.mvp.model.api.service.OrderService;
import com.ixdevo.app.youde.mvp.model.api.service.ShopService;
import com.ixdevo.app.youde.mvp.model.api.service.UserService;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.PersonalCardItem;
import com.ixdevo.app.youde.mvp.model.entity.Plus;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.ShopApply;
import com.ixdevo.app.youde.mvp.model.entity.User;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.common.ThirdCheckEntity;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserRepository implements a_2 {

	private c_2 mManager;

	public UserRepository(c_2 repositoryManager) {
		mManager = repositoryManager;
	}

	/**
	 * Utils.init runs first with the application, so the utility library has its context before
	 * DeviceUtils is used. Any exception while reading the Android ID is swallowed and leaves "0",
	 * so login still proceeds. A password that is null or only whitespace is sent as null;
	 * otherwise its MD5 string is sent.
	 */
	public Observable<BaseListJson<User>> login(String username, String password) {
		Utils.init(ApplicationContextHolder.getmApplication());
		String DeviceId = "0";
		try{
			DeviceId = DeviceUtils.getAndroidID();
		}catch (Exception ex){
		}

		Observable<BaseListJson<User>> proxyListK = mManager.b(UserService.class)
				.login(username, StringUtils.isTrimEmpty(password) ? null
						: EncryptUtils.encryptMD5ToString(password),DeviceId);
		return proxyListK;
	}

	/**
	 * Uses the SMS token from UIUtil, while validateSms and resetPassword send the one stored by
	 * PropertyPersistanceUtil.
	 */
	public Observable<BaseListJson<User>> sendSms(String username) {
		Observable<BaseListJson<User>> proxyListK = mManager.b(UserService.class)
				.sendSms(UIUtil.getInstance().getSMSToken(), username);
		return proxyListK;
	}

	public Observable<BaseListJson<User>> validateSms(String phone, String code) {
		Observable<BaseListJson<User>> proxyListK = mManager.b(UserService.class)
				.validateSms(PropertyPersistanceUtil.getSmsToken(), phone, code);
		return proxyListK;
	}

	/**
	 * Only password is hashed; repassword, phone and dealerid are sent as given.
	 */
	public Observable<BaseListJson<User>> register(String username, String password,
			String repassword, String phone, String dealerid) {
		Observable<BaseListJson<User>> proxyListK = mManager.b(UserService.class)
				.register(
						username,
						StringUtils.isTrimEmpty(password) ? null
								: EncryptUtils.encryptMD5ToString(password),
						repassword, 
						phone,
						dealerid);

		return proxyListK;
	}

	/**
	 * Sends openId and platform to UserService.checkExist without a token.
	 */
	public Observable<BaseListJson<ThirdCheckEntity>> checkExist(String openId,
			int platform) {
		Observable<BaseListJson<ThirdCheckEntity>> proxyListK = mManager.b(UserService.class)
				.checkExist(openId, platform);

		return proxyListK;
	}

	/**
	 * Uses the same Android ID fallback of "0" as login, but without calling Utils.init first.
	 */
	public Observable<BaseListJson<User>> thirdBind(String openId, int platform, String nickname, String mobile) {
		String DeviceId = "0";
		try{
			DeviceId = DeviceUtils.getAndroidID();
		}catch (Exception ex){
		}
		Observable<BaseListJson<User>> proxyListK = mManager.b(UserService.class)
				.thirdBind(openId, platform, nickname, DeviceId, mobile);

		return proxyListK;
	}

	/**
	 * Sends the current token with platform and openId to UserService.thirdNuBind.
	 */
	public Observable<BaseListJson<User>> thirdNuBind(int platform, String openId) {
		Observable<BaseListJson<User>> proxyListK = mManager.b(UserService.class)
				.thirdNuBind(PropertyPersistanceUtil.getAppToken(), platform, openId);

		return proxyListK;
	}

	public Observable<BaseListJson<User>> thirdLogin(String openId, int platform) {
		String DeviceId = "0";
		try{
			DeviceId = DeviceUtils.getAndroidID();
		}catch (Exception ex){
		}
		Observable<BaseListJson<User>> proxyListK = mManager.b(UserService.class)
				.thirdLogin(openId,platform,DeviceId);
		return proxyListK;
	}
	
	/**
	 * Only newPassword is hashed, and it becomes null if blank; oldPassword and repeat go out
	 * exactly as passed.
	 */
	public Observable<BaseListJson<User>> modifyPassword(String oldPassword,
			String newPassword, String repeat) {
		Observable<BaseListJson<User>> proxyListK = mManager.b(UserService.class)
				.modifyPassword(
						PropertyPersistanceUtil.getAppToken(),
						oldPassword,
						StringUtils.isTrimEmpty(newPassword) ? null
								: EncryptUtils.encryptMD5ToString(newPassword),
						repeat);

		return proxyListK;
	}
	/**
	 * The stored SMS token is sent first and the caller's token last; the password gets the same
	 * blank-to-null and MD5 handling as login.
	 */
	public Observable<BaseListJson<User>> resetPassword( String mobile,String password,String token) {
		Observable<BaseListJson<User>> proxyListK = mManager.b(UserService.class)
				.resetPassword(PropertyPersistanceUtil.getSmsToken(),
						mobile,
						StringUtils.isTrimEmpty(password) ? null
								: EncryptUtils.encryptMD5ToString(password),
						token);

		return proxyListK;
	}

	public Observable<BaseListJson<User>> getDetail() {
		Observable<BaseListJson<User>> proxyListK = mManager.b(UserService.class)
				.getDetail(PropertyPersistanceUtil.getAppToken());
		return proxyListK;
	}

	/**
	 * All profile fields are forwarded unchanged after the token; null values are passed through.
	 */
	public Observable<BaseListJson<User>> update(String nickname,
			 String avatar,
			 String gender,
			 Integer age,
			 
			 String region, String note) {
		Observable<BaseListJson<User>> proxyListK = mManager.b(UserService.class)
				.update(PropertyPersistanceUtil.getAppToken(), nickname,avatar,gender, age, region,note);
		return proxyListK;
	}

	public Observable<BaseListJson<Product>> getUserCard(String uid) {
		Observable<BaseListJson<Product>> k = mManager.b(UserService.class)
				.getUserCard(
						PropertyPersistanceUtil.getAppToken(),
						uid);
		return k;
	}

	/**
	 * The stored city id string is parsed with Integer.parseInt, so a null, empty or non-numeric
	 * value throws NumberFormatException here, before any request is built. The middle argument is
	 * the fixed value 1.
	 */
	public Observable<BaseListJson<Order>> addPlusOrder(Float payAmount) {
		Observable<BaseListJson<Order>> k = mManager.b(OrderService.class)
				.addPlusOrder(
						PropertyPersistanceUtil.getAppToken(),
						payAmount,
						1,
						Integer.parseInt(PropertyPersistanceUtil.getCityId()));
		return k;
	}

	public Observable<BaseListJson<Plus>> getCityPlusList(Integer cityId, boolean update) {
		Observable<BaseListJson<Plus>> k = mManager.b(CommonService.class)
				.getCityPlusList();
		return k;
	}

	/**
	 * tag_type and city are forwarded to CommonService.getPersonalAdList without a token.
	 */
	public Observable<BaseListJson<PersonalCardItem>> getAdList(int tag_type, String city) {
		Observable<BaseListJson<PersonalCardItem>> k = mManager.b(CommonService.class)
				.getPersonalAdList(tag_type,city);
		return k;
	}

	public Observable<BaseListJson<Shop>> getHomeGuessList(String isNew) {
		Observable<BaseListJson<Shop>> k = mManager.b(ShopService.class)
				.getHomeGuessList(
						PropertyPersistanceUtil.getAppToken(),
						isNew);
		return k;
	}

	public Observable<BaseListJson<ShopApply>> queryApply() {
		Observable<BaseListJson<ShopApply>> k = mManager.b(CommonService.class)
				.queryApply(PropertyPersistanceUtil.getAppToken());
		return k;
	}
	/**
	 * The file size is logged first, and any exception is ignored so the logging cannot stop the
	 * upload. The file is then wrapped as an image/jpg body in a multipart part named "picture"
	 * that uses the file's own name, and sent with the token.
	 */
	public Observable<BaseListJson<User>> upLoadHead(String img_url) {
		File file = new File(img_url);
		try{
			Log.e("file_size",""+getFileSize(file));
		}
		catch (Exception ex){

		}
		RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
		MultipartBody.Part body = MultipartBody.Part.createFormData("picture", file.getName(), requestFile);
		Observable<BaseListJson<User>> proxyListK = mManager.b(UserService.class)
				.upLoadHead(PropertyPersistanceUtil.getAppToken(),body);
		return proxyListK;
	}
	/**
	 * Returns 0 for a null or missing file. Otherwise the size comes from
	 * FileInputStream.available(), which for a regular file gives its byte count, capped at
	 * Integer.MAX_VALUE because it returns an int.
	 */
	public static long getFileSize(File f)throws Exception
	{
		long size = 0;
		if(f==null){
			return   0;
		}
		if (f.exists()){
			FileInputStream fis =  new FileInputStream(f);
			size = fis.available();
		}
		return size;
	}
    @Override
    public void onDestroy() {
    }
}
