/*
 * Copies the four child views of one inflated fans-list row into the fields of a
 * FansLsAdapter.ViewHolder, and clears those fields again on unbind. The constructor looks up each
 * view by id from the row, and unbind sets the same four fields to null.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;

public class FansLsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FansLsAdapter.ViewHolder target;

    @UiThread
    public FansLsAdapter$ViewHolder_ViewBinding(FansLsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the row has no view with this id, or if
        // the view is not the given type. The quoted field name appears in that error message.
        target.mImgItemFansHeader = Utils.findRequiredViewAsType(source, R.id.img_item_fans_header, "field 'mImgItemFansHeader'", CircleImageView.class);
        target.mTxtItemFansName = Utils.findRequiredViewAsType(source, R.id.txt_item_fans_name, "field 'mTxtItemFansName'", TextView.class);
        target.mTxtItemFansInfo = Utils.findRequiredViewAsType(source, R.id.txt_item_fans_info, "field 'mTxtItemFansInfo'", TextView.class);
        target.mImgItemSignFlag = Utils.findRequiredViewAsType(source, R.id.img_item_sign_flag, "field 'mImgItemSignFlag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansLsAdapter.ViewHolder target = this.target;
        // Clearing target first makes this binding single-use. A second unbind call finds null
        // here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgItemFansHeader = null;
        target.mTxtItemFansName = null;
        target.mTxtItemFansInfo = null;
        target.mImgItemSignFlag = null;
    }
}
