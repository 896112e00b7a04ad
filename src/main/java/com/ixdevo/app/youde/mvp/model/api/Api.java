/*
 * Holds request constants: base hosts, the API path prefix that the service paths build on,
 * Domain-Name header key names, and numeric reply codes.
 */
package com.ixdevo.app.youde.mvp.model.api;

public interface Api {

    String APP_DOMAIN = "https://cloud.app.example";
    String APP_DOMAIN2 = "https://cloud.app.example";

    String APP_IMAGE_PATH = "http://images.app.example/";//图片地址

    String APP_VIDEO_PATH = "https://v.app.example/";//视频背景地址

    /** Domain-Name */
    String APP_DOMAIN2_DOMAIN_NAME = "APP_DOMAIN2";

    /** 分享域名的key */
    String APP_SHARE_DOMAIN_DOMAIN_NAME = "APP_SHARE_DOMAIN";

    /**
     * 用于分享的url
     */
    String APP_SHARE_PATH = "http://share.app.example:8000";

    /**
     * 点赞服务请求地址
     */
    String APP_POINT_PATH="http://point.app.example:8004/";



    /*接口路径*/
    String APP_DOMAIN_PATH = "/apiv55/";

    /**
     * Reply status values: 0 means success, while 800 and 801 are the two token error codes named
     * here.
     */
    int REQUEST_ERROR_TOKEN_EMPTY = 800;
    int REQUEST_ERROR_TOKEN_NO_EXIST = 801;
    int REQUEST_SUCCUESS = 0;
}
