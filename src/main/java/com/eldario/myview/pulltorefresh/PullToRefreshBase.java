/*
 * Moves this whole layout, not the wrapped view. Negative padding puts the header row above the
 * visible area and the footer row below it, and scrollTo on this layout brings one of them into
 * view. onInterceptTouchEvent decides when a vertical drag becomes a pull, and onTouchEvent
 * follows the finger at reduced speed. On release, startRefreshing pins the row open and calls the
 * listeners. The refreshing flag blocks new pulls until onRefreshComplete animates the scroll back
 * to 0.
 */
package com.eldario.myview.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a scrolling view with a header above and a footer below it. Pulling the view down at its
 * top (or up at its end), as far as the mode allows, past the header height and releasing starts
 * a refresh and calls the listener; {@link #onRefreshComplete()} closes it again. Views declared
 * inside this layout in XML go into the wrapped view.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    /**
     * The finger distance is divided by this, so the layout moves half as far as the finger does.
     */
    private static final float FRICTION = 2f;

    private View refreshableView;
    private LoadingRow header;
    private LoadingRow footer;
    /**
     * Height of the header and footer, 60dp converted to pixels; it is also the pull distance that
     * triggers a refresh.
     */
    private int rowHeight;
    private int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener onRefreshListener;
    private OnRefreshListener2 onRefreshListener2;
    private float downY;
    /**
     * beingDragged is true once the current gesture has become a pull. pullingStart says whether
     * that pull reveals the header (true) or the footer (false).
     */
    private boolean beingDragged;
    private boolean pullingStart;
    private boolean refreshing;
    /**
     * Set at the end of the constructor. After that, addView sends later children, such as those
     * inflated from XML, into the wrapped view, while the constructor's own three rows stay in
     * this layout.
     */
    private boolean inited;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        header = new LoadingRow(context, "下拉刷新");
        footer = new LoadingRow(context, "上拉加载更多");
        // Runs inside the superclass constructor, before any subclass field initialisers, so
        // implementations cannot rely on their own fields here.
        refreshableView = createRefreshableView(context, attrs);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        // Header and footer sit just outside the visible area; scrolling this layout reveals them.
        setPadding(0, -rowHeight, 0, -rowHeight);
        inited = true;
    }

    /** The scrolling view this layout wraps. */
    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the wrapped view is at its top, so a downward drag may become a pull.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when the wrapped view is at its end, so an upward drag may become a pull.
     */
    protected abstract boolean isReadyForPullEnd();

    public View getRefreshableView() {
        return refreshableView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Before init finishes, or when the wrapped view is not a ViewGroup, children land in this
        // layout beside the header and footer.
        if (inited && refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Makes the wrapped view exactly as tall as this layout, so that with the header and
        // footer pushed outside by the padding it fills the visible area.
        final LayoutParams lp = (LayoutParams) refreshableView.getLayoutParams();
        if (lp.height != h) {
            lp.height = h;
            // The layout request is posted rather than made directly, because this callback runs
            // during a layout pass.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.onRefreshListener2 = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends a refresh or load started by a pull and hides the header or footer. */
    public void onRefreshComplete() {
        refreshing = false;
        header.setRefreshing(false);
        footer.setRefreshing(false);
        smoothScrollTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No pull while pulls are disabled or a refresh is showing; the child view then receives
        // every touch.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dy is a downward drag. It must pass the touch slop, and its direction
                // must be both allowed and ready. For example, with PULL_FROM_END a downward drag
                // never intercepts.
                float dy = ev.getY() - downY;
                if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
                    beingDragged = true;
                    pullingStart = true;
                } else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
                    beingDragged = true;
                    pullingStart = false;
                }
                break;
            // Up, cancel and any other action end pull detection for this gesture.
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches no child took come here directly, so the pull is detected here as well.
        if (!beingDragged && !onInterceptTouchEvent(ev)) {
            // Claims ACTION_DOWN whenever a pull is possible, so the later moves of a gesture that
            // no child took still reach this method.
            return ev.getAction() == MotionEvent.ACTION_DOWN && mode != Mode.DISABLED && !refreshing;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Example: a finger 300 px below downY gives dy 150, so pulling the header scrolls
                // to -150. A move against the pull direction clamps to 0 instead of scrolling the
                // other way.
                float dy = (ev.getY() - downY) / FRICTION;
                int scroll = pullingStart ? (int) -Math.max(dy, 0) : (int) -Math.min(dy, 0);
                scrollTo(0, scroll);
                LoadingRow row = pullingStart ? header : footer;
                // The row shows its pulled-far hint once it is fully revealed.
                row.setPulledFar(Math.abs(scroll) >= rowHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                // Released past one row height starts a refresh; otherwise the layout slides back
                // closed.
                if (Math.abs(getScrollY()) >= rowHeight) {
                    startRefreshing();
                } else {
                    smoothScrollTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing() {
        // Blocks new pulls until onRefreshComplete clears it.
        refreshing = true;
        (pullingStart ? header : footer).setRefreshing(true);
        // Settles at exactly one row height, so the row with its spinner stays fully visible
        // during the refresh.
        smoothScrollTo(pullingStart ? -rowHeight : rowHeight);
        // Both listener kinds may be set. Each one gets the callback for this direction, with
        // OnRefreshListener2 called first.
        if (pullingStart) {
            if (onRefreshListener2 != null) {
                onRefreshListener2.onPullDownToRefresh(this);
            }
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        } else {
            if (onRefreshListener2 != null) {
                onRefreshListener2.onPullUpToRefresh(this);
            }
            if (onRefreshListener != null) {
                onRefreshListener.onLoadMore(this);
            }
        }
    }

    /**
     * Animates this layout's own scroll from where it is now to y over 200 ms. Negative y reveals
     * the header and positive y reveals the footer.
     */
    private void smoothScrollTo(int y) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Which pull directions are on. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** One callback for a pull from the start (refresh) and one from the end (load more). */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);

        void onLoadMore(PullToRefreshBase refreshView);
    }

    /** Same as {@link OnRefreshListener} under the pull-direction names. */
    public interface OnRefreshListener2 {
        void onPullDownToRefresh(PullToRefreshBase refreshView);

        void onPullUpToRefresh(PullToRefreshBase refreshView);
    }

    /** Header or footer row: a hint and a spinner shown while refreshing. */
    private static class LoadingRow extends LinearLayout {
        /**
         * Text shown whenever the row is neither refreshing nor pulled far.
         */
        private final String pullHint;
        private final TextView hint;
        private final ProgressBar progress;

        LoadingRow(Context context, String pullHint) {
            super(context);
            this.pullHint = pullHint;
            setGravity(Gravity.CENTER);
            progress = new ProgressBar(context);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = size / 2;
            addView(progress, lp);
            hint = new TextView(context);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            hint.setTextColor(Color.GRAY);
            addView(hint);
            setRefreshing(false);
        }

        void setPulledFar(boolean far) {
            hint.setText(far ? "松开后刷新" : pullHint);
        }

        void setRefreshing(boolean refreshing) {
            progress.setVisibility(refreshing ? VISIBLE : GONE);
            hint.setText(refreshing ? "正在加载..." : pullHint);
        }
    }
}
