// Stand-in for JShare's AbsPlatform (social SDK not available): holds the application context JShareInterface.init stored.
package cn.jiguang.share.android.api;

import android.content.Context;

public abstract class AbsPlatform {
    static Context sApplicationContext;

    /** The context passed to JShareInterface.init; the app builds its toasts on it. */
    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}
