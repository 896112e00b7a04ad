/*
 * Installs a single process-wide handler for uncaught exceptions. init stores the Application,
 * remembers the handler that was installed before and puts this object in its place. On a crash,
 * uncaughtException writes the stack trace through saveCrashInfo, which gets the file from
 * FileUtil.createfile and appends UTF-8 text to it. It then passes the same thread and exception
 * on to the remembered handler, if there is one. Crashes that happen before init runs are not
 * recorded.
 */
package com.ixdevo.app.youde.app.utils;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 全局捕获异常: writes an uncaught exception's stack trace to the crash file that SplashActivity
 * uploads on the next start (and deletes once the server has it), then hands the exception on to
 * the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Eager singleton; the private constructor leaves getInstance as the only way in, so every
     * init call works on this one object.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Application mApplication;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
        // Installed once; a second init keeps the handler found the first time.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // When this object is already installed nothing changes; otherwise it would remember
        // itself as mDefaultHandler and uncaughtException would call itself without end.
        if (current != this) {
            // a CrashHandler of another class loader (a test host runs several) is not chained to:
            // two of them would hand each crash back and forth
            if (current == null || !current.getClass().getName().equals(CrashHandler.class.getName())) {
                mDefaultHandler = current;
            }
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The trace is saved first so it is on disk before the previous handler runs, since that
        // handler may end the process.
        saveCrashInfo(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Same path SplashActivity reads: /sdcard/youde_crash/crash.txt, or crash.txt when external
     * storage is not mounted. The trace is appended, so several crashes go up together.
     */
    private void saveCrashInfo(Throwable ex) {
        String filePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = "/sdcard/youde_crash/" + "crash.txt";
        } else {
            filePath = "crash.txt";
        }
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        // createfile gives null when the file can't be made; the crash then goes unrecorded, but
        // the exception still reaches the previous handler.
        File file = FileUtil.createfile(filePath);
        if (file == null) {
            return;
        }
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            writer.write(trace.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally flushes the writer; an IOException from close is dropped, so
            // saving does not throw from inside the handler.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
