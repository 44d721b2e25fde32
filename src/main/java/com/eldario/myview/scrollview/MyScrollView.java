/*
 * ScrollView that declines to intercept a move when its horizontal travel since the down exceeds
 * its vertical travel, leaving that gesture to the child.
 */
package com.eldario.myview.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that takes a touch over only for mainly vertical drags, so horizontally scrolling
 * children (banners, pagers) inside it keep their swipes.
 */
public class MyScrollView extends ScrollView {
    private float downX, downY;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is kept for every later move of the gesture, and the down itself
                // still goes to ScrollView so its own drag tracking starts.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
