/*
 * Finds the single chat text view of a ZhiBoChatAdapter row by id and stores it in the holder.
 * unbind nulls it and throws on a second call.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class ZhiBoChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhiBoChatAdapter.ViewHolder target;

  @UiThread
  public ZhiBoChatAdapter$ViewHolder_ViewBinding(ZhiBoChatAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTxtZhiboChat = Utils.findRequiredViewAsType(source, R.id.txt_zhibo_chat, "field 'mTxtZhiboChat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiBoChatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtZhiboChat = null;
  }
}
