/*
 * Adds a pull-down header and a load-more footer to a list. The header is an outer container whose
 * layout height is the visible pull distance. While the list is at the top, onTouchEvent grows it
 * by damped finger travel. On release, a pull past the content height starts a refresh and the
 * header settles at that height; otherwise it closes. Both moves are Scroller animations stepped
 * in computeScroll. The footer is added on the first setAdapter and loads when the list comes to
 * rest at it or when tapped. The view is its own platform scroll listener and forwards to the
 * caller's.
 */
package com.eldario.myview.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header and a load-more footer. Releasing the header past its
 * full height calls {@link XListViewListener#onRefresh()}; scrolling to the footer (or tapping it)
 * calls {@link XListViewListener#onLoadMore()}. The owner ends either state with stopRefresh /
 * stopLoadMore (or both with stopLoading) once its request returns.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /** Finger travel is divided by this, so the header follows at a damped rate. */
    private static final float OFFSET_RATIO = 1.8f;
    /**
     * Milliseconds for header open and close animations.
     */
    private static final int SCROLL_DURATION = 400;

    private final Scroller scroller = new Scroller(getContext(), new DecelerateInterpolator());
    /**
     * Caller's listener, stored by the overridden setOnScrollListener and fed from this class's
     * own scroll callbacks.
     */
    private OnScrollListener userScrollListener;
    private XListViewListener listViewListener;

    private LinearLayout headerView;
    private TextView headerHint;
    private ProgressBar headerProgress;
    /**
     * Full header content height, 60dp in pixels; a pull past it arms a refresh, and a refresh
     * holds the header open at exactly this height.
     */
    private int headerContentHeight;

    private XListViewFooter footerView;
    /**
     * Guards against adding a second footer wrapper when setAdapter is called again.
     */
    private boolean footerAdded;

    private boolean enablePullRefresh = true;
    /**
     * True from a released pull, showRefreshing or autoRefresh until stopRefresh; it blocks new
     * pulls and load-more.
     */
    private boolean pullRefreshing;
    private boolean enablePullLoad;
    /**
     * True from startLoadMore until stopLoadMore, showNoMoreData or setPullLoadEnable(true).
     */
    private boolean pullLoading;
    /**
     * Set by showNoMoreData; startLoadMore refuses while it is set, and only
     * setPullLoadEnable(true) clears it.
     */
    private boolean noMore;
    /**
     * Last raw Y of the finger, with -1 meaning no gesture is being tracked.
     */
    private float lastY = -1;

    /**
     * Posted by finishRefresh so the result text stays visible before the header closes.
     */
    private final Runnable stopRefreshTask = new Runnable() {
        @Override
        public void run() {
            stopRefresh();
        }
    };

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // super is called directly because this class's override only stores the caller's
        // listener.
        super.setOnScrollListener(this);
        headerContentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context);
        // The spinner is a third of the header height, e.g. 60dp gives 20dp, with half of that as
        // the gap to the text.
        int size = headerContentHeight / 3;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = size / 2;
        content.addView(headerProgress, lp);
        headerHint = new TextView(context);
        headerHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        headerHint.setTextColor(Color.GRAY);
        content.addView(headerHint);
        // The outer container's height is the visible part of the header; the content keeps its
        // full height and sits at the bottom, so it is revealed from below while pulling.
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.BOTTOM);
        headerView.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerContentHeight));
        // The header starts at height 0, so it takes no space until pulled.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // Added first with no data and not selectable, so the header is position 0, which the
        // getFirstVisiblePosition() == 0 checks rely on.
        addHeaderView(headerView, null, false);
        setHeaderState(false);

        footerView = new XListViewFooter(context);
        // Hidden until setPullLoadEnable(true) or showNoMoreData.
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap goes through the same guards as the scroll trigger.
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Added here rather than in init so the footer is the last row after any caller footers.
        if (!footerAdded) {
            footerAdded = true;
            LinearLayout wrapper = new LinearLayout(getContext());
            // Hiding footerView with GONE collapses this wrapper, which sizes to its content.
            wrapper.addView(footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            addFooterView(wrapper, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // Disabling closes the header at once unless a refresh is showing, which keeps its header
        // until stopRefresh.
        if (!enable && !pullRefreshing) {
            setVisibleHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (enable) {
            // Enabling drops any no-more or loading state and shows the footer in its normal
            // state.
            noMore = false;
            pullLoading = false;
            footerView.setState(XListViewFooter.STATE_NORMAL);
            footerView.setVisibility(VISIBLE);
        } else {
            footerView.setVisibility(GONE);
        }
    }

    public void setNoMoreTipText(String text) {
        footerView.setNoMoreText(text);
    }

    /** Shows the "no more" footer; loading stays off until setPullLoadEnable(true). */
    public void showNoMoreData() {
        noMore = true;
        pullLoading = false;
        footerView.setState(XListViewFooter.STATE_NO_MORE);
        footerView.setVisibility(VISIBLE);
    }

    public void stopRefresh() {
        // Cancels a pending delayed stop so it cannot close a later refresh.
        removeCallbacks(stopRefreshTask);
        if (pullRefreshing) {
            pullRefreshing = false;
            setHeaderState(false);
            // With pullRefreshing now false, resetHeaderHeight animates the header to 0.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            if (!noMore) {
                footerView.setState(XListViewFooter.STATE_NORMAL);
            }
        }
    }

    public void stopLoading() {
        stopRefresh();
        stopLoadMore();
    }

    /** Opens the header in its refreshing state without calling the listener. */
    public void showRefreshing() {
        if (pullRefreshing) {
            return;
        }
        pullRefreshing = true;
        setHeaderState(true);
        // Scrolls to the top so the header row is on screen.
        setSelection(0);
        int height = getVisibleHeight();
        // Animates from the current height to the full content height; e.g. from 0 with 60dp at
        // density 2, that is 0 to 120 px over 400 ms.
        scroller.startScroll(0, height, 0, headerContentHeight - height, SCROLL_DURATION);
        invalidate();
    }

    /** Opens the header and asks the listener to refresh, as a released pull would. */
    public void autoRefresh() {
        if (pullRefreshing) {
            return;
        }
        showRefreshing();
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    /** Ends a refresh, first telling in the header how many new items arrived. */
    public void finishRefresh(int count) {
        if (!pullRefreshing) {
            return;
        }
        headerProgress.setVisibility(GONE);
        // The count is shown when positive, otherwise the no-update text.
        headerHint.setText(count > 0 ? "为您更新了" + count + "条内容" : "暂无更新内容");
        removeCallbacks(stopRefreshTask);
        // The header closes 800 ms later through stopRefreshTask, unless stopRefresh runs first.
        postDelayed(stopRefreshTask, 800);
    }

    private void setHeaderState(boolean refreshing) {
        headerProgress.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            headerHint.setText("正在刷新...");
        } else {
            // When not refreshing, the hint tells whether releasing now would refresh, that is,
            // whether the header is past its full height.
            headerHint.setText(getVisibleHeight() > headerContentHeight ? "松开刷新数据" : "下拉刷新");
        }
    }

    private int getVisibleHeight() {
        // The header's layout height is the pull state itself; no separate field tracks it.
        return headerView.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView.getLayoutParams();
        // Clamped so an upward push cannot give a negative height.
        lp.height = Math.max(0, height);
        headerView.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // delta is already damped; negative values close the header.
        setVisibleHeight((int) delta + getVisibleHeight());
        if (!pullRefreshing) {
            setHeaderState(false);
        }
        // Keeps position 0 at the top while the header grows.
        setSelection(0);
        if (userScrollListener instanceof XListScrollListener) {
            ((XListScrollListener) userScrollListener).onTouchScroll(this);
        }
    }

    private void resetHeaderHeight() {
        int height = getVisibleHeight();
        // Nothing to animate when closed, or while refreshing at or below the content height; e.g.
        // released at 150 px with content 120 px, a refresh starts and the header settles from 150
        // to 120.
        if (height == 0 || (pullRefreshing && height <= headerContentHeight)) {
            return;
        }
        int finalHeight = pullRefreshing ? headerContentHeight : 0;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void startLoadMore() {
        // Refuses while disabled, loading, out of data or refreshing, so one request runs at a
        // time and never alongside a refresh.
        if (!enablePullLoad || pullLoading || noMore || pullRefreshing) {
            return;
        }
        pullLoading = true;
        footerView.setState(XListViewFooter.STATE_LOADING);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture whose down event was not seen here starts tracking from its first event.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Travel since the last event; e.g. 36 px down adds 36 / 1.8 = 20 px of header.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Pulls only at the top and when not refreshing; once the header is open, upward
                // moves shrink it before the list may scroll.
                if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
                        && (getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RATIO);
                    // The move is consumed so the list does not also scroll.
                    return true;
                }
                break;
            default:
                // Up, cancel and every other action end tracking.
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && getVisibleHeight() > 0) {
                    // A release past the full height starts a refresh; either way,
                    // resetHeaderHeight then settles the header at the content height or closes
                    // it.
                    if (enablePullRefresh && !pullRefreshing && getVisibleHeight() > headerContentHeight) {
                        pullRefreshing = true;
                        setHeaderState(true);
                        if (listViewListener != null) {
                            listViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                break;
        }
        // Every event not consumed above still reaches the list, so taps and flings work.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame applies the Scroller's current value as the header height and asks for
            // another frame until the animation ends.
            setVisibleHeight(scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Reaching the footer row and coming to rest starts loading the next page.
        if (scrollState == SCROLL_STATE_IDLE && footerView.getVisibility() == VISIBLE
                && getLastVisiblePosition() >= getCount() - 1) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwarded unchanged; this class itself reacts only to state changes.
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** Refresh and load-more callbacks. */
    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Scroll listener that also hears header pulls, which move no rows. */
    public interface XListScrollListener extends OnScrollListener {
        void onTouchScroll(View touchScrollView);
    }
}
