/*
 * Spawns small image views at the bottom centre of this RelativeLayout and animates each one. A
 * ball either floats along a random Bézier curve to the top edge while fading, or grows in place.
 * onMeasure stores the size from which the float animation draws its points, so balls should be
 * added only after the view has been measured. Each added view gets a RemoveViewListener that
 * detaches it when its animation ends, so the layout does not keep finished balls.
 */
package com.eldario.myview.beisaierview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldario.main.R;

import java.util.Random;

public class FloatBallsView extends RelativeLayout {
    /**
     * Both slots load the same drawable resource; addFloatingBall and addScalingBall each pick one
     * of them at random.
     */
    private Drawable[] ballDrawables;
    private int itemWidth;
    private int itemHeight;
    /**
     * Shared by every ball view; it sizes each ball to the drawable's intrinsic size and pins it
     * bottom-centre before any animator moves it.
     */
    private LayoutParams ballParams;
    private int viewWidth;
    private int viewHeight;
    private Random random = new Random();

    public FloatBallsView(Context context) {
        super(context);
        init();
    }

    public FloatBallsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatBallsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        ballDrawables = new Drawable[2];
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_live_dzax);
        Drawable drawable1 = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_live_dzax);

        ballDrawables[0] = drawable;
        ballDrawables[1] = drawable1;
        itemWidth = drawable.getIntrinsicWidth();
        itemHeight = drawable.getIntrinsicHeight();
        ballParams = new LayoutParams(itemWidth, itemHeight);
        // -1 is RelativeLayout.TRUE, which enables the rule.
        ballParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        ballParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
    }

    public void addFloatingBall() {
        ImageView imageView = new ImageView(this.getContext());
        Drawable drawable = ballDrawables[random.nextInt(2)];

        imageView.setImageDrawable(drawable);
        imageView.setLayoutParams(ballParams);
        addView(imageView);
        ValueAnimator animator = createFloatAnimator(imageView);
        animator.addListener(new RemoveViewListener(imageView));
        animator.start();

    }

    private ValueAnimator createFloatAnimator(View target) {
        // The first control point has its y halved, which keeps it in the upper half of the usable
        // height; the second may fall anywhere in that range.
        BezierEvaluator bezierEvaluator = new BezierEvaluator(randomPoint(2), randomPoint(1));
        // The start is the ball's resting spot, using integer division: width 400, height 800 and
        // a 40 x 40 ball give (180, 740). The end takes a random x across the width at y = 0,
        // which needs getWidth() > 0.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(bezierEvaluator, new PointF((viewWidth - itemWidth) / 2, viewHeight - itemHeight - 20), new PointF(random.nextInt(this.getWidth()), 0));
        valueAnimator.addUpdateListener(new PositionUpdateListener(target));
        valueAnimator.setTarget(target);
        valueAnimator.setDuration(3000);
        return valueAnimator;
    }

    private PointF randomPoint(int divisor) {
        PointF pointF = new PointF();
        // Random.nextInt throws on a non-positive bound, so the measured width must exceed 50 px
        // and the height must exceed 150 px.
        pointF.x = random.nextInt(viewWidth - 50);
        pointF.y = random.nextInt(viewHeight - 150) / divisor;
        return pointF;
    }


    public void addScalingBall() {
        ImageView imageView = new ImageView(this.getContext());
        Drawable drawable = ballDrawables[random.nextInt(2)];

        imageView.setImageDrawable(drawable);
        imageView.setLayoutParams(ballParams);
        addView(imageView);
        Animator animator = createScaleAnimator(imageView);
        animator.addListener(new RemoveViewListener(imageView));
        animator.start();

    }

    private AnimatorSet createScaleAnimator(View target) {
        // Both axes grow from 0.2 to full scale together over 500 ms with a linear interpolator,
        // so the ball keeps its proportions while it grows.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, SCALE_Y, 0.2f, 1f);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.setDuration(500);
        scaleAnimatorSet.setInterpolator(new LinearInterpolator());
        scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        scaleAnimatorSet.setTarget(target);
        return scaleAnimatorSet;
    }

    private class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View target;

        public PositionUpdateListener(View target) {
            this.target = target;
        }


        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);
            // Alpha is 1 minus the animated fraction: at fraction 0.25 it is 0.75, and it reaches
            // 0 at the end.
            target.setAlpha(1-animation.getAnimatedFraction());

        }
    }

    private class RemoveViewListener extends AnimatorListenerAdapter {
        private View target;

        public RemoveViewListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // removeView belongs to the enclosing FloatBallsView, so the ball is detached from
            // this layout once its animation ends.
            removeView(target);
        }
    }
}
