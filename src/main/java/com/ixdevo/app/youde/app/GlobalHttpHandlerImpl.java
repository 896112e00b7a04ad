/*
 * Hooks into every HTTP call the networking layer makes, once just before the request goes out and
 * once just after the response comes back. Both hooks return their argument unchanged, so no
 * header, body or status is altered here.
 */
package com.ixdevo.app.youde.app;

import android.content.Context;

import me.jessyan.art.http.GlobalHttpHandler;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局处理http请求与响应结果: sees every request before it is sent and every response before the
 * caller. Nothing is changed here; expired tokens are reported by the server as codes 800/801 in
 * the result and handled by PresenterUtil.
 */
public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    private Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return request;
    }

    @Override
    public Response onHttpResultResponse(Interceptor.Chain chain, Response response) {
        return response;
    }
}
