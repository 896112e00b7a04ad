/*
 * Reads the installed version name and compares it with a server version number by number, derives
 * a device id from the Android id, and starts the system installer for a downloaded APK.
 * isUpVersion goes through getVersionName and the private compareVersion and parsePart pair.
 * getUUid and onSmartInstall take the application context from ApplicationContextHolder; without
 * it, the first returns a random id and the second returns without doing anything.
 */
package com.ixdevo.app.youde.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.ixdevo.app.youde.app.ApplicationContextHolder;

import java.io.File;
import java.util.UUID;

/**
 * App version, device id and APK install.
 */
public class VersionUtil {

    /**
     * The versionName of this app, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details; versionName can still be null when the
            // manifest sets none, hence the null check below.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when the given version is newer than the installed one. Versions are compared number
     * by number, so "1.10" is newer than "1.9" and "2.0" equals "2".
     */
    public static boolean isUpVersion(String newVersion) {
        String current = getVersionName(ApplicationContextHolder.getmApplication());
        return compareVersion(newVersion, current) > 0;
    }

    /**
     * Returns 1, -1 or 0 by comparing parts at the same index, with a side's missing parts counted
     * as 0. For "1.2.1" against "1.2", the parts compare 1 to 1, then 2 to 2, then 1 to 0, so the
     * result is 1. A null version has no parts, so null equals "0".
     */
    private static int compareVersion(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
        int length = Math.max(a.length, b.length);
        for (int i = 0; i < length; i++) {
            int x = i < a.length ? parsePart(a[i]) : 0;
            int y = i < b.length ? parsePart(b[i]) : 0;
            if (x != y) return x > y ? 1 : -1;
        }
        return 0;
    }

    private static int parsePart(String part) {
        // Non-digits are dropped, so "3beta" counts as 3 and "rc" counts as 0.
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return 0;
        // A run of digits too large for an int, such as "99999999999", also counts as 0.
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A device id: a UUID derived from the Android id, or a random one when there is none.
     */
    public static String getUUid() {
        String androidId = null;
        Context context = ApplicationContextHolder.getmApplication();
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Without an Android id the result is random, so it is different on every call.
        if (androidId == null || androidId.isEmpty()) {
            return UUID.randomUUID().toString();
        }
        // A name-based UUID, so the same Android id always gives the same string.
        return UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
    }

    /**
     * Hands the downloaded APK to the system installer. Nothing happens when the file is missing.
     */
    public static void onSmartInstall(String apkPath) {
        Context context = ApplicationContextHolder.getmApplication();
        File apk = apkPath == null ? null : new File(apkPath);
        if (context == null || apk == null || !apk.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The context is the application, not an activity, and starting an activity from it needs
        // a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, "com.ixdevo.app.youde.fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
