/*
 * ViewPager calls transformPage for every page on each frame of a scroll. The position is relative
 * to the current page: 0 is centred, -1 is one page to the left and 1 one to the right. Pages
 * shrink and fade as they move away, and are pulled inwards.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 *
 * 缩小切换动画：离开中间的页缩小，并向中间靠拢
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private Context mContext;

    private static final float MIN_SCALE = 0.85f;// 最小缩放比例
    private static final float MIN_ALPHA = 0.5f;// 最小透明度

    public ZoomOutPageTransformer(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        // Pages more than one page away keep the minimum scale and alpha; their translation is
        // left as it was.
        if (position < -1 || position > 1) {
            // Pages further away keep the smallest size.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
        } else {
            // Scale follows 1 - |position| but stops at 0.85: position 0.1 gives 0.9, and any
            // |position| of 0.15 or more gives 0.85.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            // These margins are the space the shrink leaves on each side: width 1000 at scale 0.9
            // leaves 50px.
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Moves a shrunken page back towards the centre, so the gap between pages stays small.
            if (position < 0) {
                // Example with 1000x1600 at scale 0.9: 50 - 80 / 2 = 10px towards the centre.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Alpha runs linearly from 0.5 at minimum scale to 1 at full size: scale 0.9 gives 0.5
            // + (0.05 / 0.15) * 0.5 ≈ 0.67.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
