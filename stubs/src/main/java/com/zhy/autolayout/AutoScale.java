// Stand-in for AutoLayout's size scaling (library not served): px values in a child's XML are scaled from a 750-px-wide design to the screen width.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

final class AutoScale {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    /** Design width the app's own arithmetic assumes (screenWidth * n / 750). */
    private static final float DESIGN_WIDTH = 750f;

    private AutoScale() {
    }

    /** Rescales the sizes the XML gave in px; dp, sp and match/wrap values are left as they are. */
    static void apply(ViewGroup.LayoutParams lp, Context context, AttributeSet attrs) {
        if (attrs == null || context == null) {
            return;
        }
        // The design width is fixed at 750 and heights are scaled by width too; the library reads
        // design width and height from the manifest, scales height values by screen height, and
        // also handles padding and text size.
        float ratio = context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
        Integer v = px(attrs, "layout_width", ratio);
        if (v != null) lp.width = v;
        v = px(attrs, "layout_height", ratio);
        if (v != null) lp.height = v;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            v = px(attrs, "layout_margin", ratio);
            if (v != null) {
                mlp.leftMargin = mlp.topMargin = mlp.rightMargin = mlp.bottomMargin = v;
            }
            v = px(attrs, "layout_marginLeft", ratio);
            if (v != null) mlp.leftMargin = v;
            v = px(attrs, "layout_marginTop", ratio);
            if (v != null) mlp.topMargin = v;
            v = px(attrs, "layout_marginRight", ratio);
            if (v != null) mlp.rightMargin = v;
            v = px(attrs, "layout_marginBottom", ratio);
            if (v != null) mlp.bottomMargin = v;
        }
    }

    private static Integer px(AttributeSet attrs, String name, float ratio) {
        String value = attrs.getAttributeValue(ANDROID, name);
        if (value == null || !value.endsWith("px")) {
            return null;
        }
        try {
            float design = Float.parseFloat(value.substring(0, value.length() - 2));
            return Math.round(design * ratio);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
