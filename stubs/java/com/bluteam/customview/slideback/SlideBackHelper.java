// Stand-in for the maker's customview lib: slideback.SlideBackHelper (library not served here): while enabled, a
// rightward swipe over an activity (from anywhere, the FULLSCREEN edge mode) drags its content along and finishes the
// activity once past a third of the width; a shorter swipe springs back.
package com.bluteam.customview.slideback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlideBackHelper {
    public static void enableSlideBack(Activity activity) {
        layoutOf(activity).enabled = true;
    }

    public static void disableSlideBack(Activity activity) {
        layoutOf(activity).enabled = false;
    }

    private static SlideLayout layoutOf(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View first = decor.getChildAt(0);
        if (first instanceof SlideLayout) {
            return (SlideLayout) first;
        }
        SlideLayout slide = new SlideLayout(activity);
        if (first != null) {
            decor.removeView(first);
            slide.addView(first);
        }
        decor.addView(slide, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return slide;
    }

    private static class SlideLayout extends FrameLayout {
        private final Activity activity;
        private final int touchSlop;
        boolean enabled;
        private float downX;
        private float downY;
        private boolean dragging;

        SlideLayout(Context context) {
            super(context);
            activity = (Activity) context;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!enabled) {
                return false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float dx = ev.getX() - downX;
                dragging = dx > touchSlop && dx > 2 * Math.abs(ev.getY() - downY);
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            View content = getChildAt(0);
            if (!dragging || content == null) {
                return super.onTouchEvent(ev);
            }
            float dx = Math.max(0, ev.getX() - downX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(dx);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    if (dx > getWidth() / 3f) {
                        content.animate().translationX(getWidth()).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                                activity.overridePendingTransition(0, 0);
                            }
                        });
                    } else {
                        content.animate().translationX(0);
                    }
                    break;
            }
            return true;
        }
    }
}
