/*
 * Shows an image fetched by URL inline in a TextView. The span starts with a bundled default
 * header drawable, and getDrawable asks Glide for the bitmap. When the bitmap arrives, it is
 * scaled to 36 px wide and set by reflection into ImageSpan's private drawable field. The TextView
 * then re-sets its own text, so the span is measured and drawn again with the new image. The
 * loaded flag stops further requests once the swap has succeeded.
 */
package com.eldario.myview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.eldario.main.R;

import java.lang.reflect.Field;

public class UrlImageSpan extends ImageSpan {
    private TextView textView;
    private String url;
    private boolean loaded;


    public UrlImageSpan(Context context, String url, TextView textView) {
        // Until the download finishes, the span shows this resource drawable.
        super(context, R.drawable.ic_default_header);
        this.url = url;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable() {
        // loaded is set only inside the callback, so every getDrawable call made before the first
        // bitmap arrives starts another Glide request.
        if (!loaded) {
            Glide.with(textView.getContext())
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .transform(new SpanBitmapTransformation(textView.getContext()))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                            Resources resources = textView.getContext().getResources();
                            // 36 is the target width in pixels; the height follows the bitmap's
                            // aspect ratio.
                            bitmap = scaleBitmap(bitmap, 36);
                            BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            try {
                                // Swap the loaded image into the span and clear the cached drawable reference
                                Field field_mDrawable = ImageSpan.class.getDeclaredField("mDrawable");
                                field_mDrawable.setAccessible(true);
                                field_mDrawable.set(UrlImageSpan.this, drawable);

                                // DynamicDrawableSpan's getSize and draw use a drawable cached in
                                // mDrawableRef; clearing it makes them call getDrawable again and
                                // pick up the new mDrawable.
                                Field field_mDrawableRef = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                                field_mDrawableRef.setAccessible(true);
                                field_mDrawableRef.set(UrlImageSpan.this, null);

                                loaded = true;
                                // Re-setting the same text makes the TextView lay out its spans
                                // again, so the new image size is used.
                                textView.setText(textView.getText());

                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        return super.getDrawable();
    }

    /**
     * 按目标宽度等比缩放图片
     *
     * @param origin 原图片
     * @param ratio  目标宽度
     * @return 新的bitmap
     */
    public static Bitmap scaleBitmap(@NonNull Bitmap origin, int ratio) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        // Example: a 72×96 bitmap with ratio 36 gives scale 0.5 and a 36×48 result; a bitmap
        // narrower than ratio is enlarged instead.
        float scale = (float) ratio / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }
}
