/*
 * Logs every activity lifecycle event through Timber and, the first time an activity starts, sets
 * the view with id id_toolbar as its action bar with the title hidden and makes
 * id_toolbar_leftimage act as a back button. A boolean extra "isInitToolbar" on the activity's
 * intent marks that setup has run, so later starts skip it. The extra is removed when the activity
 * is destroyed.
 */
package com.ixdevo.app.youde.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ixdevo.app.youde.R;

import timber.log.Timber;

public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Timber.i(activity + " - onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.i(activity + " - onActivityStarted");
        // The mark is set before any view lookup, so an activity with no toolbar view is also
        // marked and is not searched again on later starts.
        if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
            activity.getIntent().putExtra("isInitToolbar", true);

            if (activity.findViewById(R.id.id_toolbar) != null) {
                // AppCompat activities get the support Toolbar and other activities on API 21+ get
                // the framework Toolbar. Older non-AppCompat activities get neither. The view must
                // be of the Toolbar class that its branch casts to.
                if (activity instanceof AppCompatActivity) {
                    //如果是继承 AppCompatActivity 的Activity
                    AppCompatActivity appCompatActivity = (AppCompatActivity) activity;

                    appCompatActivity.setSupportActionBar((Toolbar) activity.findViewById(R.id.id_toolbar));
                    // The support action bar is present right after setSupportActionBar, so this
                    // call has one to act on. It stops the bar from drawing its default title
                    // text.
                    appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
                } else if (Build.VERSION.SDK_INT >= 21) {
                    //如果是5.0以上的Activity
                    activity.setActionBar((android.widget.Toolbar) activity.findViewById(R.id.id_toolbar));
                    activity.getActionBar().setDisplayShowTitleEnabled(false);
                }
            }
            if (activity.findViewById(R.id.id_toolbar_leftimage) != null) {
                // The back view routes to onBackPressed, so it behaves exactly like the system
                // back key for that activity.
                activity.findViewById(R.id.id_toolbar_leftimage).setOnClickListener(v -> activity.onBackPressed());
            }

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.i(activity + " - onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.i(activity + " - onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.i(activity + " - onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Timber.i(activity + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.i(activity + " - onActivityDestroyed");
        // Dropping the mark here means an activity started again with this intent object repeats
        // the toolbar setup.
        activity.getIntent().removeExtra("isInitToolbar");
    }
}
