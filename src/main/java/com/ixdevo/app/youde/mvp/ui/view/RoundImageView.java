/*
 * Draws the image through a rounded-rectangle clip. The radius is turned from dp into pixels once
 * when the view is created, and the clip is rebuilt on every draw from the current size.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image with rounded corners (radius 5dp).
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Corner radius in dp; multiplied by the screen density in the constructor.
     */
    private static final float RADIUS_DP = 5f;

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Corner radius in pixels, fixed at construction.
     */
    private float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Example: density 3 gives 5 * 3 = 15px corners.
        mRadius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        // The same radius is used on x and y, so the corners are circular arcs.
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Saving and restoring keeps the clip from reaching anything drawn after the image.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
