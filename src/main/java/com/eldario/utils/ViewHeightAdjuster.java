/*
 * Sizes the first child of a content view to the window's visible frame on each global layout
 * pass, through one listener held in static fields. Because attach() begins with detach(), only
 * the newest content view is tracked, and every call replaces the earlier listener and state.
 */
package com.eldario.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps the first child of a content view as tall as the visible window, so nothing is hidden
 * behind an on-screen navigation bar (or the soft keyboard). One content view is attached at a
 * time; detach() releases it.
 */
public class ViewHeightAdjuster {

    private static View contentView;
    private static View childView;
    private static ViewTreeObserver.OnGlobalLayoutListener listener;
    private static int usableHeightPrevious;

    public static boolean hasNavigationBar(Activity activity) {
        return ScreenUtils.isNavigationBarShown(activity);
    }

    /**
     * @param content      the activity's content view (android.R.id.content)
     * @param drawsBehindStatusBar true when the window lays out under the status bar, so the
     *                     visible height is counted from the top of the screen
     */
    public static void attach(View content, final boolean drawsBehindStatusBar) {
        // Removes the listener of any earlier attach before the new view is taken.
        detach();
        // Without a ViewGroup that has a child, nothing is tracked, and the static fields stay
        // null from the detach above.
        if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
            return;
        }
        contentView = content;
        childView = ((ViewGroup) content).getChildAt(0);
        // Starting from 0 means the first layout pass always writes a height.
        usableHeightPrevious = 0;
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                childView.getWindowVisibleDisplayFrame(r);
                // Example: a visible frame from top 72 to bottom 1800 gives 1800 when the window
                // draws behind the status bar, and 1728 otherwise.
                int usableHeight = drawsBehindStatusBar ? r.bottom : r.bottom - r.top;
                // requestLayout below causes another layout pass. Comparing against the last
                // height written stops that pass from writing the same value again and again.
                if (usableHeight != usableHeightPrevious) {
                    ViewGroup.LayoutParams lp = childView.getLayoutParams();
                    lp.height = usableHeight;
                    childView.requestLayout();
                    usableHeightPrevious = usableHeight;
                }
            }
        };
        childView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public static void detach() {
        // The listener is removed only when an attach got as far as adding it.
        // usableHeightPrevious is not cleared here, and the next attach resets it.
        if (childView != null && listener != null) {
            childView.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
        contentView = null;
        childView = null;
        listener = null;
    }
}
