/*
 * Reads screen metrics from the Context's resources: width and height come from DisplayMetrics,
 * the status bar height from the platform dimen "status_bar_height", and dp2px multiplies by the
 * display density.
 */
package com.ixdevo.app.youde.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and unit conversion.
 */
public class AbScreenUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such resource, so 0 here means not
        // found.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
