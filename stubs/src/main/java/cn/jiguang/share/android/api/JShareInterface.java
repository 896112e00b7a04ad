// Stand-in for JShare's JShareInterface (social SDK not available): no platform is installed, so sign-in and sharing answer "cancelled".
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JShareInterface {
    // Action codes the callbacks carry: 1 authorize, 8 user info, 9 share.
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFO = 8;
    private static final int ACTION_SHARE = 9;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private JShareInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        AbsPlatform.sApplicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Nothing is ever authorised here. */
    public static boolean isAuthorize(String platformName) {
        return false;
    }

    /** Nothing to remove: no platform was ever authorised. */
    public static void removeAuthorize(String platformName, AuthListener listener) {
    }

    /**
     * Always answers onCancel later on the main thread; JShare's authorize runs the platform's own
     * sign-in instead.
     */
    public static void authorize(String platformName, AuthListener listener) {
        cancel(platformName, ACTION_AUTHORIZING, listener);
    }

    public static void getUserInfo(String platformName, AuthListener listener) {
        cancel(platformName, ACTION_USER_INFO, listener);
    }

    /**
     * The params are ignored and nothing is sent, and onCancel always follows, whereas JShare
     * hands the content to the platform.
     */
    public static void share(final String platformName, ShareParams params, final PlatActionListener listener) {
        if (listener == null) return;
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel(new Platform(platformName), ACTION_SHARE);
            }
        });
    }

    private static void cancel(final String platformName, final int action, final AuthListener listener) {
        if (listener == null) return;
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel(new Platform(platformName), action);
            }
        });
    }
}
