/*
 * A pull-to-refresh header view that inflates its header layout in every constructor and keeps
 * references to the layout's container and its image. The pulling-down and releasing callbacks
 * both pass the same loadmore mipmap to the image through the b_2 chain, so the header looks the
 * same in both phases. startAnim and reset do nothing, and onFinish hands control straight back to
 * the animator it receives. initStatusBar can be called after construction to insert a
 * fixed-height white strip at the top of the header container.
 */
package com.ixdevo.app.youde.mvp.ui.view.ptr;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.c_2;
import com.lcodecore.tkrefreshlayout.d_2;
import com.ixdevo.app.youde.R;

import me.jessyan.art.http.a.a.b_2;

public class MeituanRefreshView extends FrameLayout implements c_2 {

    private AnimationDrawable mAnimation;
    private ImageView mReleaseRefreshingImageView;
    private LinearLayout mReleaseRefreshingLayout;

    public MeituanRefreshView(@NonNull Context context) {
        super(context, null);
        init(context); // 初始化
    }

    public MeituanRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public MeituanRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets the two fields that initStatusBar and the pull callbacks use, so every constructor must
     * run it before any of them. The header is inflated with no parent and gets its layout params
     * when it is added here.
     */
    private void init(Context context) {
        View headerView = View.inflate(context, R.layout.view_refresh_meituanheader, null);
        mReleaseRefreshingLayout = (LinearLayout) headerView.findViewById(R.id.id_common_layout);
        mReleaseRefreshingImageView = (ImageView) headerView.findViewById(R.id.id_common_avatar);
        addView(headerView);
    }

    /**
     * Calling this twice inserts a second strip, because nothing checks whether one was already
     * added.
     */
    public void initStatusBar(int statusBarHeight) {
        View view = View.inflate(getContext(), R.layout.toolbar_view, null);
        // Adding at index 0 puts the strip above the header's existing children. Adding first also
        // matters: the view was inflated without a parent, and its layout params are read on the
        // next line after addView has assigned them.
        mReleaseRefreshingLayout.addView(view, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
        // Only the height is overridden. For example, a statusBarHeight of 60 gives a 60-pixel
        // strip, and the width stays whatever addView assigned.
        layoutParams.height = statusBarHeight;
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(getContext().getResources().getColor(R.color.color_white));
    }


    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // fraction and both heights are ignored, so the same image is set again on every pulling
        // callback.
        b_2.a(this)
                .a(R.mipmap.loadmore)
                .into(mReleaseRefreshingImageView);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        b_2.a(this)
                .a(R.mipmap.loadmore)
                .into(mReleaseRefreshingImageView);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {

    }


    @Override
    public void onFinish(d_2 finishAnimator) {
        // Nothing is animated here. The finish step continues through the animator's own a() call.
        finishAnimator.a();
    }

    @Override
    public void reset() {

    }

    @Override
    public View getView() {
        // Returns this FrameLayout, which holds the inflated header as a child.
        return this;
    }

}
