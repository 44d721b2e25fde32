/*
 * Draws progress with no drawing code of its own: setLayerProgress finds one layer of the
 * background layer list by id and sets its level, which a clip-type layer turns into how much of
 * it shows.
 */
package com.baidu.soleagencysdk.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress bar drawn by its background, a layer list whose layers are clipped by level: each
 * layer, found by its id, shows progress out of 10000.
 */
public class LayerProgressbar extends View {

    public LayerProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayerProgress(int layerId, int progress) {
        Drawable background = getBackground();
        // When the background is not a layer list or has no layer with that id, the call does
        // nothing.
        if (background instanceof LayerDrawable) {
            Drawable layer = ((LayerDrawable) background).findDrawableByLayerId(layerId);
            if (layer != null) {
                // Drawable levels run from 0 to 10000, so 5000 shows half of a clipped layer;
                // invalidate() redraws the view with the new level.
                layer.setLevel(progress);
                invalidate();
            }
        }
    }
}
