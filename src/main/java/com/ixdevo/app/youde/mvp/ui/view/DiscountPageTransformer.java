/*
 * A ViewPager transformer that rotates and fades the page leaving to the left. It stacks pages at
 * positions between 0 and 3 behind the current page, each one scaled down, lifted and dimmed a
 * step further. Pages from position 3 onward are collapsed to zero size. disSize is the per-step
 * shrink and lift in pixels.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.ixdevo.app.youde.app.utils.AbScreenUtils;

/**
 *
 * 自定义切换动画
 */
public class DiscountPageTransformer implements ViewPager.PageTransformer {

    private Context mContext;

    private int disSize=0;

    public DiscountPageTransformer(Context mContext) {
        this.mContext = mContext;
        // With integer math, a 1080px-wide screen gives 1080*20/755 = 28.
        disSize=AbScreenUtils.getScreenWidth(this.mContext)*20/755;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {

        if (position <= 0) { //a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
            view.setTranslationX(0);
            // At position -0.5 the page turns -22.5°, shifts left by a sixth of its width and is
            // drawn at half opacity.
            view.setRotation(-45f * Math.abs(position));
            view.setTranslationX((view.getWidth() / 3) * position);
            view.setAlpha((1 - Math.abs(position)) * (1f));
            view.setClickable(true);
            Log.e("position1", position + "");
        } else if (position < 3) { //b页滑动至c页 ； b页从 0.0 ~ -1 ；c页从 1 ~ 0.0
            //缩放
            float scale = (view.getWidth() - disSize * position) / view.getWidth();
            view.setScaleX(scale);
            view.setScaleY(scale);
            Log.e("scale", scale + "");
            view.setTranslationX(-view.getWidth() * position);
            view.setTranslationY((float) (-(disSize * 1.5 * position)));
            Log.e("position2", position + "");
            // The alpha is 1 at position 0, 0.85 at position 1 and 0.7 at position 2.
            float alpha = (1 - Math.abs(position)) * (1 - 0.85f) + 0.85f;
            view.setAlpha(alpha);
            // The rotation is reset because a page may arrive here still rotated from the first
            // branch.
            view.setRotation(0);
        } else { //c页滑动至d页 ； c页 0.0 ~ -1 ；d页 1 ~ 0.0
            view.setTranslationX(0);
            view.setTranslationY(0);
            // A scale of zero makes the page invisible without changing its alpha.
            view.setScaleX(0);
            view.setScaleY(0);
            view.setRotation(0);
        }
    }
}
