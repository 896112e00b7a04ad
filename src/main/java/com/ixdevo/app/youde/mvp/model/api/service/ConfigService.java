/*
 * Declares one form-encoded POST to config/get that takes a prefix string fn and returns Config
 * entries. The Javadoc lists example prefixes such as banner, video, videoDetail, weidao and
 * openScreen.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.api.Api;
import com.ixdevo.app.youde.mvp.model.entity.Config;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ConfigService {
    /**
     * 	配置前缀
     * 	首页-首页banner:banner  /  	研究生活-首页 video    / 研究生活-视频详情 videoDetail  /  微到-首页：weidao       /  	开屏动画  openScreen
     *
     * @param fn
     * @return
     */
    @POST(Api.APP_DOMAIN_PATH + "config/get")
    @FormUrlEncoded
    Observable<BaseListJson<Config>> getConfig(@Field("fn") String fn);
}
