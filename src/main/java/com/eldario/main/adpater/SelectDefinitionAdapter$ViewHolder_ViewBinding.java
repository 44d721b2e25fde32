/*
 * Binds the single name text view of a SelectDefinitionAdapter row holder and sets it to null on
 * unbind.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class SelectDefinitionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectDefinitionAdapter.ViewHolder target;

  @UiThread
  public SelectDefinitionAdapter$ViewHolder_ViewBinding(SelectDefinitionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTxtSelectDefinition = Utils.findRequiredViewAsType(source, R.id.txt_select_definition, "field 'mTxtSelectDefinition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDefinitionAdapter.ViewHolder target = this.target;
    // Unbinding a second time throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSelectDefinition = null;
  }
}
