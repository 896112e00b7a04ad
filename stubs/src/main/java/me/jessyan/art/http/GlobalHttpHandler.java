// Stand-in for the MVP framework's GlobalHttpHandler (library not served): sees every request before it is sent and every response before the caller.
package me.jessyan.art.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    /** The request to send instead of {@code request} (return it unchanged to send it as is). */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);

    /** The response to hand on instead of {@code response} (return it unchanged to hand it on as is). */
    Response onHttpResultResponse(Interceptor.Chain chain, Response response);
}
