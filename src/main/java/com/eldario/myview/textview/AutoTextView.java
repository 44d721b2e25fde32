/*
 * Shows text in a TextSwitcher whose outgoing and incoming lines slide vertically under a 3D
 * camera transform. The constructor reads text color and size from styled attributes. It then
 * registers itself as the view factory, so the switcher builds its child TextViews through
 * makeView, and installs one in and one out FlipAnimation. Each FlipAnimation takes its pivots
 * from the enclosing view's size when it is initialized. On every frame it moves a Camera and
 * copies the result into the frame's matrix around the view's center.
 */
package com.eldario.myview.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.eldario.main.R;

/**
 * 一个带翻滚动画的TextSwitcher
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private int textColor;// 文字颜色
    private float textSize;// 文字大小
    private Context context;
    private FlipAnimation inAnimation;// 入场动画
    private FlipAnimation inReverseAnimation;
    private FlipAnimation outAnimation;// 出场动画
    private FlipAnimation outReverseAnimation;


    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        // The context field must be set, and initAttributes must have run, before init, because
        // setFactory calls makeView right away and makeView reads context, textSize and textColor.
        this.context = context;
        init();
    }


    // 自定义控件属性
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoTxtView);
        // Index 1 is the size in pixels, defaulting to 0x0b (11 px); index 0 is the color,
        // defaulting to opaque black.
        textSize = mTypedArray.getDimensionPixelSize(1, 0x0b);
        textColor = mTypedArray.getColor(0, 0xff000000);
        mTypedArray.recycle();
    }

    private void init() {
        setFactory(this);

        // With start and end both 0, rotateX stays at 0 degrees, so the motion comes only from the
        // vertical camera translation; the third argument picks the in or out offset and the last
        // true makes the direction sign +1.
        inAnimation = createAnimation(0.0f, 0.0f, true, true);
        outAnimation = createAnimation(0.0f, 0.0f, false, true);

        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    private FlipAnimation createAnimation(float start, float end, boolean turnIn, boolean turnUp) {
        FlipAnimation animation = new FlipAnimation(start, end, turnIn, turnUp);
        animation.setDuration(400);
        // setFillAfter keeps the final offset applied after the 400 ms linear run ends.
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    @Override
    public View makeView() {
        // Each child is a single line truncated with an ellipsis and sized in raw pixels, so
        // textSize is not scaled a second time.
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setMaxLines(1);

        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        textView.setTextColor(textColor);
        return textView;
    }

    /**
     * A three-dimensional animation（三维动画）
     */
    class FlipAnimation extends Animation {
        private final float fromDegrees;
        private final float toDegrees;
        private final boolean isIn;
        private final boolean isPositive;
        private Camera camera;
        private float pivotX;
        private float pivotY;


        /**
         * @param isIn true 表示 in动画，false表示out动画
         */
        public FlipAnimation(float fromDegrees, float toDegrees, boolean isIn, boolean isPositive) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.isIn = isIn;
            this.isPositive = isPositive;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // getHeight and getWidth resolve to the enclosing AutoTextView, since Animation has no
            // such methods; integer division halves them, so a height of 41 gives a pivotY of 20.
            pivotY = getHeight() / 2;
            pivotX = getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = this.fromDegrees;
            float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
            final float centerX = pivotX;
            final float centerY = pivotY;
            final Camera camera = this.camera;
            // i flips the sign of the vertical offset, so isPositive chooses which way the text
            // travels.
            final int i = isPositive ? 1 : -1;
            final Matrix matrix = t.getMatrix();
            // save and restore keep each frame's translate and rotate from piling up on the shared
            // Camera.
            camera.save();

            // With pivotY 20 and i 1, the in offset goes from -22 at time 0 to -2 at time 1, and
            // the out offset goes from 16 to 36, so each moves by one pivotY, half the view's
            // height.
            if (isIn) {
                camera.translate(0.0f, i * pivotY * (interpolatedTime - 1.1f), 0.0f);
            } else {
                camera.translate(0.0f, i * pivotY * (interpolatedTime + 0.8f), 0.0f);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // The pre and post translations make the camera transform act about the view's center
            // instead of its top-left corner.
            matrix.preTranslate(-centerX, -centerY); // 将图像移动至中心坐标
            matrix.postTranslate(centerX, centerY);
        }
    }

}
