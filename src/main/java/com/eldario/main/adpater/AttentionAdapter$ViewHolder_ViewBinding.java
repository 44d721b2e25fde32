/*
 * Wires the five views of one AttentionAdapter row into its ViewHolder fields and later clears
 * them again. The constructor looks up each view by id inside the row's root view and assigns it
 * to the matching holder field. unbind drops both the holder reference and every field, and it
 * works only once.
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

public class AttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private AttentionAdapter.ViewHolder target;

  @UiThread
  public AttentionAdapter$ViewHolder_ViewBinding(AttentionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class; the quoted field
    // name labels the error the library raises when the id is absent or the view has another type.
    target.mImgItemDynamicHeader = Utils.findRequiredViewAsType(source, R.id.img_item_dynamic_header, "field 'mImgItemDynamicHeader'", CircleImageView.class);
    target.mTxtItemDynamicName = Utils.findRequiredViewAsType(source, R.id.txt_item_dynamic_name, "field 'mTxtItemDynamicName'", TextView.class);
    target.mTxtItemDynamicInfo = Utils.findRequiredViewAsType(source, R.id.txt_item_dynamic_info, "field 'mTxtItemDynamicInfo'", TextView.class);
    target.mTxtBtnCance = Utils.findRequiredViewAsType(source, R.id.txt_btn_cance, "field 'mTxtBtnCance'", TextView.class);
    target.mImgItemSignFlag = Utils.findRequiredViewAsType(source, R.id.img_item_sign_flag, "field 'mImgItemSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and fails here instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgItemDynamicHeader = null;
    target.mTxtItemDynamicName = null;
    target.mTxtItemDynamicInfo = null;
    target.mTxtBtnCance = null;
    target.mImgItemSignFlag = null;
  }
}
