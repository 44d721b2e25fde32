/*
 * RecyclerView that passes each requestDisallowInterceptTouchEvent call up to its parent as usual
 * and then reports the flag to one optional listener. The nested-scroll and accessibility
 * overrides only delegate to super.
 */
package com.eldario.myview.recyview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class TjttLocalRecyclerView extends RecyclerView {
    /**
     * Only one listener is kept; null means calls are not reported.
     */
    private DisallowInterceptListener disallowInterceptListener;
    public TjttLocalRecyclerView(Context context) {
        super(context);
    }

    public TjttLocalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TjttLocalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Super runs first, so by the time the listener hears the flag it has already gone up the
        // parent chain.
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        if (disallowInterceptListener != null) {//把是否禁止父控件拦截的状态通知给监听者
            disallowInterceptListener.onDisallowInterceptChanged(disallowIntercept);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops reporting.
     */
    public void setOnRequestDisallowInterListener(DisallowInterceptListener disallowInterceptListener) {
        this.disallowInterceptListener = disallowInterceptListener;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean dispatchNestedPrePerformAccessibilityAction(int action, Bundle args) {
        return super.dispatchNestedPrePerformAccessibilityAction(action, args);
    }
}
