/*
 * Draws a code string as an image. Each character is drawn at a random tilt and color, centered in
 * the view, and 150 randomly placed dots are drawn on top. setmCodeString stores the code,
 * measures its width and requests layout and a redraw. onMeasure sizes a wrap_content view from
 * that width, and onDraw regenerates the noise positions on every draw, so the picture changes
 * with each redraw.
 */
package com.eldario.myview.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.eldario.main.R;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * 用来作图片验证码
 */
public class ImageCodeTextView extends View {
    private int viewWidth, viewHeight;
    private Paint textPaint, pointPaint, linePaint;                             //分别是文字画笔、干扰点画笔和干扰线画笔
    private Paint.FontMetricsInt fontMetrics;
    /**
     * Refilled by generateNoise on each draw.
     */
    private ArrayList<PointF> noisePoints = new ArrayList<PointF>();//干扰点
    private Random random = new Random();
    private ArrayList<Path> curves = new ArrayList<Path>();              //干扰线
    private String code = "";                                       //验证码
    private float textSizePx;                                       //字体大小值,单位是px
    /**
     * Pixel width of the whole code at textSizePx. It is 0 until a non-empty code is set, which
     * makes the wrap size 0 as well.
     */
    private float textWidth;                                        //文字宽度

    public ImageCodeTextView(Context context) {
        this(context, null);
    }

    public ImageCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is read from the ImageViewCheckCode styleable and falls back to 20sp
        // converted to pixels for the current display.
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.ImageViewCheckCode);
        //字体大小，默认20sp
        textSizePx = tp.getDimension(0,
                tp.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics())));
        tp.recycle();
        initPaints();
    }

    public ImageCodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the size the same way as the two-argument constructor.
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.ImageViewCheckCode);
        //字体大小，默认20sp
        textSizePx = tp.getDimension(0,
                tp.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics())));
        tp.recycle();
        initPaints();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn for an empty code, and no noise is generated either.
        if(StringUtils.isEmpty(code)){
            return;
        }
        generateNoise();
        int len = code.length();
        textWidth=textPaint.measureText(code);
        // p is the average character width; each character then takes a slot of p plus a fixed 20
        // px gap.
        float p=textWidth/len;
        int randomRotate = 0;//旋转角度
        // Centers text plus gaps. Example: width 300, textWidth 80 and four characters give startx
        // = 150 - 40 - 40 = 70, so with p = 20 the characters start at 70, 110, 150 and 190.
        int startx=(int)(viewWidth/2-textWidth/2-code.length()*20/2);
        // Baseline for vertical centering, with ascent negative. Example: height 100, ascent -19
        // and descent 5 give (100 + 19 - 5) / 2 = 57.
        int sy=(viewHeight - fontMetrics.ascent - fontMetrics.descent) / 2;
        //验证码上显示的字符
        for (int i = 1; i <= len; i++) {
            //每个字符一个随机左右旋转角度
            randomRotate = random.nextInt(15);
            // The tilt is 0 to 14 degrees, and a coin flip makes it negative, giving a range of
            // -14 to 14.
            int randomInt = random.nextInt(2);
            if (randomInt != 1) {
                randomRotate = -randomRotate;
            }
            // save and restore keep each rotation from adding to the next one; every character
            // turns around the view centre, not its own position.
            canvas.save();
            canvas.rotate(randomRotate, viewWidth / 2, viewHeight / 2);
            // Each channel is drawn from 20 to 219, so characters are never pure black or white.
            textPaint.setARGB(255, random.nextInt(200)+20, random.nextInt(200)+20, random.nextInt(200)+20);
            char item = code.charAt(i - 1);
            canvas.drawText(String.valueOf(item), startx+(i - 1) * (20 + p), sy, textPaint);
            canvas.restore();
        }
        //验证码上的干扰点
        for (PointF point : noisePoints) {
            // Each dot gets its own random color on each draw, in the same 20 to 219 range.
            pointPaint.setARGB(255, random.nextInt(200)+20, random.nextInt(200)+20, random.nextInt(200)+20);
            canvas.drawPoint(point.x, point.y, pointPaint);
        }
    }
    //生成干扰点和干扰线
    private void generateNoise() {
        // Sizes are read on each draw. Random.nextInt needs a positive bound, so width and height
        // must be at least 3 px, as the curves divide them by 3.
        viewHeight=this.getHeight();
        viewWidth=this.getWidth();
        //干扰点
        noisePoints.clear();
        // Each of the 150 dots is shifted by 10 px, so x runs from 10 to width + 9 and y from 10
        // to height + 9.
        for (int i = 0; i < 50 * 3; i++) {
            int x = random.nextInt(viewWidth) + 10;
            int y = random.nextInt(viewHeight) + 10;
            PointF p = new PointF(x, y);
            noisePoints.add(p);
        }
        //干扰曲线,用二次贝塞尔曲线
        curves.clear();
        // Two quadratic curves run from the top-left third toward the bottom-right half, with the
        // control point at half the absolute difference of the end points' coordinates.
        for (int i = 0; i < 2; i++) {
            Path drawPath = new Path();
            int x1 = random.nextInt(viewWidth / 3) + 10;
            int y1 = random.nextInt(viewHeight / 3) + 10;

            int x2 = random.nextInt(viewWidth / 2) + viewWidth / 2 - 10;
            int y2 = random.nextInt(viewHeight / 2) + viewHeight / 2 - 10;
            drawPath.moveTo(x1, y1);
            drawPath.quadTo(Math.abs(x2 - x1) / 2, Math.abs(y2 - y1) / 2, x2, y2);
            curves.add(drawPath);
        }
    }
    //初始化画笔
    private void initPaints() {
        //文字画笔
        textPaint = new Paint();
        textPaint.setStrokeWidth(3f);
        textPaint.setTextSize(textSizePx);
        //干扰点画笔
        pointPaint = new Paint();
        pointPaint.setStrokeWidth(6f);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        //干扰线画笔
        linePaint = new Paint();
        linePaint.setStrokeWidth(5);
        linePaint.setColor(Color.GRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Font metrics are read after the text size is set, because the baseline in onDraw depends
        // on them.
        fontMetrics = textPaint.getFontMetricsInt();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }
    /**
     *可以通过在此制定宽度
     *
     * @param measureSpec
     * @return
     */
    private int measureWidth(int measureSpec) {
        // For a textWidth of 100 the wrap width is 180; an EXACTLY spec replaces it and an AT_MOST
        // spec caps it.
        float widthDiff = 1.8f;
        // The wrap size comes from textWidth, which setmCodeString and onDraw measure from the code.
        int result = (int) (textWidth * widthDiff);
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be 给出了大小尺寸
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // The child can be as large as it wants up to the specified size.
            //我们可以在指定的尺寸内作出任意大小的尺寸
            result = Math.min(result, specSize);
        } else {
            // The parent has not imposed any constraint on the child.任意尺寸.
        }
        return result;
    }
    /**
     * 测量高度
     */
    private int measureHeight(int measureSpec) {
        float heightDiff = 1.6f;
        // Height is the text width divided by 1.6, so 100 gives 62 after truncation; the spec
        // modes apply as for the width.
        int result = (int) (textWidth / heightDiff);
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be 给出了大小尺寸
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // The child can be as large as it wants up to the specified size.
            //我们可以在指定的尺寸内作出任意大小的尺寸
            result = Math.min(result, specSize);
        } else {
            // The parent has not imposed any constraint on the child.任意尺寸.
        }
        return result;
    }
    /**
     * 获取此控件内容
     */
    public String getmCodeString() {
        return code;
    }
    /**
     * 设置验证码内容
     *
     * @param mCodeString
     */
    public void setmCodeString(String mCodeString) {
        this.code = mCodeString;
        // The new code's width sizes a wrap_content view, so it is measured again before the redraw.
        textWidth = StringUtils.isEmpty(code) ? 0 : textPaint.measureText(code);
        requestLayout();
        invalidate();
    }
}
