/*
 * Paints the image as a disc: the drawable is turned into a bitmap, scaled to cover the inner
 * circle and painted through a BitmapShader, then a ring is stroked around it when borderWidth is
 * positive. All sizes are taken from the padded content area, and the bitmap is recomputed on
 * every draw.
 */
package com.eldario.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its picture center-cropped into a circle, with an optional ring border
 * (width 0 by default).
 */
public class CircleImageView extends ImageView {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    /**
     * Border width in pixels, drawn inside the view's bounds, so a wider ring shrinks the picture.
     */
    private int borderWidth;
    private int borderColor = Color.WHITE;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The drawable is converted on every draw; non-bitmap drawables are re-rendered each time.
        Bitmap bitmap = toBitmap(getDrawable());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when there is no drawable or when padding leaves no room.
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The outer radius is half the shorter padded side. For a 100x80 content area with a 4 px
        // border, outer is 40 and inner is 36.
        float outer = Math.min(width, height) / 2f;
        float inner = outer - borderWidth;
        // Center-crop the bitmap onto the inner circle's square.
        float scale = Math.max(2 * inner / bitmap.getWidth(), 2 * inner / bitmap.getHeight());
        // For a 200x100 bitmap and inner 36, scale is max(72/200, 72/100) = 0.72, giving 144x72,
        // which covers the 72 px square.
        shaderMatrix.setScale(scale, scale);
        // Shifts the scaled bitmap so that its center falls on the circle's center; the overflow
        // on the longer side is cropped evenly.
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // CLAMP repeats the edge pixels if rounding leaves a sliver of the circle outside the
        // bitmap.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, inner, bitmapPaint);
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centered on its path, so a radius of outer minus half the width keeps
            // the ring between inner and outer.
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a fixed size, such as a ColorDrawable, report -1; the floor of 2 px
        // still gives a bitmap they can fill.
        int w = Math.max(drawable.getIntrinsicWidth(), 2);
        int h = Math.max(drawable.getIntrinsicHeight(), 2);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
