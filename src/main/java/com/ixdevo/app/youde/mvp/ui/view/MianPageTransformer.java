/*
 * A page transformer that shrinks and dims pages by their distance from the centre. The offset is
 * the absolute position capped at 1, and scale and alpha both fall linearly from 1 to MIN_SCALE
 * and MIN_ALPHA.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 *
 * 首页横向卡片切换动画：中间页正常大小，两侧的页缩小并变淡
 */
public class MianPageTransformer implements ViewPager.PageTransformer {

    private Activity mActivity;

    private static final float MIN_SCALE = 0.85f;// 两侧页的缩放比例
    private static final float MIN_ALPHA = 0.6f;// 两侧页的透明度

    public MianPageTransformer(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        // Example: position 0 gives scale 1.0, position 0.5 gives 0.925, and -1 or 1 give 0.85.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        view.setScaleX(scale);
        view.setScaleY(scale);
        // Example: position 0.5 gives alpha 0.8, and position 1 or further gives 0.6.
        view.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
