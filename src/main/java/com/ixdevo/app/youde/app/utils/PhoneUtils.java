/*
 * Places a direct phone call, and checks whether a string has the 11-digit mobile form accepted by
 * the pattern.
 */
package com.ixdevo.app.youde.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class PhoneUtils {

    @SuppressLint("MissingPermission")
    public static void call(Context context, String phone) {
        // ACTION_CALL dials without user confirmation and needs CALL_PHONE to be granted. The lint
        // check is suppressed, so callers must obtain that permission first, as MessageUtil does.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    public static boolean isMobilePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // matches() tests the whole string, so "13812345678" passes while "12812345678" or a
        // 12-digit string fails.
        if (phone.matches("[1][3456789]\\d{9}")) {
            return true;
        } else {
            return false;
        }
    }
}
