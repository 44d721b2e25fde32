/*
 * Binds the two text views of a MineZhiBoAdapter row holder by looking each one up by id in the
 * inflated row, and clears those holder fields again on unbind.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class MineZhiBoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineZhiBoAdapter.ViewHolder target;

  @UiThread
  public MineZhiBoAdapter$ViewHolder_ViewBinding(MineZhiBoAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is what ButterKnife puts in the error it raises when the id is
    // missing from the row or has another view type.
    target.mTxtZhiboTitle = Utils.findRequiredViewAsType(source, R.id.txt_zhibo_title, "field 'mTxtZhiboTitle'", TextView.class);
    target.mTxtZhiboTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_zhibo_time_value, "field 'mTxtZhiboTimeValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineZhiBoAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtZhiboTitle = null;
    target.mTxtZhiboTimeValue = null;
  }
}
