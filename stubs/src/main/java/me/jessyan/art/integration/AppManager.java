// Stand-in for the MVP framework's AppManager (library not served): keeps the open activities and can close them all.
package me.jessyan.art.integration;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class AppManager {
    /** Receives messages addressed to the AppManager. */
    public interface HandleListener {
        void handleMessage(AppManager appManager, android.os.Message message);
    }

    private final List<Activity> mActivities = new ArrayList<>();
    private HandleListener mHandleListener;

    public synchronized void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void a(HandleListener listener) {
        mHandleListener = listener;
    }

    /** Finishes every open activity. */
    public void d() {
        List<Activity> open;
        synchronized (this) {
            open = new ArrayList<>(mActivities);
        }
        for (Activity activity : open) {
            activity.finish();
        }
    }
}
