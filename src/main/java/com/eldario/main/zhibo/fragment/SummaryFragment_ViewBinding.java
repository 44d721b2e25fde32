/*
 * Wires the two text views of SummaryFragment to their layout IDs and sets those fields back to
 * null on unbind.
 */
package com.eldario.main.zhibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class SummaryFragment_ViewBinding implements Unbinder {
  private SummaryFragment target;

  @UiThread
  public SummaryFragment_ViewBinding(SummaryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the inflated view or is not a
    // TextView; the quoted string names the field in that error.
    target.mTxtSummaryTitle = Utils.findRequiredViewAsType(source, R.id.txt_summary_title, "field 'mTxtSummaryTitle'", TextView.class);
    target.mTxtZhiboSummary = Utils.findRequiredViewAsType(source, R.id.txt_zhibo_summary, "field 'mTxtZhiboSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryFragment target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSummaryTitle = null;
    target.mTxtZhiboSummary = null;
  }
}
