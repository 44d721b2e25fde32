/*
 * Connects the child views of a video comment row to the fields of
 * WeVideoCommentAdapter.ViewHolder. The constructor looks up fourteen views by id in source and
 * casts each to its field's declared class, except the thumb area, which is bound untyped. unbind
 * sets the same fourteen fields back to null. The target is the only state, and unbind clears it
 * before the fields, so a second call throws instead of clearing twice.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bluteam.customview.textview.EllipsisTextView;
import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.textview.ExpandableTextView;

public class WeVideoCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeVideoCommentAdapter.ViewHolder target;

  @UiThread
  public WeVideoCommentAdapter$ViewHolder_ViewBinding(WeVideoCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is absent from source or the view
    // is not of the requested class. A layout that removes or retypes one of these views therefore
    // fails as soon as a row is bound.
    target.mCirImgUserHeader = Utils.findRequiredViewAsType(source, R.id.cir_img_user_header, "field 'mCirImgUserHeader'", CircleImageView.class);
    target.mTxtCommentUserName = Utils.findRequiredViewAsType(source, R.id.txt_comment_user_name, "field 'mTxtCommentUserName'", TextView.class);
    target.mTxtCommentContent = Utils.findRequiredViewAsType(source, R.id.txt_comment_content, "field 'mTxtCommentContent'", ExpandableTextView.class);
    target.mTxtCommentSj = Utils.findRequiredViewAsType(source, R.id.txt_comment_sj, "field 'mTxtCommentSj'", TextView.class);
    target.txmTxtDyCommentReplyContent = Utils.findRequiredViewAsType(source, R.id.txt_dy_comment_reply_content, "field 'txmTxtDyCommentReplyContent'", EllipsisTextView.class);
    target.mTxtDyCommentReplySj = Utils.findRequiredViewAsType(source, R.id.txt_dy_comment_reply_sj, "field 'mTxtDyCommentReplySj'", TextView.class);
    target.mVNewsReply = Utils.findRequiredViewAsType(source, R.id.v_news_reply, "field 'mVNewsReply'", RelativeLayout.class);
    target.mImgPraiseComment = Utils.findRequiredViewAsType(source, R.id.img_praise_comment, "field 'mImgPraiseComment'", ImageView.class);
    target.mTxtPraiseNum = Utils.findRequiredViewAsType(source, R.id.txt_praise_num, "field 'mTxtPraiseNum'", TextView.class);
    target.mTxtDelReply = Utils.findRequiredViewAsType(source, R.id.txt_del_reply, "field 'mTxtDelReply'", TextView.class);
    target.mTxtReplyCount = Utils.findRequiredViewAsType(source, R.id.txt_reply_count, "field 'mTxtReplyCount'", TextView.class);
    target.mTxtDelComment = Utils.findRequiredViewAsType(source, R.id.txt_del_comment, "field 'mTxtDelComment'", TextView.class);
    // The thumb area uses findRequiredView without a cast because its field is a plain View; only
    // its presence is checked.
    target.mVthumComment = Utils.findRequiredView(source, R.id.v_thumb_comment, "field 'mVthumComment'");
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag_wevideo_comment, "field 'mImgSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeVideoCommentAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.mCirImgUserHeader = null;
    target.mTxtCommentUserName = null;
    target.mTxtCommentContent = null;
    target.mTxtCommentSj = null;
    target.txmTxtDyCommentReplyContent = null;
    target.mTxtDyCommentReplySj = null;
    target.mVNewsReply = null;
    target.mImgPraiseComment = null;
    target.mTxtPraiseNum = null;
    target.mTxtDelReply = null;
    target.mTxtReplyCount = null;
    target.mTxtDelComment = null;
    target.mVthumComment = null;
    target.mImgSignFlag = null;
  }
}
