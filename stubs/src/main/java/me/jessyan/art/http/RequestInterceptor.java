// Stand-in for the MVP framework's RequestInterceptor (library not served): passes each request and response through the GlobalHttpHandler.
package me.jessyan.art.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    /** How much of the traffic is logged. */
    public enum Level {
        /** Nothing. */
        NONE
    }

    /**
     * Never read, so nothing is logged; the framework's Level also offers REQUEST, RESPONSE and
     * ALL.
     */
    private final Level mPrintLevel;
    private final GlobalHttpHandler mHandler;

    public RequestInterceptor(Level printLevel, GlobalHttpHandler handler) {
        mPrintLevel = printLevel;
        mHandler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null)
            request = mHandler.onHttpRequestBefore(chain, request);
        Response response = chain.proceed(request);
        if (mHandler != null)
            response = mHandler.onHttpResultResponse(chain, response);
        return response;
    }
}
