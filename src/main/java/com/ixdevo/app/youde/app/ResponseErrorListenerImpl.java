/*
 * Turns any network-call throwable into a short Chinese error toast. The message is logged under
 * "Catch-Error", then the toast text is chosen by exception type. HTTP errors get text based on
 * their status code.
 */
package com.ixdevo.app.youde.app;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.ixdevo.app.youde.app.utils.ToastUtil;

import timber.log.Timber;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("Catch-Error")
                .i(t.getMessage());
        // The timeout text is the default, so any type not matched below, such as a
        // NullPointerException, also shows the timeout message.
        String msg = "请求网络超时";
        if (t instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            msg = convertStatusCode((HttpException) t);
        } else if (t instanceof JsonParseException || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            msg = "数据解析错误";
        }
        ToastUtil.error(context, msg);
    }

    /**
     * 500, 404, 403 and 307 get fixed texts. Any other code, for example 502, falls through to
     * httpException.message(), the server's reason phrase.
     */
    private String convertStatusCode(HttpException httpException){
        return httpException.code() == 500         ?"服务器发生错误"
                :httpException.code() == 404       ? "请求地址不存在"
                :httpException.code() == 403       ? "请求被服务器拒绝"
                :httpException.code() == 307       ? "请求被重定向到其他页面"
                :httpException.message();
    }
}
