// Stand-in for ArcLayout (library not served): places its children evenly on a half circle around the bottom centre.
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {

    public ArcLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to ViewGroup: the library reads arc settings such as origin and
     * radius from XML, while this stub always lays children on a bottom-centred half circle.
     */
    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int biggest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            child.measure(specFor(lp.width, childSpec), specFor(lp.height, childSpec));
            biggest = Math.max(biggest, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = biggest * 5;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = width / 2 + biggest;
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    private static int specFor(int size, int unspecified) {
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) : unspecified;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int count = 0;
        int biggest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            count++;
            biggest = Math.max(biggest, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        if (count == 0) return;
        // Centre of the arc at the bottom middle; children on the half circle from left to right,
        // every child kept inside the layout.
        float cx = width / 2f;
        float cy = height - biggest / 2f;
        float radius = Math.max(0, Math.min(width / 2f - biggest / 2f, height - biggest));
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            double angle = Math.PI - Math.PI * (index + 0.5) / count;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy - (float) (radius * Math.sin(angle));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left = Math.round(x - w / 2f);
            int top = Math.round(y - h / 2f);
            child.layout(left, top, left + w, top + h);
            index++;
        }
    }
}
