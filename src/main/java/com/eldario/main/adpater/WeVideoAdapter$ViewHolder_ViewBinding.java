/*
 * Connects the child views of a video card row to the fields of WeVideoAdapter.ViewHolder. The
 * constructor, reached through ButterKnife.bind in the holder's constructor, looks up six views by
 * id in source and casts each one to its field's type. unbind later sets those fields back to
 * null. The target reference is the only state, and unbind clears it first, so a second unbind
 * throws.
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
import com.eldario.myview.CircleImageView;

public class WeVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeVideoAdapter.ViewHolder target;

  @UiThread
  public WeVideoAdapter$ViewHolder_ViewBinding(WeVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing from source or the view
    // has another class. A layout that drops or retypes one of these views therefore fails at bind
    // time rather than leaving a null field.
    target.mImgWeVideoCover = Utils.findRequiredViewAsType(source, R.id.img_we_video_cover, "field 'mImgWeVideoCover'", ImageView.class);
    target.mCirUserHeader = Utils.findRequiredViewAsType(source, R.id.cir_user_header, "field 'mCirUserHeader'", CircleImageView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
    target.mTxtWeVideoTitle = Utils.findRequiredViewAsType(source, R.id.txt_we_video_title, "field 'mTxtWeVideoTitle'", TextView.class);
    target.mTxtWeVideoPlayNum = Utils.findRequiredViewAsType(source, R.id.txt_we_video_play_num, "field 'mTxtWeVideoPlayNum'", TextView.class);
    target.mTxtWeVideoThumbNum = Utils.findRequiredViewAsType(source, R.id.txt_we_video_thumb_num, "field 'mTxtWeVideoThumbNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeVideoAdapter.ViewHolder target = this.target;
    // A null target means this binding has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgWeVideoCover = null;
    target.mCirUserHeader = null;
    target.mTxtUserName = null;
    target.mTxtWeVideoTitle = null;
    target.mTxtWeVideoPlayNum = null;
    target.mTxtWeVideoThumbNum = null;
  }
}
