/*
 * Plain data holder for share information: two page strings, a referral code, a referral count
 * kept as a String, and a nested ShareSession. Each is exposed through a getter and setter with no
 * validation or defaults, so unset fields read as null.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.mvp.model.entity.ShareSession;

public class ShareUrl {

	private String share_page;
	private String app_page;
	private String my_refcode;
	private String my_ref_count;
	private ShareSession share_info;

	public String getShare_page() {
		return share_page;
	}

	public void setShare_page(String share_page) {
		this.share_page = share_page;
	}

	public String getApp_page() {
		return app_page;
	}

	public void setApp_page(String app_page) {
		this.app_page = app_page;
	}

	public String getMy_refcode() {
		return my_refcode;
	}

	public void setMy_refcode(String my_refcode) {
		this.my_refcode = my_refcode;
	}

	public String getMy_ref_count() {
		return my_ref_count;
	}

	public void setMy_ref_count(String my_ref_count) {
		this.my_ref_count = my_ref_count;
	}

	public ShareSession getShare_info() {
		return share_info;
	}

	public void setShare_info(ShareSession share_info) {
		this.share_info = share_info;
	}


}
