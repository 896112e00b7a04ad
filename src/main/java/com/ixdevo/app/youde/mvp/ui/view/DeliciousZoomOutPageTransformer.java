/*
 * A ViewPager transformer that shrinks each page by its distance from position 2 and slides pages
 * to the right of the current one back over it, 65dp apart. Pages left of -1 or beyond 2 are
 * hidden.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixdevo.app.youde.app.utils.AbScreenUtils;

/**
 *
 * 自定义切换动画
 */
public class DeliciousZoomOutPageTransformer implements ViewPager.PageTransformer {

    private Context mContext;

    private static final float MAX_SCALE = 0.724f;// 最大缩放比例
    private static final float MAX_ALPHA = 0.5f;// 最大透明度

    public DeliciousZoomOutPageTransformer(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setAlpha(0f);
        } else {
            view.setAlpha(1f);
            // The scale is 1.0 at position 0, 0.862 at position 1 and 0.724 at position 2, and it
            // is never below 0.724.
            float scale = Math.max(MAX_SCALE, MAX_SCALE + Math.abs(2 - position) * (1 - MAX_SCALE) / 2);//数学函数图像画一个分段式
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        if (position > 0) {//左滑动
            float width = view.getWidth();
            float x = (position * AbScreenUtils.dp2px(mContext, 65));
            // This cancels the pager's own offset and adds 65dp per step, so a page at position 1
            // sits 65dp right of the current page.
            view.setTranslationX(-width * position + x);
            view.setAlpha(1f);
        }
        if (position > 2) {
            view.setAlpha(0f);
        }
    }
}
