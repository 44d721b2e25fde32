/*
 * Draws a numeric badge, a filled circle with a border and a bold count, in the top-right corner
 * of a TextView. Every constructor goes through initAttributes, which sets up one shared Paint and
 * reads text size, text color, background color, offset and padding, either from defaults or from
 * styled attributes. It then caches the text height and the stroke width in pixels. setBadgeCount
 * stores the count and invalidates the view, and onDraw paints the badge over the normal text only
 * when the count is above zero.
 */
package com.eldario.myview.textview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eldario.main.R;

/**
 * @类说明: 角标 TextView
 */
public class BadgeTextView extends TextView {

    private int badgeCount = 0;  //角标数
    private int textColor;      //角标数的字体颜色
    private int backgroundColor;//角标数的背景颜色
    private int offsetY = 0;     //角标的偏移量
    private int padding = 0;   // 角标数 布局的 内边距
    /**
     * Shared by every draw; onDraw changes its color, style and typeface each time, so each
     * drawing step sets what it needs.
     */
    private Paint paint;//画笔
    /**
     * Computed once from the paint's text size in initAttributes and used to lower the count's
     * baseline.
     */
    private int textHeight = 0; //角标 数字的  高度
    private float strokeWidth = 1f;  //画笔  的 线的宽度


    public BadgeTextView(Context context) {
        super(context);
        initAttributes(context, null);

    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BadgeTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);//消除锯齿
        paint.setStyle(Paint.Style.FILL);//设置实心
        paint.setTextAlign(Paint.Align.CENTER);

        // In the layout editor the method stops here, leaving colors, offset, padding and
        // textHeight at their field defaults.
        if (isInEditMode()) {
            return;
        }

        if (attrs == null) {
            paint.setTextSize(getTextSize());
            textColor = getCurrentTextColor();
            backgroundColor = Color.RED;
            offsetY = 0;
            // 8dp in pixels, truncated: density 2.0 gives 16.
            padding = (int) (getResources().getDisplayMetrics().density * 8f);

        } else {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.BadgeTextView);

            //默认 角标数字 size
            int page_number_textSize = mTypedArray.getResourceId(4, -1);
            // Each attribute is first checked for a resource reference; -1 means there is none, so
            // the raw value is read with its default, otherwise the resource is resolved through
            // getResources. Index 4 is the text size, 3 the text color, 0 the background, 1 the
            // offset and 2 the padding.
            if (page_number_textSize == -1) {
                paint.setTextSize(mTypedArray.getDimensionPixelSize(4, (int) getTextSize()));// 默认为TextView的字体大小
            } else {
                paint.setTextSize(getResources().getDimensionPixelSize(page_number_textSize));
            }

            //角标数字 字体颜色
            int badge_count_textColor = mTypedArray.getResourceId(3, -1);

            if (badge_count_textColor == -1) {
                textColor = mTypedArray.getColor(3, getCurrentTextColor());
            } else {
                textColor = getResources().getColor(badge_count_textColor);
            }

            //默认设置为红色背景
            int badge_count_bgcolor = mTypedArray.getResourceId(0, -1);
            if (badge_count_bgcolor == -1) {
                backgroundColor = mTypedArray.getColor(0, Color.RED);
            } else {
                backgroundColor = getResources().getColor(badge_count_bgcolor);
            }

            //偏移量
            int badge_count_offsetY = mTypedArray.getResourceId(1, -1);
            if (badge_count_offsetY == -1) {
                offsetY = mTypedArray.getDimensionPixelSize(1, 0);
            } else {
                offsetY = getResources().getDimensionPixelSize(badge_count_offsetY);
            }

            //角标数的内边距，默认 8dp
            int badge_count_padding = mTypedArray.getResourceId(2, -1);
            if (badge_count_padding == -1) {
                padding = mTypedArray.getDimensionPixelSize(2, (int) (getResources().getDisplayMetrics().density * 8f));
            } else {
                padding = getResources().getDimensionPixelSize(badge_count_padding);
            }
            // Recycled after all five values are read; the array must not be used past this point.
            mTypedArray.recycle();
        }

        if (isInEditMode()) {
            badgeCount = 8;
        }

        // Must run after the text size is set on the paint, because the height comes from that
        // size.
        textHeight = measureTextHeight(paint);// 计算文字高度

        // One dp of border in pixels plus 0.5, kept as a float: density 3.0 gives 3.5.
        strokeWidth = strokeWidth * getResources().getDisplayMetrics().density + 0.5f;
    }


    /**
     * 绘图到画布上
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 显示角标数
        if (badgeCount > 0) {

            // Resets to the regular typeface because the previous draw left the paint bold, so the
            // width of "88" is measured the same way every time.
            paint.setTypeface(Typeface.DEFAULT);

            String string = String.valueOf(badgeCount);
            // 根据文字宽度及内边距算出小红点的宽度
            float x, y, radius;
            // The radius comes from the width of "88" rather than the actual count, so the circle
            // is the same size for every count; with padding 16 and a width of 40 the radius is
            // 36.
            float width = paint.measureText("88");
            radius = padding + width / 2f;// 红点背景半径
            // offsetY insets the center from both the right and the top edge: canvas width 200,
            // offset 0 and radius 36 give x 164 and y 36.
            x = canvas.getWidth() - offsetY - radius;
            y = offsetY + radius;

            // 绘制背景
            paint.setColor(backgroundColor);
            canvas.drawCircle(x, y, radius, paint);

            //绘制圆形边框
            paint.setColor(textColor);
            // The second circle is drawn as a stroke in the text color to form the border, then
            // the style goes back to FILL so the text and the next background fill come out solid.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawCircle(x, y, radius, paint);
            paint.setStyle(Paint.Style.FILL);

            // 绘制角标数
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            // With center alignment, x is the text's horizontal middle; adding textHeight / 3
            // (integer division, so 36 gives 12) drops the baseline below y so the digits sit near
            // the circle's center.
            canvas.drawText(string, x, y + textHeight / 3, paint);

        }
    }

    /**
     * 显示角标数
     *
     * @param badgeCount 角标数
     */
    public void setBadgeCount(int badgeCount) {
        // A count of zero or below hides the badge on the next draw.
        this.badgeCount = badgeCount;
        invalidate();
    }

    /**
     * 计算文字高度
     */
    private int measureTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative, so the difference is the full line height, rounded up: ascent -28.5
        // and descent 7.5 give 36.
        return (int) (Math.ceil(fontMetrics.descent - fontMetrics.ascent));
    }

}
