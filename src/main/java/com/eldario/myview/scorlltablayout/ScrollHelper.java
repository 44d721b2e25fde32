/*
 * Holds the page container last set and answers two questions about its scrolling view: is it at
 * its top, and how should a fling continue inside it. Both answers use only the container last
 * set, so setCurrentScrollableContainer has to follow each page change. Until a container is set,
 * isTop returns true and flings are dropped.
 */
package com.eldario.myview.scorlltablayout;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.eldario.myview.scorlltablayout.helper.ScrollableContainer;

/**
 * Tells ScrollableLayout whether the current page's scrolling view is at its top, and hands it
 * the rest of a fling once the header is fully collapsed.
 */
public class ScrollHelper {
    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    private View getScrollableView() {
        return currentContainer == null ? null : currentContainer.getScrollableView();
    }

    /** True when there is no scrolling view or it cannot scroll further up. */
    public boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /** Continues a fling in the page's view: velocity in px/s, distance in px over duration ms. */
    public void smoothScrollBy(int velocityY, int distance, int duration) {
        // Dispatches by view type. A view of any other type, or no view at all, ignores the fling.
        View view = getScrollableView();
        if (view instanceof AbsListView) {
            AbsListView listView = (AbsListView) view;
            // AbsListView.fling exists only from Lollipop, so older list views get the precomputed
            // distance and duration instead of the velocity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                listView.fling(velocityY);
            } else {
                listView.smoothScrollBy(distance, duration);
            }
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof WebView) {
            ((WebView) view).flingScroll(0, velocityY);
        }
    }

    /** A tab page hosted in a ScrollableLayout. */
    public interface ScrollableChild extends ScrollableContainer {
    }
}
