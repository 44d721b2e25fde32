package com.eldario.myview.recyview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.aj;
import android.view.View;

/**
 * Linear layout manager that reports snapped positions, child events and layout completion to one
 * PageScrollListener.
 */
public class TjttWeVideoLayoutManager extends LinearLayoutManager implements RecyclerView.i {

    private PageScrollListener pageListener;

    private int scrollDistance;

    /**
     * The override only records what the superclass returns so m can pass it on as scrollDistance;
     * the returned value is unchanged.
     */
    private aj snapHelper = new aj() {
        @Override
        public int a(RecyclerView.h layoutManager, int velocityX, int velocityY) {
            scrollDistance = super.a(layoutManager, velocityX, velocityY);
            return scrollDistance;
        }
    };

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
    public void d(RecyclerView view) {
        super.d(view);
        ///这里开始添加监听
        view.a(this);
        snapHelper.a(view);
        super.d(view);
    }

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public void a_(View view) {

    }

    @Override
    public void b_(View view) {
        //根据最近一次滑动的方向通知监听者
        if (lastScrollDelta >= 0) {
            if (pageListener != null) {
                pageListener.onChildSelected(true, e(view));
            }
        } else {
            if (pageListener != null) {
                pageListener.onChildSelected(false, e(view));
            }
        }
    }

    @Override
    public void a(RecyclerView view, RecyclerView.n recycler) {
        super.a(view, recycler);
    }

    @Override
    public void m(int state) {
        // Only state 0 is handled, and the listener hears of it only in VERTICAL orientation;
        // isLast is true when position equals V() - 1.
        if (state == 0) {
            int position = e(snapHelper.a(this));
            if (pageListener != null) {
                boolean isLast = false;
                if (H() == LinearLayoutManager.VERTICAL) {
                    if (position == V() - 1) {
                        isLast = true;
                    }

                    // scrollDistance is the latest value snapHelper returned, which may come from
                    // an earlier fling.
                    pageListener.onPageSnapped(position, isLast, scrollDistance);
                }
            }
        }
        super.m(state);
    }

    @Override
    public int a(int dy, RecyclerView.n recycler, RecyclerView.s state) {
        // Stored before delegating, so it holds the requested dy, not the distance actually
        // consumed.
        lastScrollDelta = dy;
        return super.a(dy, recycler, state);
    }

    @Override
    public void a(RecyclerView.s state) {
        super.a(state);
        if (pageListener != null) {
            pageListener.onLayoutComplete();
        }
    }
}
