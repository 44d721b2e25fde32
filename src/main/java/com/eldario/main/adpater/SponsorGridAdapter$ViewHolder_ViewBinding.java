/*
 * Binds the single image view of a SponsorGridAdapter cell holder and sets it to null on unbind.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class SponsorGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SponsorGridAdapter.ViewHolder target;

  @UiThread
  public SponsorGridAdapter$ViewHolder_ViewBinding(SponsorGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImgItemSponsor = Utils.findRequiredViewAsType(source, R.id.img_item_sponsor, "field 'mImgItemSponsor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SponsorGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, because the target was already cleared.
    this.target = null;

    target.mImgItemSponsor = null;
  }
}
