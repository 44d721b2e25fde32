/*
 * Copies the picture view and the delete/add icon of one grid cell into a
 * GridLocalImgAdapter.ViewHolder, and clears them again on unbind. Lookups go by id and must find
 * views of the stated types.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class GridLocalImgAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GridLocalImgAdapter.ViewHolder target;

    @UiThread
    public GridLocalImgAdapter$ViewHolder_ViewBinding(GridLocalImgAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mImgGrid = Utils.findRequiredViewAsType(source, R.id.img_grid, "field 'mImgGrid'", ImageView.class);
        target.mImgDeleteAdd = Utils.findRequiredViewAsType(source, R.id.img_delete_add, "field 'mImgDeleteAdd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridLocalImgAdapter.ViewHolder target = this.target;
        // Nulling target before clearing the fields means a second unbind throws here instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgGrid = null;
        target.mImgDeleteAdd = null;
    }
}
