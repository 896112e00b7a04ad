/*
 * Draws a horizontal bar whose filled width follows a 0 to 100 value held in mProgress. Either
 * setter first cancels any running animation through cancelAnimation, so at most one ValueAnimator
 * drives mProgress at a time. The animated path writes mProgress on each frame and asks for a
 * redraw. onDraw turns the value into a rectangle painted in the font_orange colour. Detaching
 * from the window also cancels the animation.
 */
package com.ixdevo.app.youde.mvp.ui.view.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixdevo.app.youde.R;

/**
 * The thin loading bar above a web page. setNormalProgress jumps to a value (0 to 100);
 * setCurProgress runs to a value over the given time and then calls the listener.
 */
public class WebViewProgressBar extends View {

    /**
     * Called when setCurProgress has reached its value.
     */
    public interface OnEndListener {
        void onEnd();
    }

    /**
     * Current fill in percent, kept in 0 to 100 by both setters; animations start from it, so a
     * new run continues from where the bar stands.
     */
    private int mProgress;
    private ValueAnimator mAnimator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WebViewProgressBar(Context context) {
        this(context, null);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(getResources().getColor(R.color.font_orange));
    }

    public void setNormalProgress(int progress) {
        cancelAnimation();
        // Clamped to the range: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCurProgress(int progress, long duration, final OnEndListener listener) {
        cancelAnimation();
        // The run starts from the current value, not from zero: at 30 with a target of 80 over 300
        // ms, the bar moves from 30 to 80.
        mAnimator = ValueAnimator.ofInt(mProgress, Math.max(0, Math.min(100, progress)));
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Each run has its own flag. ValueAnimator.cancel calls onAnimationCancel before
            // onAnimationEnd, so the flag records that the end came from cancelAnimation.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A run replaced by a newer call does not report its end.
                if (!cancelled && listener != null) {
                    listener.onEnd();
                }
            }
        });
        mAnimator.start();
    }

    /**
     * The field is cleared after cancelling so a later call does not cancel the same animator
     * twice; the cancel keeps that run's listener silent through its cancelled flag.
     */
    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the updates before the view leaves the window, so the animator no longer
        // invalidates a detached view.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is scaled as a float: a 400 px wide bar at 25 fills 0 to 100 px over the full
        // height.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
