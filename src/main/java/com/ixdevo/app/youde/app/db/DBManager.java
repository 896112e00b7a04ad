/*
 * Keeps one process-wide greenDAO session over a single SQLite file. The first getInstance call
 * opens the database writable and builds the master and the session, and every later call returns
 * that same session.
 */
package com.ixdevo.app.youde.app.db;

import android.content.Context;

import com.ixdevo.app.youde.app.ApplicationContextHolder;
import com.ixdevo.app.youde.app.db.dao.DaoMaster;
import com.ixdevo.app.youde.app.db.dao.DaoSession;

/**
 * Opens the app's greenDAO database once, on the application context, and hands out its session.
 * The first getInstance() must come after ApplicationContextHolder has the application (MyApplication
 * calls it at the end of onCreate).
 */
public class DBManager {
    private static final String DB_NAME = "app_data.db";

    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built manager.
     */
    private static volatile DBManager mInstance;

    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private DBManager(Context context) {
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // Opening the database writable here runs table creation on first launch, or the
        // drop-and-recreate upgrade, on whichever thread first calls getInstance.
        mDaoMaster = new DaoMaster(mHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
    }

    public static DBManager getInstance() {
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(ApplicationContextHolder.getmApplication());
                }
            }
        }
        return mInstance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
