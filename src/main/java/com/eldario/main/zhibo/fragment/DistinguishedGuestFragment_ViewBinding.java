/*
 * Connects DistinguishedGuestFragment to its layout. The constructor looks up the ls_guest
 * ListView and assigns it to mLsGuest, and unbind nulls that field and the stored target.
 */
package com.eldario.main.zhibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class DistinguishedGuestFragment_ViewBinding implements Unbinder {
  private DistinguishedGuestFragment target;

  @UiThread
  public DistinguishedGuestFragment_ViewBinding(DistinguishedGuestFragment target, View source) {
    this.target = target;

    // Throws with a message naming the field if the ID is missing or is not a ListView.
    target.mLsGuest = Utils.findRequiredViewAsType(source, R.id.ls_guest, "field 'mLsGuest'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistinguishedGuestFragment target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLsGuest = null;
  }
}
