// Stand-in for the MVP framework's ClientModule (library not served): builds the OkHttpClient and Retrofit from the app's options.
package me.jessyan.art.a.b;

import android.content.Context;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.http.RequestInterceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class f {
    private static final int TIME_OUT = 10;

    private f() {
    }

    /** The OkHttp hook: changes the OkHttpClient.Builder before the client is made. */
    public interface a_2 {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    /** The Retrofit hook: changes the Retrofit.Builder before Retrofit is made. */
    public interface b_2 {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    /** The RxCache hook: sets up the cache builder; its result is not used. */
    public interface RxCacheConfiguration {
        Object configRxCache(Context context, RxCacheBuilder builder);
    }

    /** The cache options the RxCache hook may set. */
    public static final class RxCacheBuilder {
        private boolean mUseExpiredDataIfLoaderNotAvailable;

        /** Whether expired cached data may be served when the loader fails. */
        public RxCacheBuilder a(boolean useExpiredData) {
            mUseExpiredDataIfLoaderNotAvailable = useExpiredData;
            return this;
        }
    }

    public static OkHttpClient provideClient(Context context, o config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(new RequestInterceptor(config.printHttpLogLevel(), config.globalHttpHandler()));
        if (config.okhttpConfiguration() != null)
            config.okhttpConfiguration().configOkhttp(context, builder);
        return builder.build();
    }

    public static Retrofit provideRetrofit(Context context, o config, OkHttpClient client, Gson gson) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(config.baseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (config.retrofitConfiguration() != null)
            config.retrofitConfiguration().configRetrofit(context, builder);
        return builder.build();
    }

    /**
     * Nothing is built here: the hook gets a fresh RxCacheBuilder whose flag nothing reads, and
     * its result is dropped. The library's ClientModule instead builds an RxCache from the hook's
     * builder and provides it for injection.
     */
    public static void provideRxCache(Context context, o config) {
        if (config.rxCacheConfiguration() != null)
            config.rxCacheConfiguration().configRxCache(context, new RxCacheBuilder());
    }
}
