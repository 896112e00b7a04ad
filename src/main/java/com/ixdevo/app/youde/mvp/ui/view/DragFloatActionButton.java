/*
 * An image view that handles its own touch stream. ACTION_DOWN records the start point and keeps
 * the parent from intercepting. ACTION_MOVE turns the gesture into a drag once it passes the
 * system touch slop, then moves the view by raw-coordinate deltas. ACTION_UP either animates to
 * the nearer side or performs a click.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A floating button that can be dragged around its parent. On release it moves to the nearer
 * side edge. A touch that does not move counts as a click.
 */
public class DragFloatActionButton extends AppCompatImageView {

    /**
     * Distance in pixels a finger must travel from the down point before the touch counts as a
     * drag.
     */
    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private float mLastRawX;
    private float mLastRawY;
    private boolean isDrag;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the view itself moves during the drag, and
        // coordinates relative to the view would move with it.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                mDownRawX = mLastRawX = rawX;
                mDownRawY = mLastRawY = rawY;
                setPressed(true);
                if (getParent() != null) {
                    // Without this, a scrolling parent could take over the gesture in the middle
                    // of a drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true on down is what makes the rest of the gesture arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDrag && (Math.abs(rawX - mDownRawX) > mTouchSlop || Math.abs(rawY - mDownRawY) > mTouchSlop)) {
                    isDrag = true;
                    setPressed(false);
                }
                if (isDrag) {
                    // The delta is taken from the last event, not the down point, because setX and
                    // setY already applied the earlier moves.
                    moveBy(rawX - mLastRawX, rawY - mLastRawY);
                }
                mLastRawX = rawX;
                mLastRawY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (isDrag) {
                    stickToEdge();
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (isDrag) {
                    stickToEdge();
                }
                // A cancelled gesture never clicks, but a drag still snaps to an edge.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        if (parent == null) return;
        // The button stays wholly inside its parent.
        float x = Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth()));
        float y = Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight()));
        setX(x);
        setY(y);
    }

    private void stickToEdge() {
        View parent = (View) getParent();
        if (parent == null) return;
        float centerX = getX() + getWidth() / 2f;
        // Example: in a parent 1080 wide, a 150-wide button at x 400 has its centre at 475 < 540
        // and goes to 0. At x 500 its centre is 575 and it goes to 930. Only x animates; y stays
        // where the drag left it.
        float targetX = centerX < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(200).start();
    }
}
