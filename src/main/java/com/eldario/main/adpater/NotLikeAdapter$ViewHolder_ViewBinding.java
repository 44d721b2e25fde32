/*
 * Binds the title text, the button text and the whole-row view of a NotLikeAdapter holder from a
 * row layout, and sets all three to null on unbind.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class NotLikeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotLikeAdapter.ViewHolder target;

  @UiThread
  public NotLikeAdapter$ViewHolder_ViewBinding(NotLikeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTxtRecommendTitle = Utils.findRequiredViewAsType(source, R.id.txt_not_like_title, "field 'mTxtRecommendTitle'", TextView.class);
    target.mTxtNotLikeBtn = Utils.findRequiredViewAsType(source, R.id.txt_not_like_button, "field 'mTxtNotLikeBtn'", TextView.class);
    // The row field is declared as a plain View, so no type check is done here, unlike the two
    // TextView lookups above.
    target.mItemNotLike = Utils.findRequiredView(source, R.id.v_item_not_like, "field 'mItemNotLike'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotLikeAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtRecommendTitle = null;
    target.mTxtNotLikeBtn = null;
    target.mItemNotLike = null;
  }
}
