/*
 * ScrollView that forwards every scroll change to one optional listener and raises a bottom event
 * on the step that reaches the child's bottom. atBottom remembers the previous state, which makes
 * the bottom event fire only on the transition into the bottom.
 */
package com.eldario.myview.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView for pages whose title bar fades in with scrolling: reports every scroll change, and
 * reports reaching the bottom once per arrival there.
 */
public class FadActionScrollview extends ScrollView {
    private OnScrollChangedListener scrollChangedListener;
    private OnScrollBottomListener scrollBottomListener;
    /**
     * Whether the previous scroll change ended at the bottom.
     */
    private boolean atBottom;

    public FadActionScrollview(Context context) {
        super(context);
    }

    public FadActionScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadActionScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    public void setScrollBottomListener(OnScrollBottomListener listener) {
        this.scrollBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            // Called before the bottom check, so the scroll listener sees every change, including
            // the one that reaches the bottom.
            scrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        // At the bottom when the visible bottom edge reaches the child's measured height. For
        // example, a 1500 px child in a 600 px view is at the bottom from t 900. With no child it
        // is never at the bottom.
        boolean bottom = getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight();
        // Fires when the bottom is reached, then again only after scrolling away and back.
        if (bottom && !atBottom && scrollBottomListener != null) {
            scrollBottomListener.onScrollBottom();
        }
        atBottom = bottom;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public interface OnScrollBottomListener {
        void onScrollBottom();
    }
}
