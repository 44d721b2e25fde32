/*
 * Callback types that PhotoView reports single taps through: one gives the tap as fractions of the
 * picture's size, the other as pixel positions in the view.
 */
package com.eldario.myview.photoview;

import android.view.View;

/**
 * Tap callbacks of {@link PhotoView}.
 */
public interface PhotoViewCallbacks {

    /** A single tap on the picture; x and y are fractions (0..1) of the picture's width and height. */
    interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /** A single tap anywhere on the view; x and y are view coordinates in pixels. */
    interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
