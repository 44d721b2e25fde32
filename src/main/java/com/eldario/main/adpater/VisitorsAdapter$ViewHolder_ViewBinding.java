/*
 * Binds each view of a visitor list row to the matching field of VisitorsAdapter.ViewHolder, and
 * clears those fields again. The constructor looks up every view in the row by resource id and
 * casts it to the field's type. unbind nulls the same fields and works only once per binding
 * object.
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

public class VisitorsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, and that null is what marks the binding as already
   * cleared.
   */
  private VisitorsAdapter.ViewHolder target;

  @UiThread
  public VisitorsAdapter$ViewHolder_ViewBinding(VisitorsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or the view has another type, so a
    // layout change is reported at bind time and not later at first use.
    target.mTxtItemVisitorSj = Utils.findRequiredViewAsType(source, R.id.txt_item_visitor_sj, "field 'mTxtItemVisitorSj'", TextView.class);
    target.mImgItemVisitorHeader = Utils.findRequiredViewAsType(source, R.id.img_item_visitor_header, "field 'mImgItemVisitorHeader'", CircleImageView.class);
    target.mTxtItemVisitorName = Utils.findRequiredViewAsType(source, R.id.txt_item_visitor_name, "field 'mTxtItemVisitorName'", TextView.class);
    target.mTxtItemVisitorInfo = Utils.findRequiredViewAsType(source, R.id.txt_item_visitor_info, "field 'mTxtItemVisitorInfo'", TextView.class);
    target.mVisitorHeader = Utils.findRequiredView(source, R.id.v_visitor_header, "field 'mVisitorHeader'");
    target.mVisitorLine = Utils.findRequiredView(source, R.id.v_visitors_line, "field 'mVisitorLine'");
    target.mImgItemSignFlag = Utils.findRequiredViewAsType(source, R.id.img_item_sign_flag, "field 'mImgItemSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorsAdapter.ViewHolder target = this.target;
    // A second unbind on the same object throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared here, so the holder keeps no view references
    // after unbinding.
    target.mTxtItemVisitorSj = null;
    target.mImgItemVisitorHeader = null;
    target.mTxtItemVisitorName = null;
    target.mTxtItemVisitorInfo = null;
    target.mVisitorHeader = null;
    target.mVisitorLine = null;
    target.mImgItemSignFlag = null;
  }
}
