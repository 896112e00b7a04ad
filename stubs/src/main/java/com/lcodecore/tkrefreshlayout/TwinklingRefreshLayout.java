// Stand-in for TwinklingRefreshLayout (library not served): pull down to refresh and pull up (or reach the end) to load more around one content child, calling the app's listener.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    /** Share of the finger's travel that moves the content. */
    private static final float DRAG_RATE = 0.5f;

    private final FrameLayout headerContainer;
    private final FrameLayout bottomContainer;
    private final float headHeight;
    private final float maxHeadHeight;
    private final float bottomHeight;
    private final float maxBottomHeight;
    private final int touchSlop;

    private c_2 headerView;
    private g refreshListener;
    private f pullListener;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean autoLoadMore;
    private boolean pureScrollMode;

    private boolean refreshing;
    private boolean loadingMore;
    private int mode = NONE;
    private float downY;
    private float offset;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headHeight = dp(80);
        maxHeadHeight = dp(120);
        bottomHeight = dp(60);
        maxBottomHeight = dp(120);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerContainer = new FrameLayout(context);
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        bottomContainer = new FrameLayout(context);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
    }

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            if (autoLoadMore && enableLoadmore && !pureScrollMode && !refreshing && !loadingMore
                    && content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore(false);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Keep the bottom view above the content.
        bringChildToFront(bottomContainer);
    }

    public void setHeaderView(c_2 header) {
        headerView = header;
        headerContainer.removeAllViews();
        if (header != null && header.getView() != null) {
            View view = header.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            headerContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.BOTTOM));
        }
    }

    /** The view shown below the content while more is loading. */
    public void setBottomView(View bottom) {
        bottomContainer.removeAllViews();
        if (bottom != null) {
            if (bottom.getParent() instanceof ViewGroup) {
                ((ViewGroup) bottom.getParent()).removeView(bottom);
            }
            bottomContainer.addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, (int) bottomHeight, Gravity.TOP));
        }
    }

    public void setOnRefreshListener(g listener) {
        refreshListener = listener;
    }

    public void a(f listener) {
        pullListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableOverScroll(boolean enable) {
        enableOverScroll = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    /** In pure scroll mode a pull only moves the content; it neither refreshes nor loads more. */
    public void setPureScrollModeOn(boolean on) {
        pureScrollMode = on;
    }

    /** Ends the refresh: the header finishes, then goes away. */
    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (headerView != null) {
            headerView.onFinish(new d_2() {
                @Override
                public void a() {
                    backFromRefresh();
                }
            });
        } else {
            backFromRefresh();
        }
    }

    /** Ends the load-more state and hides the bottom view. */
    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        setPullUpOffset(0);
        if (refreshListener != null) {
            refreshListener.onPullUpReleasing(this, 0f);
            refreshListener.onFinishLoadMore();
        }
    }

    private void backFromRefresh() {
        if (refreshing) {
            return;
        }
        setPullDownOffset(0);
        if (headerView != null) {
            headerView.onPullReleasing(0f, maxHeadHeight, headHeight);
            headerView.reset();
        }
        if (refreshListener != null) {
            refreshListener.onPullDownReleasing(this, 0f);
            refreshListener.onFinishRefresh();
        }
        if (pullListener != null) {
            pullListener.onBackRefresh();
        }
    }

    private void startRefresh() {
        refreshing = true;
        setPullDownOffset(headHeight);
        if (headerView != null) {
            headerView.startAnim(maxHeadHeight, headHeight);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (pullListener != null) {
            pullListener.onRefresh(this);
        }
    }

    private void startLoadMore(boolean pulled) {
        loadingMore = true;
        if (pulled) {
            setPullUpOffset(bottomHeight);
        } else {
            setBottomHeight(bottomHeight);
        }
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) {
                    mode = pullModeFor(ev.getY() - downY);
                }
                return mode != NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (mode == NONE) {
                    mode = pullModeFor(dy);
                }
                if (mode == PULL_DOWN) {
                    pullDown(Math.max(0, Math.min(dy * DRAG_RATE, maxHeadHeight)));
                } else if (mode == PULL_UP) {
                    pullUp(Math.max(0, Math.min(-dy * DRAG_RATE, maxBottomHeight)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                mode = NONE;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int pullModeFor(float dy) {
        if (refreshing || loadingMore) {
            return NONE;
        }
        View content = getContent();
        if (dy > touchSlop && (enableRefresh || enableOverScroll || pureScrollMode)
                && (content == null || !content.canScrollVertically(-1))) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && (enableLoadmore || enableOverScroll || pureScrollMode)
                && (content == null || !content.canScrollVertically(1))) {
            return PULL_UP;
        }
        return NONE;
    }

    private boolean canRefresh() {
        return enableRefresh && !pureScrollMode;
    }

    private boolean canLoadMore() {
        return enableLoadmore && !pureScrollMode;
    }

    private void pullDown(float distance) {
        setPullDownOffset(distance);
        float fraction = distance / headHeight;
        if (canRefresh()) {
            if (headerView != null) {
                headerView.onPullingDown(fraction, maxHeadHeight, headHeight);
            }
            if (pullListener != null) {
                pullListener.onPullingDown(this, fraction);
            }
        }
        if (refreshListener != null) {
            refreshListener.onPullingDown(this, fraction);
        }
    }

    private void pullUp(float distance) {
        setPullUpOffset(distance);
        if (refreshListener != null) {
            refreshListener.onPullingUp(this, distance / bottomHeight);
        }
    }

    private void release() {
        if (mode == PULL_DOWN) {
            if (canRefresh() && offset >= headHeight) {
                startRefresh();
                return;
            }
            float fraction = offset / headHeight;
            if (refreshListener != null) {
                refreshListener.onPullDownReleasing(this, fraction);
            }
            if (headerView != null && canRefresh()) {
                headerView.onPullReleasing(fraction, maxHeadHeight, headHeight);
            }
            setPullDownOffset(0);
            if (headerView != null && canRefresh()) {
                headerView.onPullReleasing(0f, maxHeadHeight, headHeight);
            }
            if (refreshListener != null) {
                refreshListener.onPullDownReleasing(this, 0f);
            }
            if (pullListener != null && canRefresh()) {
                pullListener.onRefreshCanceled();
            }
        } else if (mode == PULL_UP) {
            if (canLoadMore() && -offset >= bottomHeight) {
                startLoadMore(true);
                return;
            }
            if (refreshListener != null) {
                refreshListener.onPullUpReleasing(this, -offset / bottomHeight);
            }
            setPullUpOffset(0);
            if (refreshListener != null) {
                refreshListener.onPullUpReleasing(this, 0f);
            }
        }
    }

    /** Shows the header at this height and moves the content down by it. */
    private void setPullDownOffset(float distance) {
        offset = distance;
        headerContainer.getLayoutParams().height = (int) distance;
        headerContainer.requestLayout();
        View content = getContent();
        if (content != null) {
            content.setTranslationY(distance);
        }
    }

    /** Shows the bottom view at this height and moves the content up by it. */
    private void setPullUpOffset(float distance) {
        offset = -distance;
        setBottomHeight(distance);
        View content = getContent();
        if (content != null) {
            content.setTranslationY(-distance);
        }
    }

    private void setBottomHeight(float distance) {
        bottomContainer.getLayoutParams().height = (int) distance;
        bottomContainer.requestLayout();
    }

    /** The content child: the first child that is neither the header nor the bottom host. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer && child != bottomContainer) {
                return child;
            }
        }
        return null;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
