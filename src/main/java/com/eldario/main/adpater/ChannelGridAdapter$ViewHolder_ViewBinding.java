/*
 * Binds the two views of a ChannelGridAdapter cell, the add icon and the channel-name text, into
 * its ViewHolder, and clears them on unbind. Each lookup fails if its id is missing or the view
 * has another type. unbind works once, since a second call finds target null and throws.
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

public class ChannelGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelGridAdapter.ViewHolder target;

  @UiThread
  public ChannelGridAdapter$ViewHolder_ViewBinding(ChannelGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImgAddChannel = Utils.findRequiredViewAsType(source, R.id.img_add_channel, "field 'mImgAddChannel'", ImageView.class);
    target.mTxtChannelMgValue = Utils.findRequiredViewAsType(source, R.id.txt_channel_mg_value, "field 'mTxtChannelMgValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAddChannel = null;
    target.mTxtChannelMgValue = null;
  }
}
