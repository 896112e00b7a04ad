// Stand-in for willy's BaseRatingBar (library not served): a row of five stars showing a rating; touching it sets whole stars.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {
    private static final int NUM_STARS = 5;
    private float rating;
    private a_2 listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes are ignored: there are always five drawn 16 dp stars, while the library reads
     * star count, size, padding, drawables, step size and starting rating from XML.
     */
    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        int gap = size / 4;
        for (int i = 0; i < NUM_STARS; i++) {
            LayoutParams lp = new LayoutParams(size, size);
            if (i < NUM_STARS - 1) lp.rightMargin = gap;
            addView(new Star(context, i), lp);
        }
    }

    /** Shows the rating, 0 to 5 (fractions fill part of a star). */
    public void setRating(float rating) {
        float value = Math.max(0f, Math.min(NUM_STARS, rating));
        if (value == this.rating) return;
        this.rating = value;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).invalidate();
        if (listener != null) listener.onRatingChange(this, value);
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isEnabled();
    }

    /**
     * Touch input is gated by isEnabled and always sets whole stars; the library instead uses its
     * indicator and clickable settings and its step size.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // The star under the finger and all stars before it are filled; at least one.
            int stars = 1;
            for (int i = 0; i < getChildCount(); i++) {
                if (event.getX() >= getChildAt(i).getLeft()) stars = i + 1;
            }
            setRating(stars);
            if (action == MotionEvent.ACTION_UP) performClick();
        }
        return true;
    }

    /** Rating change listener. */
    public interface a_2 {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    /** One star, filled up to the part of the rating that falls on it. */
    private class Star extends View {
        private final int index;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Star(Context context, int index) {
            super(context);
            this.index = index;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            if (w == 0 || h == 0) return;
            path.reset();
            float cx = w / 2f;
            float cy = h / 2f;
            float outer = Math.min(w, h) / 2f;
            float inner = outer * 0.4f;
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI / 2 + i * Math.PI / 5;
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy - (float) (r * Math.sin(angle));
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
            canvas.drawPath(path, paint);
            float fill = Math.max(0f, Math.min(1f, rating - index));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(0, 0, w * fill, h);
                paint.setColor(Color.rgb(0xFF, 0xA6, 0x00));
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }
}
