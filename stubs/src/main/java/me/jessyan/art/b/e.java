// Stand-in for the MVP framework's ConfigModule (library not served): the app's options and lifecycle hooks, named in the manifest.
package me.jessyan.art.b;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import java.util.List;

import me.jessyan.art.a.b.o;
import me.jessyan.art.base.delegate.c_2;

public interface e {
    void applyOptions(Context context, o.a_2 builder);

    void injectAppLifecycle(Context context, List<c_2> lifecycles);

    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
