/*
 * Both touch entry points call ViewPager inside a catch of IllegalArgumentException and report
 * false. Only the failing event is lost, and the rest of the gesture is still delivered.
 */
package com.eldario.myview.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable images: pinch gestures on a page can hand it pointer sequences it does
 * not expect, and the resulting IllegalArgumentException is dropped instead of crashing.
 */
public class ImageViewPager extends ViewPager {
    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
