/*
 * Binds the header text, header container, area name text and divider of a SelectAreaAdapter row
 * holder, and clears all four on unbind.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class SelectAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectAreaAdapter.ViewHolder target;

  @UiThread
  public SelectAreaAdapter$ViewHolder_ViewBinding(SelectAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTxtStickName = Utils.findRequiredViewAsType(source, R.id.txt_stick_name, "field 'mTxtStickName'", TextView.class);
    // The header container must really be a RelativeLayout in the row layout, or this typed lookup
    // fails.
    target.mVStick = Utils.findRequiredViewAsType(source, R.id.v_stick, "field 'mVStick'", RelativeLayout.class);
    target.mTxtCityName = Utils.findRequiredViewAsType(source, R.id.txt_city_name, "field 'mTxtCityName'", TextView.class);
    // The divider is taken as a plain View, so no type check applies to it.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaAdapter.ViewHolder target = this.target;
    // Calling unbind again throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtStickName = null;
    target.mVStick = null;
    target.mTxtCityName = null;
    target.mVLine = null;
  }
}
