/*
 * Connects the views of one reply row to the fields of a CommentReplyAdapter.ViewHolder, and later
 * releases them. The constructor looks up each of the nine views by id in the given row and stores
 * it in the matching holder field. unbind drops the holder reference and sets those same fields
 * back to null, so it belongs after construction and works only once.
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

public class CommentReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentReplyAdapter.ViewHolder target;

  @UiThread
  public CommentReplyAdapter$ViewHolder_ViewBinding(CommentReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another class fails here at bind time,
    // and the quoted text names the field in that failure.
    target.mCirImgHeadReply = Utils.findRequiredViewAsType(source, R.id.cir_img_head_reply, "field 'mCirImgHeadReply'", CircleImageView.class);
    target.mTxtReplyUserName = Utils.findRequiredViewAsType(source, R.id.txt_reply_user_name, "field 'mTxtReplyUserName'", TextView.class);
    target.mTxtReplyDetail = Utils.findRequiredViewAsType(source, R.id.txt_reply_detail, "field 'mTxtReplyDetail'", TextView.class);
    target.mTxtReplySj = Utils.findRequiredViewAsType(source, R.id.txt_reply_sj, "field 'mTxtReplySj'", TextView.class);
    target.mTxtReply = Utils.findRequiredViewAsType(source, R.id.txt_reply, "field 'mTxtReply'", TextView.class);
    target.mTxtDelReply = Utils.findRequiredViewAsType(source, R.id.txt_del_reply, "field 'mTxtDelReply'", TextView.class);
    target.mImgPraiseReply = Utils.findRequiredViewAsType(source, R.id.img_praise_reply, "field 'mImgPraiseReply'", ImageView.class);
    target.mTxtReplyNum = Utils.findRequiredViewAsType(source, R.id.txt_reply_num, "field 'mTxtReplyNum'", TextView.class);
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than passing silently;
    // clearing the reference before the fields is what makes this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCirImgHeadReply = null;
    target.mTxtReplyUserName = null;
    target.mTxtReplyDetail = null;
    target.mTxtReplySj = null;
    target.mTxtReply = null;
    target.mTxtDelReply = null;
    target.mImgPraiseReply = null;
    target.mTxtReplyNum = null;
    target.mImgSignFlag = null;
  }
}
