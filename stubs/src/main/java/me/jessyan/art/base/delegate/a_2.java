// Stand-in for the MVP framework's AppDelegate (library not served): loads the ConfigModules and runs the app's lifecycles.
package me.jessyan.art.base.delegate;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.b.o;
import me.jessyan.art.b.ManifestParser;
import me.jessyan.art.b.e;

public class a_2 implements c_2, me.jessyan.art.base.a_2 {
    private final List<e> mModules;
    private final List<c_2> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private me.jessyan.art.a.a.a_2 mAppComponent;
    private ActivityLifecycle mActivityLifecycle;

    /** Reads the ConfigModules from the manifest and collects their AppLifecycles and activity callbacks. */
    public a_2(Context context) {
        mModules = new ManifestParser(context).parse();
        for (e module : mModules) {
            module.injectAppLifecycle(context, mAppLifecycles);
            module.injectActivityLifecycle(context, mActivityLifecycles);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        for (c_2 lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(Application application) {
        o.a_2 builder = o.builder();
        List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
        for (e module : mModules) {
            module.applyOptions(application, builder);
            module.injectFragmentLifecycle(application, fragmentLifecycles);
        }
        mAppComponent = new me.jessyan.art.a.a.a_2(application, builder.build());

        mActivityLifecycle = new ActivityLifecycle(mAppComponent.a(), fragmentLifecycles);
        application.registerActivityLifecycleCallbacks(mActivityLifecycle);
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        for (c_2 lifecycle : mAppLifecycles) {
            lifecycle.onCreate(application);
        }
    }

    @Override
    public void onTerminate(Application application) {
        if (mActivityLifecycle != null)
            application.unregisterActivityLifecycleCallbacks(mActivityLifecycle);
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        for (c_2 lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(application);
        }
        mActivityLifecycle = null;
        mAppComponent = null;
    }

    @NonNull
    @Override
    public me.jessyan.art.a.a.a_2 getAppComponent() {
        if (mAppComponent == null)
            throw new IllegalStateException("the AppComponent is made in onCreate");
        return mAppComponent;
    }
}
