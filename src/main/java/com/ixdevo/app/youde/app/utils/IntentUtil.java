/*
 * Reads extras from an Intent and values from a Bundle, checking the container for null first.
 * When the Intent or Bundle is null, object getters return null and primitive getters return the
 * caller's default. Callers can therefore pass getIntent() or a possibly null saved-state Bundle
 * directly.
 */
package com.ixdevo.app.youde.app.utils;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * <p/>
 * 说明： 获取意图
 * <p/>
 */
public class IntentUtil {

    /**
     * 获取intent string
     */
    public static String getIntentString(Intent intent, String key) {
        // Returns null both for a null intent and for a missing key, so callers cannot tell the
        // two apart.
        if (intent != null) {
            return intent.getStringExtra(key);
        }
        return null;
    }

    /**
     * 获取intent int
     */
    public static int getIntentInteger(Intent intent, String key, int defaultValue) {
        // The default covers two cases, a null intent and a key that is absent, so
        // getIntentInteger(null, "k", -1) gives -1.
        if (intent != null) {
            return intent.getIntExtra(key, defaultValue);
        }
        return defaultValue;
    }

    public static long getIntentLong(Intent intent, String key, long defaultValue) {
        // As with the int getter, a missing key and a null intent both yield defaultValue.
        if (intent != null) {
            return intent.getLongExtra(key, defaultValue);
        }
        return defaultValue;
    }

    public static Float getIntentFloat(Intent intent, String key, Float defaultValue) {
        if (intent != null) {
            return intent.getFloatExtra(key, defaultValue);
        }
        return defaultValue;
    }

    public static double getIntentDouble(Intent intent, String key, double defaultValue) {
        if (intent != null) {
            return intent.getDoubleExtra(key, defaultValue);
        }
        return defaultValue;
    }


    /**
     * A missing flag reads as defaultValue, so passing false treats an absent key as off.
     */
    public static boolean getIntentBool(Intent intent, String key, boolean defaultValue) {
        if (intent != null) {
            return intent.getBooleanExtra(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取intent的序列化对象
     */
    public static Serializable getIntentSerializable(Intent intent, String key) {
        // The stored object is returned as a Serializable, and the caller must cast it to the
        // expected type.
        if (intent != null) {
            return intent.getSerializableExtra(key);
        }
        return null;
    }

    /**
     * 获得intent的bundle string
     */
    public static String getBundleIntentString(Bundle bundle, String key) {
        // Bundle.getString gives null for an absent key, so null here means either no bundle or no
        // entry.
        if (bundle != null) {
            return bundle.getString(key);

        }
        return null;
    }

    /**
     * 获得intent的bundle int
     */
    public static int getBundleIntentInteger(Bundle bundle, String key, int defaultValue) {
        // Checks null first with the branches in the opposite order from the others, but the
        // outcome matches: the default is returned for a null bundle or a missing key.
        if (bundle == null) {
            return defaultValue;
        } else {
            return bundle.getInt(key, defaultValue);
        }
    }

    /**
     * 获得intent的bundle序列化值
     */
    public static Serializable getBundleIntentSerializable(Bundle bundle, String key) {
        if (bundle != null) {
            return bundle.getSerializable(key);
        }
        return null;
    }

}
