/*
 * Binds the seven view fields of a video-row holder to their views inside an inflated row, and
 * clears them on unbind. The constructor looks up each id under source, including a dedicated time
 * field and a cover image. unbind releases the holder first, so a repeated call throws rather than
 * nulling fields twice.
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

public class MineMessageAdapter$WeVideoViewHolder_ViewBinding implements Unbinder {
  private MineMessageAdapter.WeVideoViewHolder target;

  @UiThread public MineMessageAdapter$WeVideoViewHolder_ViewBinding(MineMessageAdapter.WeVideoViewHolder target,
      View source) {
    this.target = target;

    target.mImgMsgHeader = Utils.findRequiredViewAsType(source, R.id.img_msg_header, "field 'mImgMsgHeader'", CircleImageView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
    target.mTxtUserBehavior = Utils.findRequiredViewAsType(source, R.id.txt_user_behavior, "field 'mTxtUserBehavior'", TextView.class);
    target.mTxtCommentContent = Utils.findRequiredViewAsType(source, R.id.txt_comment_content, "field 'mTxtCommentContent'", TextView.class);
    // The video layout uses its own time id rather than the txt_msg_sj id shared by the other row
    // kinds.
    target.mTxtWeVideoMsgSj = Utils.findRequiredViewAsType(source, R.id.txt_we_video_msg_sj, "field 'mTxtWeVideoMsgSj'", TextView.class);
    target.mImgWeVideoCover = Utils.findRequiredViewAsType(source, R.id.img_we_video_cover, "field 'mImgWeVideoCover'", ImageView.class);
    target.mImgItemSignFlag = Utils.findRequiredViewAsType(source, R.id.img_item_sign_flag, "field 'mImgItemSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageAdapter.WeVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMsgHeader = null;
    target.mTxtUserName = null;
    target.mTxtUserBehavior = null;
    target.mTxtCommentContent = null;
    target.mTxtWeVideoMsgSj = null;
    target.mImgWeVideoCover = null;
    target.mImgItemSignFlag = null;
  }
}
