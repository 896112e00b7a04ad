/*
 * Shows up to three cards from the adapter, with position 0 on top, and lets the user drag the top
 * card away. Touches go first to onInterceptTouchEvent, which records the down point and takes the
 * gesture through startDrag. onTouchEvent then moves the card and reports progress. On release,
 * release chooses between flying the card out with dismiss and springing it back. dismiss removes
 * the card, notifies the listeners and rebuilds the stack from the adapter. The touch methods
 * share the down point, time and drag flag. While isAnimating is set, every touch is ignored.
 */
package com.ixdevo.app.youde.mvp.ui.view.StackCards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards: the adapter's first item lies on top, the next ones peek out below it, each a
 * little smaller. The top card can be dragged; released far enough in a direction its adapter
 * allows, it flies out and the OnCardSwipedListeners hear onCardDismiss. The listener is expected
 * to remove the item from the adapter, which then shows the next card on top.
 */
public class StackCardsView extends FrameLayout {

    /**
     * Single-bit flags so adapters can combine them: SWIPE_LEFT | SWIPE_RIGHT allows only sideways
     * moves. direction() always returns exactly one bit.
     */
    public static final int SWIPE_LEFT = 1;
    public static final int SWIPE_RIGHT = 1 << 1;
    public static final int SWIPE_UP = 1 << 2;
    public static final int SWIPE_DOWN = 1 << 3;
    public static final int SWIPE_ALL = SWIPE_LEFT | SWIPE_RIGHT | SWIPE_UP | SWIPE_DOWN;

    /**
     * With these values, cards at depth 0, 1 and 2 get scale 1, 0.92 and 0.84 and sit 0, 8 and
     * 16dp lower.
     */
    private static final int MAX_VISIBLE = 3;// 同时显示的卡片数
    private static final float SCALE_STEP = 0.08f;// 每层卡片缩小的比例
    private static final float OFFSET_STEP_DP = 8f;// 每层卡片向下的偏移
    /**
     * On a 1080px-wide view the card must travel 324px sideways before progress reaches 1.
     */
    private static final float DISMISS_FRACTION = 0.3f;// 拖过宽（高）度的这一比例即移除

    /**
     * Hears the top card being dragged and dismissed.
     */
    public interface OnCardSwipedListener {
        /**
         * The top card has left the stack towards direction (one of the SWIPE_ constants).
         */
        void onCardDismiss(int direction);

        /**
         * The top card is being dragged: progress 0 at rest, 1 at the dismiss distance.
         */
        void onCardScrolled(View view, float progress, int direction);
    }

    /**
     * Supplies the cards, top card first.
     */
    public static abstract class Adapter {
        /**
         * Views to rebuild on notifyDataSetChanged; setAdapter adds and removes entries.
         */
        private final List<StackCardsView> mViews = new ArrayList<>();

        /**
         * Only the first MAX_VISIBLE positions are ever requested. The per-position questions
         * below are always asked for position 0, the top card.
         */
        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        /** Directions in which the card may be dragged. */
        public int getSwipeDirection(int position) {
            return SWIPE_ALL;
        }

        /** Directions in which a released card leaves the stack. */
        public int getDismissDirection(int position) {
            return SWIPE_ALL;
        }

        /** Whether a quick fling dismisses the card before the dismiss distance. */
        public boolean isFastDismissAllowed(int position) {
            return true;
        }

        /** Largest tilt of the dragged card, in degrees. */
        public int getMaxRotation(int position) {
            // Zero means no tilt. Otherwise tilt = max * dx / width, clamped to ±1: a 15 degree
            // max and a 270px drag on a 1080px view give 3.75 degrees.
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (StackCardsView view : mViews) {
                // Every registered view discards its cards and asks for them again.
                view.refreshCards();
            }
        }

        void register(StackCardsView view) {
            // The contains check keeps one view from being rebuilt twice per notify.
            if (!mViews.contains(view)) mViews.add(view);
        }

        void unregister(StackCardsView view) {
            mViews.remove(view);
        }
    }

    private Adapter mAdapter;
    private final List<OnCardSwipedListener> mListeners = new ArrayList<>();
    private final int mTouchSlop;
    private final int mFlingVelocity;

    private View mTopCard;
    private float mDownX;
    private float mDownY;
    private long mDownTime;
    private boolean isDragging;
    private boolean isAnimating;

    public StackCardsView(Context context) {
        this(context, null);
    }

    public StackCardsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StackCardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // Threshold for a fast dismiss in px per second. release compares it with the average
        // speed over the whole drag, not the speed at release.
        mFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            // Unregistering stops the old adapter's notify from rebuilding this view.
            mAdapter.unregister(this);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.register(this);
        }
        refreshCards();
    }

    public void addOnCardSwipedListener(OnCardSwipedListener listener) {
        // Null and repeated listeners are ignored, so each listener hears every event once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Rebuilds the visible cards from the adapter.
     */
    void refreshCards() {
        // Discards every card, including any drag offset or tilt of the old top card.
        removeAllViews();
        mTopCard = null;
        if (mAdapter == null) return;
        // With an empty adapter or none, mTopCard stays null, and both touch methods return false
        // so touches pass through.
        int count = Math.min(MAX_VISIBLE, mAdapter.getCount());
        float offset = OFFSET_STEP_DP * getResources().getDisplayMetrics().density;
        // Added bottom card first, so the adapter's first item is drawn on top.
        for (int i = count - 1; i >= 0; i--) {
            // convertView is always null, so a new card view is asked for each time.
            View card = mAdapter.getView(i, null, this);
            // A null card is skipped; when position 0 is null there is no top card to drag.
            if (card == null) continue;
            // Keeps FrameLayout params from the card, otherwise uses full width and wrapped
            // height.
            LayoutParams lp = card.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) card.getLayoutParams()
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(card, lp);
            // Example at depth 2 and density 3: scale 1 - 0.16 = 0.84, translationY 8 * 3 * 2 =
            // 48px.
            float scale = 1f - SCALE_STEP * i;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(offset * i);
            if (i == 0) {
                mTopCard = card;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking the gesture only once a drag starts lets taps still reach the card's own
        // children.
        if (mTopCard == null || isAnimating) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The start point and time serve both this method and onTouchEvent.
                mDownTime = ev.getEventTime();
                isDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Returning true sends the rest of the gesture to onTouchEvent.
                return startDrag(ev.getX() - mDownX, ev.getY() - mDownY);
            default:
                return false;
        }
    }

    /**
     * Past the touch slop, a move starts dragging the top card when the adapter allows its
     * direction, and the parent may no longer take the gesture. Returns whether a drag is on.
     */
    private boolean startDrag(float dx, float dy) {
        // Within the slop, isDragging keeps its value (false after a down). Beyond it the check
        // runs again on each move until it allows a drag, so a first upward move blocked by a
        // sideways-only adapter can still become a drag if later moves turn sideways.
        if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
            isDragging = (mAdapter.getSwipeDirection(0) & direction(dx, dy)) != 0;
            if (isDragging && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While the dismiss animation runs, the card cannot be grabbed again.
        if (mTopCard == null || isAnimating) return false;
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down arrives here when no child took it; returning true keeps the later moves
                // coming to this view.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownTime = ev.getEventTime();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves inside the slop, or in a direction that is not allowed, are consumed
                // without moving the card.
                if (!isDragging && !startDrag(dx, dy)) {
                    return true;
                }
                mTopCard.setTranslationX(dx);
                // The card follows the finger from its rest spot; the top card's depth offset is
                // 0, so nothing is lost.
                mTopCard.setTranslationY(dy);
                int maxRotation = mAdapter.getMaxRotation(0);
                if (maxRotation != 0 && getWidth() > 0) {
                    mTopCard.setRotation(maxRotation * Math.max(-1f, Math.min(1f, dx / getWidth())));
                }
                float progress = dismissProgress(dx, dy);
                // A copy is iterated so a listener may add listeners during the callback.
                for (OnCardSwipedListener listener : new ArrayList<>(mListeners)) {
                    listener.onCardScrolled(mTopCard, progress, direction(dx, dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isDragging) {
                    // A gesture that never became a drag is left unconsumed.
                    return false;
                }
                isDragging = false;
                // The time from the down to now is the duration used for the speed check.
                release(dx, dy, ev.getEventTime() - mDownTime);
                return true;
            default:
                return true;
        }
    }

    private void release(float dx, float dy, long duration) {
        // The direction is taken from the final offset, not the last movement: a card dragged
        // right and back to dx -10 counts as left.
        int direction = direction(dx, dy);
        boolean allowed = (mAdapter.getDismissDirection(0) & direction) != 0;
        float distance = (float) Math.hypot(dx, dy);
        // Average speed = straight-line distance / duration: 300px in 100ms is 3000 px/s, which
        // must exceed mFlingVelocity. A zero duration never counts as fast.
        boolean fast = mAdapter.isFastDismissAllowed(0) && duration > 0
                && distance * 1000f / duration > mFlingVelocity;
        // The direction must be allowed, and the card must have reached the full dismiss distance
        // or been flung fast.
        if (allowed && (dismissProgress(dx, dy) >= 1f || fast)) {
            dismiss(direction);
        } else {
            // Back to the top of the stack.
            mTopCard.animate().translationX(0).translationY(0).rotation(0).setDuration(200).setListener(null).start();
        }
    }

    private void dismiss(final int direction) {
        final View card = mTopCard;
        float targetX = 0;
        // Only one axis gets a far target. A sideways dismiss keeps the current y, while an up or
        // down dismiss moves x back to 0.
        float targetY = card.getTranslationY();
        // 1.5 times the view's size carries the card well past the edge from any drag offset.
        if (direction == SWIPE_LEFT) targetX = -getWidth() * 1.5f;
        if (direction == SWIPE_RIGHT) targetX = getWidth() * 1.5f;
        if (direction == SWIPE_UP) targetY = -getHeight() * 1.5f;
        if (direction == SWIPE_DOWN) targetY = getHeight() * 1.5f;
        // Set before the animation so no touch can start a drag on a card that is leaving.
        isAnimating = true;
        card.animate().translationX(targetX).translationY(targetY).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clears the listener so it does not fire for any later animation on this
                        // view.
                        card.animate().setListener(null);
                        isAnimating = false;
                        // The card is removed and the top reference cleared before listeners run,
                        // so a listener that rebuilds the stack starts from an empty top.
                        removeView(card);
                        mTopCard = null;
                        for (OnCardSwipedListener listener : new ArrayList<>(mListeners)) {
                            listener.onCardDismiss(direction);
                        }
                        // The listener has normally removed the item; show what the adapter holds now.
                        refreshCards();
                    }
                }).start();
    }

    private float dismissProgress(float dx, float dy) {
        // Each axis is scaled by its own dismiss distance. On 1080x1920, dx 162 gives 0.5, and dy
        // 600 gives 600 / 576 ≈ 1.04.
        float horizontal = getWidth() > 0 ? Math.abs(dx) / (getWidth() * DISMISS_FRACTION) : 0f;
        float vertical = getHeight() > 0 ? Math.abs(dy) / (getHeight() * DISMISS_FRACTION) : 0f;
        // The larger axis wins and is capped at 1, so the example above returns 1. A view with no
        // size returns 0.
        return Math.min(1f, Math.max(horizontal, vertical));
    }

    private static int direction(float dx, float dy) {
        // Ties go sideways, so a zero offset counts as SWIPE_RIGHT.
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT;
        }
        return dy < 0 ? SWIPE_UP : SWIPE_DOWN;
    }
}
