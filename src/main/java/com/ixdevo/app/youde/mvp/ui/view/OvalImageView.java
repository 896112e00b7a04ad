/*
 * Draws the image through a clip shaped as the oval that fits the view. The oval is rebuilt on
 * every draw from the current width and height, so it follows size changes without any extra
 * setup.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image clipped to the oval that fits its bounds (a circle when the view is square).
 */
public class OvalImageView extends AppCompatImageView {

    /**
     * Reused on each draw so no Path or RectF is created per frame.
     */
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public OvalImageView(Context context) {
        this(context, null);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // Using the current size means a 100x60 view clips to an ellipse and a 100x100 view to a
        // circle.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addOval(mRect, Path.Direction.CW);
        // Saving first lets restoreToCount remove the clip, so anything drawn after the image is
        // not cut to the oval.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
