// Stand-in for the MVP framework's AppComponent (library not served): the app-wide objects the framework builds at start.
package me.jessyan.art.a.a;

import android.app.Application;

import com.google.gson.Gson;

import me.jessyan.art.a.b.f;
import me.jessyan.art.a.b.o;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.mvp.RepositoryManager;
import me.jessyan.art.mvp.c_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;

public final class a_2 {
    private final AppManager mAppManager;
    private final c_2 mRepositoryManager;
    private final RxErrorHandler mErrorHandler;
    private final OkHttpClient mOkHttpClient;

    /**
     * The framework supplies these objects through dependency injection; here the constructor
     * builds each one directly.
     */
    public a_2(Application application, o config) {
        Gson gson = me.jessyan.art.a.b.a_2.provideGson(application, config);
        mOkHttpClient = f.provideClient(application, config);
        mRepositoryManager = new RepositoryManager(f.provideRetrofit(application, config, mOkHttpClient, gson));
        f.provideRxCache(application, config);
        mErrorHandler = new RxErrorHandler(application, config.responseErrorListener());
        mAppManager = new AppManager();
    }

    /** The open activities. */
    public AppManager a() {
        return mAppManager;
    }

    /** Repositories and Retrofit services. */
    public c_2 b() {
        return mRepositoryManager;
    }

    /** Hands request errors to the app's ResponseErrorListener. */
    public RxErrorHandler c() {
        return mErrorHandler;
    }

    /** The shared OkHttpClient (the one Retrofit uses). */
    public OkHttpClient e() {
        return mOkHttpClient;
    }
}
