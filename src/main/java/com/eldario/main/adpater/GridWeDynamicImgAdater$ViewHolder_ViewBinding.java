/*
 * Copies the single picture view of one grid cell into a GridWeDynamicImgAdater.ViewHolder, and
 * clears it again on unbind.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class GridWeDynamicImgAdater$ViewHolder_ViewBinding implements Unbinder {
    private GridWeDynamicImgAdater.ViewHolder target;

    @UiThread
    public GridWeDynamicImgAdater$ViewHolder_ViewBinding(GridWeDynamicImgAdater.ViewHolder target, View source) {
        this.target = target;

        target.mImgGrid = Utils.findRequiredViewAsType(source, R.id.img_grid, "field 'mImgGrid'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridWeDynamicImgAdater.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line, target is null, so a repeated unbind throws rather than touching the
        // holder again.
        this.target = null;

        target.mImgGrid = null;
    }
}
