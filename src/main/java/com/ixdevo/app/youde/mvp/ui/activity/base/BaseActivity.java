/*
 * Registers each activity built on this class with MyApplication when it is created and
 * unregisters it when it is destroyed, so that list holds the live instances of its subclasses.
 */
package com.ixdevo.app.youde.mvp.ui.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ixdevo.app.youde.app.MyApplication;

/**
 * Root of the app's own activity bases. Every screen built on it is kept in
 * MyApplication.getActivities() while it lives, newest first, so AppActivityUtil.finishAll and
 * backToMainActivity can reach it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before the subclass builds its views, so a screen that fails during setup
        // is still closed by finishAll.
        MyApplication.addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the activity is out of the list before the platform
        // tears it down.
        MyApplication.removeActivity(this);
        super.onDestroy();
    }
}
