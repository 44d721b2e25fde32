/*
 * WebView that forwards each scroll change, after the base class has handled it, to one optional
 * listener with the new and previous left and top offsets. Setting a new listener replaces the old
 * one, and passing null turns forwarding off.
 */
package com.eldario.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollWebView extends WebView {
    private ScrollChangedListener scrollChangedListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollChangedListener != null)
           scrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
    }

    public void setOnScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    public interface ScrollChangedListener {
        void onScrollChanged(ScrollWebView scrollWebView, int left, int top, int oldLeft, int oldTop);
    }
}
