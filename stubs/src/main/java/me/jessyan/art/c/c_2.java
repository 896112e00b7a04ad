// Stand-in for the MVP framework's SharedPreferences helper (library not served).
package me.jessyan.art.c;

import android.content.Context;
import android.content.SharedPreferences;

public final class c_2 {
    private static final String SP_NAME = "config";

    private c_2() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** The stored String, or null. */
    public static String a(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void a(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void a(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /** The stored int, or -1. */
    public static int b(Context context, String key) {
        return sp(context).getInt(key, -1);
    }
}
