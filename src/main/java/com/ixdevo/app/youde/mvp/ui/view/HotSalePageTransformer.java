/*
 * A ViewPager page transformer that stacks upcoming pages under the current one. Pages at position
 * zero or to its left keep full size and fade as they leave. Pages to the right are pulled back
 * over the current page's spot, then scaled down and pushed lower in proportion to their position.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 *
 * 热销切换动画：当前页正常大小，右侧的页叠在其后逐级缩小
 */
public class HotSalePageTransformer implements ViewPager.PageTransformer {

    private Context mContext;

    private static final float SCALE_STEP = 0.08f;// 每一级缩小的比例
    private static final float OFFSET_DP = 12f;// 每一级向下的偏移

    public HotSalePageTransformer(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        if (position <= 0) {
            // The current page, and pages already swiped away to the left, slide out normally.
            view.setTranslationX(0f);
            view.setTranslationY(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
            // Example: position -0.5 gives alpha 0.5, and -1 or further left gives 0.
            view.setAlpha(1f + Math.max(-1f, position));
        } else {
            // Pages on the right stay behind the current one, each one step smaller and lower.
            float scale = Math.max(0f, 1f - SCALE_STEP * position);
            float offset = OFFSET_DP * mContext.getResources().getDisplayMetrics().density;
            // Moving by minus the width times the position cancels the pager's own horizontal
            // placement, so every page on the right sits at the current page's spot. Example:
            // position 1 gives scale 0.92 and a drop of 12dp in pixels.
            view.setTranslationX(-view.getWidth() * position);
            view.setTranslationY(offset * position);
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Only the next two pages remain visible.
            view.setAlpha(position > 2 ? 0f : 1f);
        }
    }
}
