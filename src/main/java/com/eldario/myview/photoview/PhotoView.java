/*
 * Shows a picture through two matrices. baseMatrix fits the drawable centered into the view and is
 * rebuilt for every new image or size, while suppMatrix holds the user's zoom and pan on top of
 * it. Pinch and double tap scale suppMatrix and drags translate it. Every change goes through
 * applyMatrix, which shifts the picture so it stays centered or edge-to-edge and then shows the
 * product of the two. While zoomed, the parent may not take the touch until the picture reaches an
 * edge.
 */
package com.eldario.myview.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for viewing one picture: fitted to the view, zoomed by pinch (1x to 3x) or double
 * tap, dragged when zoomed, and reporting single taps.
 */
public class PhotoView extends ImageView {
    /**
     * Zoom limits are relative to the fitted size, since getScale reads only suppMatrix.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Fit of the drawable into the view.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan; its X scale is the zoom level.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by getDisplayRect, whose callers get this same object, overwritten on the next call.
     */
    private final RectF displayRect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private PhotoViewCallbacks.OnPhotoTapListener photoTapListener;
    private PhotoViewCallbacks.OnViewTapListener viewTapListener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is called because this class's setScaleType ignores every call.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Zooms in only below 3x and out only above 1x.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > 1f || factor > 1f)) {
                    // Clamps the step so the result stays within 1x to 3x; e.g. at 2.5x a factor
                    // of 1.5 becomes 3 / 2.5 = 1.2.
                    factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pinches also produce scroll events; they are ignored so that zooming does not
                // also pan.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // The distance is the previous position minus the current one, so negating it
                // moves the picture with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // While the picture can still move, the parent (a pager) must not take the drag.
                RectF rect = getDisplayRect();
                // At an edge means the picture cannot move further in the drag direction, within 1
                // px, or there is no drawable; the parent may then take the gesture.
                boolean atEdge = rect == null || (distanceX > 0 && rect.right <= getWidth() + 1) || (distanceX < 0 && rect.left >= -1);
                getParent().requestDisallowInterceptTouchEvent(!atEdge);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles around the tapped point: below 2x it goes to 2x, otherwise back to 1x;
                // e.g. from 3x the factor is 1 / 3.
                float target = getScale() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // A tap on the picture reports fractions of its shown size, e.g. its center gives
                // 0.5 and 0.5; elsewhere the view listener, and failing that a plain click, gets
                // the tap.
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                } else if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                } else {
                    performClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewCallbacks.OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewTapListener(PhotoViewCallbacks.OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Always MATRIX: the fit is computed here.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set a drawable before this class's fields exist.
        if (suppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // Refits the new picture and drops any zoom.
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so it is rebuilt and any zoom is lost.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // At first touch the parent may intercept only when the picture is not zoomed;
            // onScroll updates this as edges are reached.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        // Both detectors see every event, and all events are consumed once a drawable is set.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only the X scale is read; it equals the zoom because suppMatrix is only ever scaled
        // uniformly and translated.
        return values[Matrix.MSCALE_X];
    }

    private void resetMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        suppMatrix.reset();
        baseMatrix.reset();
        // Without a drawable, a laid-out size or a positive intrinsic size, baseMatrix stays
        // identity.
        if (drawable != null && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // CENTER scales uniformly to fit and centers; e.g. 2000x1000 in a 1000x1000 view
            // scales by 0.5 and shifts down 250 px.
            baseMatrix.setRectToRect(src, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the intrinsic bounds through base then supp, giving where the picture is drawn in
        // view coordinates.
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** Keeps the picture inside the view (centered where smaller), then shows it. */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            if (rect.width() <= getWidth()) {
                // Narrower than the view, so it is centered; e.g. width 500 in 1000 at left 100
                // gives dx = 250 - 100 = 150.
                dx = (getWidth() - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                // Wider than the view, so a gap at the left or right edge is closed.
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction is folded into suppMatrix so that later gestures start from the
            // adjusted position.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        setImageMatrix(drawMatrix);
    }
}
