// Stand-in for JPush's JPushInterface (push service not available): records init and the alias; no messages arrive.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean sDebug;
    private static boolean sInitialized;
    private static String sAlias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        sInitialized = true;
        if (sDebug) Log.d(TAG, "init");
    }

    /**
     * This stub only remembers the alias, while JPush sends it to its server and reports the
     * outcome asynchronously.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        if (sDebug) Log.d(TAG, "setAlias " + sequence + ": " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
        if (sDebug) Log.d(TAG, "deleteAlias " + sequence);
    }
}
