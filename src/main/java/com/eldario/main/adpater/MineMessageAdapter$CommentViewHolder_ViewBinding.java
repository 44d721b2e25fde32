/*
 * Binds the eight view fields of a comment-row holder to their views inside an inflated row, and
 * clears them again on unbind. The constructor finds each id under source and assigns it to the
 * holder. unbind nulls its holder reference first, so calling it a second time throws instead of
 * clearing twice. Unlike the collect binding, it adds a comment text field and has no content
 * block.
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

public class MineMessageAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private MineMessageAdapter.CommentViewHolder target;

  @UiThread public MineMessageAdapter$CommentViewHolder_ViewBinding(MineMessageAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.mImgMsgHeader = Utils.findRequiredViewAsType(source, R.id.img_msg_header, "field 'mImgMsgHeader'", CircleImageView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
    target.mTxtUserBehavior = Utils.findRequiredViewAsType(source, R.id.txt_user_behavior, "field 'mTxtUserBehavior'", TextView.class);
    // This lookup throws like the others if the comment layout lacks this id, because the field is
    // required.
    target.mTxtCommentContent = Utils.findRequiredViewAsType(source, R.id.txt_comment_content, "field 'mTxtCommentContent'", TextView.class);
    target.mImgMsgIcon = Utils.findRequiredViewAsType(source, R.id.img_msg_icon, "field 'mImgMsgIcon'", ImageView.class);
    target.mTxtImgDesc = Utils.findRequiredViewAsType(source, R.id.txt_img_desc, "field 'mTxtImgDesc'", TextView.class);
    target.mTxtMsgSj = Utils.findRequiredViewAsType(source, R.id.txt_msg_sj, "field 'mTxtMsgSj'", TextView.class);
    target.mImgItemSignFlag = Utils.findRequiredViewAsType(source, R.id.img_item_sign_flag, "field 'mImgItemSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageAdapter.CommentViewHolder target = this.target;
    // This guard makes unbind single-use: once target is null, any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMsgHeader = null;
    target.mTxtUserName = null;
    target.mTxtUserBehavior = null;
    target.mTxtCommentContent = null;
    target.mImgMsgIcon = null;
    target.mTxtImgDesc = null;
    target.mTxtMsgSj = null;
    target.mImgItemSignFlag = null;
  }
}
