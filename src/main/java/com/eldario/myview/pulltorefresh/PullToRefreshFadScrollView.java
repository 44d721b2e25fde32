/*
 * Pull-to-refresh over a FadActionScrollview that fills its viewport. A pull down is ready at
 * scroll 0, and a pull up is ready once the view's bottom edge reaches its child's bottom.
 */
package com.eldario.myview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.eldario.myview.scrollview.FadActionScrollview;

/**
 * Pull-to-refresh around a {@link FadActionScrollview}.
 */
public class PullToRefreshFadScrollView extends PullToRefreshBase {
    public PullToRefreshFadScrollView(Context context) {
        super(context);
    }

    public PullToRefreshFadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        FadActionScrollview scrollView = new FadActionScrollview(context);
        // Fill viewport stretches a short child to the visible height.
        scrollView.setFillViewport(true);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        FadActionScrollview scrollView = (FadActionScrollview) getRefreshableView();
        View child = scrollView.getChildAt(0);
        // With no child there is nothing to scroll, so a pull up is always ready. Example: a 1200
        // px child in an 800 px view is ready from scrollY 400.
        return child == null || scrollView.getScrollY() + scrollView.getHeight() >= child.getHeight();
    }
}
