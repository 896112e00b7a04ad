/*
 * Static holder for the Application instance and the current user name, readable from anywhere
 * after startup sets them.
 */
package com.ixdevo.app.youde.app;

import android.app.Application;

public class ApplicationContextHolder {
	private static final String TAG = "ApplicationContextHolder";

	/**
	 * 全局唯一的applicationContext
	 */
	private static Application mApplication;

	public static Application getmApplication() {
		return mApplication;
	}

	public static void setmApplication(Application mApplication) {
		// A null argument is ignored, so the stored application can only be replaced, never
		// cleared.
		if (mApplication == null){
			return;
		}
		if (mApplication != ApplicationContextHolder.mApplication){
			ApplicationContextHolder.mApplication = mApplication;
		}
	}

    /**
     * Unlike the application, the user name has no null check; any value, including null,
     * overwrites it.
     */
    private static String mCurrentUserName;

    public static String getmCurrentUserName() {
        return mCurrentUserName;
    }

    public static void setmCurrentUserName(String mCurrentUserName) {
        ApplicationContextHolder.mCurrentUserName = mCurrentUserName;
    }
}
