// Stand-in for RxErrorHandler's ResponseErrorListener (library not served): the app's one place to report request errors.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
