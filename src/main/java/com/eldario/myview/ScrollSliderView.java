/*
 * Horizontal slider thumb that follows drag gestures and reports its position as a fraction
 * through SlideProgressListener. A GestureDetector receives every touch event except ACTION_UP.
 * Its onScroll moves the view with setTranslationX, clamps it between its starting X and maxX
 * minus its own width, and updates progress. On ACTION_UP the latest progress is sent to the
 * listener, and reaching the right edge also sends 1 straight away.
 */
package com.eldario.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.eldario.utils.ScreenUtils;

public class ScrollSliderView extends RelativeLayout implements GestureDetector.OnGestureListener {

    private SlideProgressListener slideProgressListener;

    private float deltaX = 0;

    private float lastOffset = 0;

    private float startX;

    private float downY;

    private int touchSlop;

    private float stepSize;

    private int baseWidth;

    private int slideRange;

    private int maxX;

    private float progress;

    private GestureDetector gestureDetector;


    public ScrollSliderView(Context context) {
        super(context);
        initView(context);
    }

    public ScrollSliderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        gestureDetector = new GestureDetector(context, this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The track width is the screen width minus 30dp; e.g. a 1080px screen at 3x density gives
        // 990, a step of 198 after integer division, and a slide range of 792.
        baseWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 30);
        stepSize = baseWidth / 5;
        slideRange = (int)(baseWidth - stepSize);
        // Read during construction, before layout, and used as the left limit of the drag.
        startX = getX();
        // Right limit; the view's own width is subtracted from it when clamping in onScroll.
        maxX = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 30);




    }

    public SlideProgressListener getOnScrollSlideScrollListener() {
        return slideProgressListener;
    }

    public void setOnScrollSlideScrollListener(SlideProgressListener slideProgressListener) {
        this.slideProgressListener = slideProgressListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP is handled here and never reaches the GestureDetector, so onSingleTapUp and
        // onFling are not triggered by it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                notifyProgress(progress);
                return true;
            default:
                return gestureDetector.onTouchEvent(event);

        }

    }

    @Override
    public boolean onDown(MotionEvent e) {
        downY = e.getY();

        // Returning true claims the gesture, so later move events produce onScroll calls.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // deltaX is the distance from the down event, not from the previous scroll event, and it
        // is added to the current X on every call.
        deltaX = e2.getX() - e1.getX();

        float currentX = getX();

        if(deltaX > 0){
            //向右滑动
            if(currentX + deltaX >= maxX - getWidth()){
                setTranslationX(maxX - getWidth());
                notifyProgress(1);
                progress = 1;
            }else {
                setTranslationX(currentX + deltaX);
                // Progress is X divided by the slide range; e.g. X of 396 with a range of 792
                // gives 0.5.
                progress = (currentX + deltaX) / slideRange;
            }
        }else {
            // A leftward drag stops at startX with progress 0, and the listener learns this only
            // on release.
            if(currentX + deltaX <= startX){
                setTranslationX(startX);
                progress = 0;
            }else {
                setTranslationX(currentX + deltaX);

                progress = (currentX + deltaX) / slideRange;
            }


        }
        return true;
    }



    private void notifyProgress(float progress) {
        if(slideProgressListener != null)
            slideProgressListener.onSlideProgress(progress);
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    public interface SlideProgressListener {
        void onSlideProgress(float progress);
    }

}
