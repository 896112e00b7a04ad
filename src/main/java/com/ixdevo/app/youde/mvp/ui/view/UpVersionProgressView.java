/*
 * Draws a pill-shaped progress bar with a label. Each setter stores its value and calls
 * invalidate, and onDraw redraws the grey track, the filled part and the centred text. The fill
 * follows currentCount/maxCount while the label follows score alone, so callers set both as the
 * download moves.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixdevo.app.youde.R;

/**
 * The download bar of the update dialog: a rounded bar filled to currentCount / maxCount, with the
 * score as text on it ("42%"; "点击安装" at 100, "下载失败" below 0).
 */
public class UpVersionProgressView extends View {

    /**
     * Defaults to 100 so currentCount can be given as a percentage.
     */
    private float maxCount = 100f;
    private float currentCount;
    /**
     * Label value; below 0 and from 100 up it selects a text instead of a number.
     */
    private int score;

    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public UpVersionProgressView(Context context) {
        this(context, null);
    }

    public UpVersionProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpVersionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackPaint.setColor(getResources().getColor(R.color.bg_gray));
        mFillPaint.setColor(getResources().getColor(R.color.font_orange));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        // Capped with the maxCount in force now, so maxCount should be set first; a later smaller
        // max does not cap an old value.
        this.currentCount = Math.min(currentCount, maxCount);
        invalidate();
    }

    public float getCurrentCount() {
        return currentCount;
    }

    public void setScore(int score) {
        this.score = score;
        invalidate();
    }

    private String scoreText() {
        // Examples: -1 gives the failure text, 100 or 120 give the install text, 42 gives "42%".
        if (score < 0) return "下载失败";
        if (score >= 100) return "点击安装";
        return score + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Half the height as radius makes the ends fully round.
        float radius = height / 2f;
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mBackPaint);
        // Negative counts draw no fill, and a max of 0 or less also draws none. Example: 30 of 120
        // gives 0.25, so a quarter of the width is filled.
        float fraction = maxCount > 0 ? Math.max(0f, currentCount) / maxCount : 0f;
        if (fraction > 0) {
            // The fill reuses mRect, drawn over the track with the same radius.
            mRect.set(0, 0, width * fraction, height);
            canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this centres the glyphs vertically. Ascent
        // -40 and descent 10 put the baseline at height / 2 + 15.
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(scoreText(), width / 2f, baseline, mTextPaint);
    }
}
