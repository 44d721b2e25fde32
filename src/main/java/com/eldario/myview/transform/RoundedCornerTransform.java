/*
 * A Glide bitmap transformation that copies an image into a same-sized ARGB_8888 bitmap, drawing
 * it only inside a rectangle whose chosen corners are rounded with one radius. The constructors
 * turn a dp radius into pixels and set which corners are rounded. transform hands off to
 * drawRoundedCorners, which fills a path from createRoundedRectPath using a shader over the
 * source. getId gives Glide a cache key that changes with the radius and the flags.
 */
package com.eldario.myview.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Radius and corner flags are kept per instance, so each transform draws with its own settings.
 */
public class RoundedCornerTransform extends BitmapTransformation {
    private float radius = 0f;
    private static float[] radii;

    private boolean roundTopLeft = true;
    private boolean roundBottomLeft = true;
    private boolean roundTopRight = true;
    private boolean roundBottomRight = true;


    /**
     * 默认都是圆角
     */
    public RoundedCornerTransform(Context context) {
        this(context, 4);
    }

    /**
     * Density comes from the system display metrics, not from the passed context.
     */
    public RoundedCornerTransform(Context context, int dp) {
        super(context);
        //屏幕像素密度
        float densityM = Resources.getSystem().getDisplayMetrics().density;
        // Radius is kept in pixels, e.g. 4 dp at density 3.0 gives 12 px. This constructor leaves
        // the corner flags at their defaults.
        radius = dp * densityM;
    }

    /**
     * Flags arrive as top-left, bottom-left, top-right, bottom-right, which differs from the
     * parameter order of createRoundedRectPath.
     */
    public RoundedCornerTransform(Context context, int dp, boolean topLeft, boolean bottomLeft, boolean topRight, boolean bottomRight) {
        super(context);
        //屏幕像素密度
        float densityM = Resources.getSystem().getDisplayMetrics().density;
        radius = dp * densityM;
        roundBottomLeft = bottomLeft;
        roundBottomRight = bottomRight;
        roundTopLeft = topLeft;
        roundTopRight = topRight;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result keeps the source bitmap's size rather
        // than the requested one.
        return drawRoundedCorners(pool, toTransform);
    }

    private Bitmap drawRoundedCorners(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;
        // A pooled bitmap of matching size and config is reused when Glide has one; otherwise a
        // new one is allocated.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();//画笔
        //画笔着色器
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);//抗锯齿
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        //自定义圆角
        Path path = createRoundedRectPath(roundTopLeft, roundBottomLeft, roundBottomRight, roundTopRight, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawPath(path, paint);
        return result;
    }

    /**
     * @param topLeft     左上角是否圆角
     * @param bottomLeft  左下角是否圆角
     * @param bottomRight 右下角是否圆角
     * @param topRight    右上角是否圆角
     * @param width       长度
     * @param height      高度
     * @return 圆角矩形路径
     */
    private Path createRoundedRectPath(boolean topLeft, boolean bottomLeft, boolean bottomRight, boolean topRight, int width, int height) {
        // Traces clockwise from (0, radius) on the left edge. A rounded corner is a quarter arc
        // inside a 2r x 2r square at that corner. A square corner runs out to the corner point and
        // back in by radius along the next edge, so both branches leave the pen at the same spot
        // for the next straight edge.
        Path mPath2 = new Path();
        float x = 0;
        float y = 0;
        mPath2.moveTo(x, y + radius);
        //top left
        if (topLeft) {
            // Arc angles run clockwise from the positive x axis because y points down; 180 is the
            // oval's left point, and a 90 sweep ends at its top, (radius, 0).
            mPath2.arcTo(new RectF(x, y, x + radius * 2, y + radius * 2), 180, 90);
        } else {
            mPath2.lineTo(x, y);
            mPath2.lineTo(x + radius, y);
        }
        //top right
        mPath2.lineTo(x + width - radius, y);
        if (topRight) {
            mPath2.arcTo(new RectF(x + width - 2 * radius, y, x + width, y + radius * 2), -90, 90);
        } else {

            mPath2.lineTo(x + width, y);
            mPath2.lineTo(x + width, y + radius);
        }
        //right bottom
        mPath2.lineTo(x + width, y + height - radius);
        if (bottomRight) {
            // Starting at 0, the oval's right point, and sweeping 90 ends at its bottom, (width -
            // radius, height).
            mPath2.arcTo(new RectF(x + width - 2 * radius, y + height - 2 * radius, x + width, y + height), 0, 90);
        } else {
            mPath2.lineTo(x + width, y + height);
            mPath2.lineTo(x + width - radius, y + height);
        }
        //left bottom
        mPath2.lineTo(x + radius, y + height);
        if (bottomLeft) {
            mPath2.arcTo(new RectF(x, y + height - radius * 2, x + radius * 2, y + height), 90, 90);
        } else {
            mPath2.lineTo(x, y + height);
            mPath2.lineTo(x, y + height - radius);
        }
        mPath2.close();
        return mPath2;
    }

    /**
     * Transforms with equal ids share Glide's cached results, so radii of 11.6 px and 12.4 px,
     * which both round to 12, produce the same key.
     */
    @Override
    public String getId() {
        // The id covers the radius, rounded to whole pixels, and the four corner flags.
        return getClass().getName() + Math.round(radius) + roundTopLeft + roundBottomLeft + roundTopRight + roundBottomRight;
    }
}
