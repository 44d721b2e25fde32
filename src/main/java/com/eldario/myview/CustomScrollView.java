/*
 * ScrollView that reports every scroll change to an optional listener and reports reaching the
 * bottom once. The endLoad flag latches after the bottom callback fires. Later scrolls at the
 * bottom stay silent until the caller resets the flag with setEndLoad(false).
 */
package com.eldario.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {


    /**
     * 屏幕滚动监听事件
     */
    private ScrollChangedListener scrollChangedListener;
    /**
     * 屏幕滚动到底部监听事件
     */
    private ScrollBottomListener scrollBottomListener;

	/** 结束加载更多*/
	private boolean endLoad = false;

	public CustomScrollView(Context context) {
		super(context);
	}



	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	/**
     * 屏幕滚动到底部监听接口
     */
    public void setOnScrollBottomListener(ScrollBottomListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }

    /**
     * 屏幕滚动
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The scroll listener fires on every change, before the bottom check runs.
        if(scrollChangedListener != null)
            scrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);

        if(scrollBottomListener != null) {
            // Bottom means the visible height plus the scroll offset reaches the content range;
            // e.g. height 800, range 2000 and scrollY 1200 give 2000 >= 2000. The check runs only
            // when a bottom listener is set.
            if(getHeight() + getScrollY() >= computeVerticalScrollRange()
					&& !endLoad) {
				// 已经滚动到底部
				endLoad = true;
                scrollBottomListener.onScrollBottom();
            }
        }


    }

	/**
	 * 滚动到底部监听接口
	 */
	public interface ScrollBottomListener {
		void onScrollBottom();
	}

	/**
     * 屏幕滚动监听接口
     */
	public interface ScrollChangedListener {
		public void onScrollChanged(final CustomScrollView scrollView, int x, int y, int oldx,
                          int oldy);
	}




    /**
     * 屏幕滚动监听接口
     */
    public void setOnScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }


	public void setEndLoad(boolean endLoad) {
		this.endLoad = endLoad;
	}

}
