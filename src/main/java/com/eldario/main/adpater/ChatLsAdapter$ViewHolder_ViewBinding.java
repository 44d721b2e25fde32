/*
 * Binds the two views of a ChatLsAdapter row, the chat text and the circular header image, into
 * its ViewHolder, and clears them again on unbind. Each lookup fails if its id is missing or the
 * view has another type. unbind works once, since a second call finds target null and throws.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;

public class ChatLsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatLsAdapter.ViewHolder target;

  @UiThread
  public ChatLsAdapter$ViewHolder_ViewBinding(ChatLsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTxtItemChat = Utils.findRequiredViewAsType(source, R.id.txt_item_chat, "field 'mTxtItemChat'", TextView.class);
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.cimg_chat_header, "field 'mCircleImageView'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatLsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtItemChat = null;
    target.mCircleImageView = null;
  }
}
