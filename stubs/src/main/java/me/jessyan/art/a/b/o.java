// Stand-in for the MVP framework's GlobalConfigModule (library not served): the options a ConfigModule gives in applyOptions.
package me.jessyan.art.a.b;

import me.jessyan.art.http.GlobalHttpHandler;
import me.jessyan.art.http.RequestInterceptor;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;

public final class o {
    private final HttpUrl mBaseUrl;
    private final RequestInterceptor.Level mPrintHttpLogLevel;
    private final GlobalHttpHandler mHandler;
    private final ResponseErrorListener mErrorListener;
    private final me.jessyan.art.a.b.a_2.a_3 mGsonConfiguration;
    private final f.b_2 mRetrofitConfiguration;
    private final f.a_2 mOkhttpConfiguration;
    private final f.RxCacheConfiguration mRxCacheConfiguration;

    private o(a_2 builder) {
        mBaseUrl = builder.baseUrl;
        mPrintHttpLogLevel = builder.printHttpLogLevel;
        mHandler = builder.handler;
        mErrorListener = builder.errorListener;
        mGsonConfiguration = builder.gsonConfiguration;
        mRetrofitConfiguration = builder.retrofitConfiguration;
        mOkhttpConfiguration = builder.okhttpConfiguration;
        mRxCacheConfiguration = builder.rxCacheConfiguration;
    }

    public static a_2 builder() {
        return new a_2();
    }

    public HttpUrl baseUrl() {
        if (mBaseUrl == null)
            throw new IllegalStateException("no base URL given in applyOptions");
        return mBaseUrl;
    }

    public RequestInterceptor.Level printHttpLogLevel() {
        return mPrintHttpLogLevel;
    }

    public GlobalHttpHandler globalHttpHandler() {
        return mHandler;
    }

    /** The error listener; without one, errors reach no one. */
    public ResponseErrorListener responseErrorListener() {
        return mErrorListener != null ? mErrorListener : (context, t) -> {
        };
    }

    public me.jessyan.art.a.b.a_2.a_3 gsonConfiguration() {
        return mGsonConfiguration;
    }

    public f.b_2 retrofitConfiguration() {
        return mRetrofitConfiguration;
    }

    public f.a_2 okhttpConfiguration() {
        return mOkhttpConfiguration;
    }

    public f.RxCacheConfiguration rxCacheConfiguration() {
        return mRxCacheConfiguration;
    }

    public static final class a_2 {
        private HttpUrl baseUrl;
        private RequestInterceptor.Level printHttpLogLevel = RequestInterceptor.Level.NONE;
        private GlobalHttpHandler handler;
        private ResponseErrorListener errorListener;
        private me.jessyan.art.a.b.a_2.a_3 gsonConfiguration;
        private f.b_2 retrofitConfiguration;
        private f.a_2 okhttpConfiguration;
        private f.RxCacheConfiguration rxCacheConfiguration;

        private a_2() {
        }

        /** The default base URL of the Retrofit services. */
        public a_2 a(String baseUrl) {
            HttpUrl url = HttpUrl.parse(baseUrl);
            if (url == null)
                throw new IllegalArgumentException("bad base URL: " + baseUrl);
            this.baseUrl = url;
            return this;
        }

        public a_2 a(RequestInterceptor.Level level) {
            this.printHttpLogLevel = level;
            return this;
        }

        public a_2 a(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public a_2 a(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public a_2 a(me.jessyan.art.a.b.a_2.a_3 gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public a_2 a(f.b_2 retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public a_2 a(f.a_2 okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public a_2 a(f.RxCacheConfiguration rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        public o build() {
            return new o(this);
        }
    }
}
