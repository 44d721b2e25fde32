/*
 * Linear layout manager that pages one item per fling through a PagerSnapHelper and reports paging
 * events to a PageScrollListener. Attaching to a window registers this object for child attach and
 * detach callbacks and attaches the snap helper, and detaching removes the child listener.
 * scrollVerticallyBy records the last dy so a detaching child is reported with that direction. The
 * snap helper's override records its last result so an idle-state snap can report it.
 */
package com.eldario.myview.recyview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;

public class TjttWeVideoLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private PageScrollListener pageListener;

    /**
     * Holds the last value findTargetSnapPosition returned, an adapter position, until the next
     * fling; it starts at 0.
     */
    private int scrollDistance;

    /**
     * The override only records what the superclass returns so onScrollStateChanged can pass it on as scrollDistance;
     * the returned value is unchanged.
     */
    private PagerSnapHelper snapHelper = new PagerSnapHelper() {
        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            scrollDistance = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            return scrollDistance;
        }
    };

    /**
     * Last dy passed to scrollVerticallyBy; zero or positive means scrolling toward later items.
     */
    private int lastScrollDelta;

    public TjttWeVideoLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public PageScrollListener getPageListener() {
        return pageListener;
    }

    public void setPageListener(PageScrollListener scrollListener) {
        this.pageListener = scrollListener;
    }


    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        ///这里开始添加监听
        view.addOnChildAttachStateChangeListener(this);
        // Hands this RecyclerView to the snap helper so flings and settles go through it.
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        //根据最近一次滑动的方向通知监听者
        if (lastScrollDelta >= 0) {
            if (pageListener != null) {
                pageListener.onChildSelected(true, getPosition(view));
            }
        } else {
            if (pageListener != null) {
                pageListener.onChildSelected(false, getPosition(view));
            }
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // Undoes the registration from onAttachedToWindow so the old RecyclerView stops calling
        // back into this manager.
        view.removeOnChildAttachStateChangeListener(this);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only state 0 is handled, and the listener hears of it only in VERTICAL orientation;
        // isLast is true when position equals getItemCount() - 1.
        View snapView = state == 0 ? snapHelper.findSnapView(this) : null;
        if (snapView != null) {
            int position = getPosition(snapView);
            if (pageListener != null) {
                boolean isLast = false;
                if (getOrientation() == LinearLayoutManager.VERTICAL) {
                    if (position == getItemCount() - 1) {
                        isLast = true;
                    }

                    pageListener.onPageSnapped(position, isLast, scrollDistance);
                }
            }
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before super, so it is the requested dy, not the distance actually scrolled.
        lastScrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // The listener runs after super so it sees the finished layout.
        super.onLayoutCompleted(state);
        if (pageListener != null) {
            pageListener.onLayoutComplete();
        }
    }
}
