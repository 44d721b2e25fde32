/*
 * Draws a span of text as a rounded pill: getSize reports the text width plus padding on both
 * sides, and draw paints a rounded rectangle of that width behind the span and then centres the
 * text in it. The width measured in getSize is kept in a field that draw reads, so the span must
 * be measured before it is drawn, as text layout normally does.
 */
package com.eldario.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import com.eldario.utils.ScreenUtils;

public class RoundBackgroundSpan extends ReplacementSpan {

    /**
     * Passed straight to drawRoundRect, so the radius is in pixels, unlike padding (dp) and
     * textSize (sp).
     */
    private int cornerRadius;
    // 背景颜色
    private int backgroundColor;
    // 字体颜色
    private int textColor;
    // context
    private Context context;
    // 填充类型
    private Paint.Style style;
    // 字体大小
    private float textSize;
    /**
     * Set by getSize and read by draw; it stays zero until getSize has run.
     */
    private int width;
    //两边的填充
    private int padding;

    public RoundBackgroundSpan(Context context, int textColor, int backgroundColor, int cornerRadius, float textSize, int padding, Paint.Style style) {
        super();
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.style = style;
        this.textSize = textSize;
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The paint is set to textSize in sp before measuring, so the width follows the span's own
        // size rather than the surrounding text. With padding 4 dp on a density 2 screen, text
        // measuring 50 px gives a width of 50 + 8 * 2 = 66.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
        width = ((int) paint.measureText(text, start, end) + ScreenUtils.dp2px(context, padding) * 2);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);// 去除锯齿
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
        paint.setStyle(style);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        ScreenUtils.dp2px(context, padding);
        // The box runs from half the descent below the line top down to the descent below the
        // baseline, across the width measured in getSize.
        RectF rect = new RectF(x, top + fontMetricsInt.descent / 2, x + width, y + fontMetricsInt.descent);
        int radius = cornerRadius;
        // 画背景
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 画字
        paint.setColor(textColor);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        float textXPosition = x + width / 2;
        // Centres the glyph box (fm.top to fm.bottom) vertically in the rect: the free height is
        // halved, and subtracting the negative fm.top turns the box top into a baseline.
        float textYPosition = (int) (rect.top + (rect.bottom - rect.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top);
        canvas.drawText(text, start, end, textXPosition, textYPosition, paint);
    }

}
