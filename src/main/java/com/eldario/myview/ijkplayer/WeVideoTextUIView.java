package com.eldario.myview.ijkplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;

/**
 * TextureView the short-video player renders into. It sizes itself by an aspect mode and reports
 * single taps, double taps (with their position) and upward flings.
 */
public class WeVideoTextUIView extends TextureView {
    /** Fill the space the parent gives. */
    public static final int AR_MATCH_PARENT = 0;
    /** Largest 16:9 box inside the parent's space. */
    public static final int AR_16_9_FIT_PARENT = 4;
    /** Largest 4:3 box inside the parent's space. */
    public static final int AR_4_3_FIT_PARENT = 5;

    private int aspectRatio = AR_MATCH_PARENT;
    private GestureListener gestureListener;
    private final GestureDetector gestureDetector;

    public WeVideoTextUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onDoubleTapAt(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (gestureListener != null && e1 != null && e1.getY() - e2.getY() > 100
                        && Math.abs(velocityY) > Math.abs(velocityX)) {
                    gestureListener.onFlingUp();
                    return true;
                }
                return false;
            }
        });
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setOnScrollVideoUiListener(GestureListener listener) {
        this.gestureListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        float ratio = aspectRatio == AR_16_9_FIT_PARENT ? 16f / 9f : aspectRatio == AR_4_3_FIT_PARENT ? 4f / 3f : 0f;
        if (ratio > 0f && width > 0 && height > 0) {
            if (width / (float) height > ratio) {
                width = (int) (height * ratio);
            } else {
                height = (int) (width / ratio);
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface GestureListener {
        /** An upward fling across the video. */
        void onFlingUp();

        void onSingleTap();

        /** A double tap at view coordinates x, y. */
        void onDoubleTapAt(float x, float y);
    }
}
