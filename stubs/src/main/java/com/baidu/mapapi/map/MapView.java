// Stand-in for the Baidu map SDK's MapView (host SDK not available): a map surface (child 0) drawing the markers around the status centre, plus the info window.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final MapSurface surface;
    private View infoView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        surface = new MapSurface(context);
        // The surface must stay at index 0: the app sets its touch listener through getChildAt(0).
        addView(surface, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        surface.invalidate();
    }

    /**
     * Does nothing here; the real MapView pauses its map rendering in onPause.
     */
    public void onPause() {
    }

    public void onDestroy() {
        showInfoWindow(null);
        map.release();
    }

    void refresh() {
        surface.invalidate();
        if (infoView != null) requestLayout();
    }

    void showInfoWindow(final InfoWindow window) {
        if (infoView != null) {
            removeView(infoView);
            infoView = null;
        }
        if (window == null) return;
        View view = window.view;
        if (view == null) {
            ImageView image = new ImageView(getContext());
            if (window.bitmap != null) image.setImageBitmap(window.bitmap.getBitmap(getContext()));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (window.listener != null) window.listener.onInfoWindowClick();
                }
            });
            view = image;
        }
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        infoView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (infoView != null && window != null && window.position != null) {
            // The window's bottom edge sits yOffset pixels below its point, centred on it.
            float[] p = surface.project(window.position);
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int l = Math.round(p[0]) - w / 2;
            int b = Math.round(p[1]) + window.yOffset;
            infoView.layout(l, b - h, l + w, b);
        }
    }

    /** Draws the markers; a drag pans the centre, a tap on a marker reports it. */
    private class MapSurface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int touchSlop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean dragging;

        MapSurface(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            // Only this flat colour lies under the markers; the real MapView draws map tiles.
            setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        }

        /** Pixels per degree at the current zoom (256-pixel world at zoom 0). */
        private double scale() {
            return 256.0 * Math.pow(2, map.status.zoom) / 360.0;
        }

        /**
         * Projects linearly in degrees, unlike the real map's Mercator projection, so north–south
         * distances away from the centre differ; at zoom 12 one degree is 256 × 4096 / 360 ≈ 2913
         * pixels.
         */
        float[] project(LatLng point) {
            double s = scale();
            LatLng c = map.status.target;
            float x = (float) (getWidth() / 2.0 + (point.longitude - c.longitude) * s);
            float y = (float) (getHeight() / 2.0 - (point.latitude - c.latitude) * s);
            return new float[]{x, y};
        }

        private List<Marker> sortedMarkers() {
            List<Marker> list = new ArrayList<>(map.markers);
            Collections.sort(list, new Comparator<Marker>() {
                @Override
                public int compare(Marker a, Marker b) {
                    return a.zIndex - b.zIndex;
                }
            });
            return list;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float dot = 6 * getResources().getDisplayMetrics().density;
            for (Marker marker : sortedMarkers()) {
                if (marker.position == null) continue;
                float[] p = project(marker.position);
                Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
                if (icon != null && !icon.isRecycled()) {
                    canvas.drawBitmap(icon, p[0] - icon.getWidth() * marker.anchorX,
                            p[1] - icon.getHeight() * marker.anchorY, paint);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(p[0], p[1], dot, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only single-pointer drags and taps are handled; the real MapView also zooms by pinch
            // or double tap.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        dragging = true;
                        pan(event, true, false);
                    } else if (dragging) {
                        pan(event, false, false);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        pan(event, false, true);
                    } else {
                        Marker hit = markerAt(event.getX(), event.getY());
                        if (hit != null) map.clickMarker(hit);
                    }
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    return true;
                default:
                    return true;
            }
        }

        private void pan(MotionEvent event, boolean first, boolean last) {
            double s = scale();
            LatLng c = map.status.target;
            LatLng target = new LatLng(c.latitude + (event.getY() - lastY) / s,
                    c.longitude - (event.getX() - lastX) / s);
            lastX = event.getX();
            lastY = event.getY();
            map.panBy(target, first, last);
        }

        /** The topmost marker whose icon (or a 24dp circle without one) holds the point. */
        private Marker markerAt(float x, float y) {
            float radius = 24 * getResources().getDisplayMetrics().density;
            List<Marker> list = sortedMarkers();
            for (int i = list.size() - 1; i >= 0; i--) {
                Marker marker = list.get(i);
                if (marker.position == null) continue;
                float[] p = project(marker.position);
                Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
                if (icon != null && !icon.isRecycled()) {
                    float l = p[0] - icon.getWidth() * marker.anchorX;
                    float t = p[1] - icon.getHeight() * marker.anchorY;
                    if (x >= l && x <= l + icon.getWidth() && y >= t && y <= t + icon.getHeight()) return marker;
                } else if (Math.hypot(x - p[0], y - p[1]) <= radius) {
                    return marker;
                }
            }
            return null;
        }
    }
}
