/*
 * Connects SponsorFragment to its layout. The constructor looks up grid_sponsor_ls as a GridView
 * and assigns it to mGridSponsorLs, and unbind clears that field and the target.
 */
package com.eldario.main.zhibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class SponsorFragment_ViewBinding implements Unbinder {
  private SponsorFragment target;

  @UiThread
  public SponsorFragment_ViewBinding(SponsorFragment target, View source) {
    this.target = target;

    // Throws with a message naming the field if the ID is missing or is not a GridView.
    target.mGridSponsorLs = Utils.findRequiredViewAsType(source, R.id.grid_sponsor_ls, "field 'mGridSponsorLs'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SponsorFragment target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridSponsorLs = null;
  }
}
