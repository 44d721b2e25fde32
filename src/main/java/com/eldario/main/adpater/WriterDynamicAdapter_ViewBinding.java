/*
 * Finds txt_name in the given view and assigns it to the adapter's own txtName field, then nulls
 * that field on unbind. Because target is cleared first, a second unbind throws.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class WriterDynamicAdapter_ViewBinding implements Unbinder {
  private WriterDynamicAdapter target;

  @UiThread
  public WriterDynamicAdapter_ViewBinding(WriterDynamicAdapter target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriterDynamicAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
  }
}
