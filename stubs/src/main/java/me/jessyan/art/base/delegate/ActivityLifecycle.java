// Stand-in for the MVP framework's own activity lifecycle callbacks (library not served): presenter, EventBus and fragment watching for IActivity.
package me.jessyan.art.base.delegate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.jessyan.art.integration.AppManager;
import me.jessyan.art.mvp.b_2;

import org.simple.eventbus.EventBus;

public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final AppManager mAppManager;
    private final FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycle = new FragmentLifecycle();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mInjectedFragmentLifecycles;
    private final Map<Activity, Object> mPresenters = new WeakHashMap<>();

    public ActivityLifecycle(AppManager appManager, List<FragmentManager.FragmentLifecycleCallbacks> injected) {
        mAppManager = appManager;
        mInjectedFragmentLifecycles = injected;
    }

    // Runs inside Activity.onCreate, so the presenter exists before the activity's initView/initData.
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mAppManager.addActivity(activity);
        boolean useFragment = true;
        if (activity instanceof d_2) {
            d_2 iActivity = (d_2) activity;
            Object presenter = iActivity.obtainPresenter();
            iActivity.setPresenter(presenter);
            mPresenters.put(activity, presenter);
            if (iActivity.useEventBus())
                EventBus.getDefault().register(activity);
            useFragment = iActivity.useFragment();
        }
        if (useFragment && activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            fm.registerFragmentLifecycleCallbacks(mFragmentLifecycle, true);
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : mInjectedFragmentLifecycles) {
                fm.registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * The library's ActivityLifecycle records the resumed activity as the AppManager's current one
     * here and clears it on stop. This stub leaves these callbacks empty, so it keeps no current
     * activity.
     */
    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mAppManager.removeActivity(activity);
        if (activity instanceof d_2 && ((d_2) activity).useEventBus())
            EventBus.getDefault().unregister(activity);
        Object presenter = mPresenters.remove(activity);
        if (presenter instanceof b_2)
            ((b_2) presenter).onDestroy();
    }
}
