/*
 * Binds each view of a comment list row to the matching field of WeDyCommentsAdapter.ViewHolder,
 * and clears those fields again. The constructor looks up every view by resource id and casts it
 * to the field's declared type, including the custom expandable, ellipsis and circular image
 * views. unbind reverses this once by nulling the same fields; a second call throws.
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

public class WeDyCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; becoming null is how unbind detects that it has already run.
   */
  private WeDyCommentsAdapter.ViewHolder target;

  @UiThread
  public WeDyCommentsAdapter$ViewHolder_ViewBinding(WeDyCommentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail here, so the row layout and
    // the holder's field types must stay in step.
    target.mCirImgUserHeader = Utils.findRequiredViewAsType(source, R.id.cir_img_user_header, "field 'mCirImgUserHeader'", CircleImageView.class);
    target.mTxtCommentUserName = Utils.findRequiredViewAsType(source, R.id.txt_comment_user_name, "field 'mTxtCommentUserName'", TextView.class);
    // The comment body is looked up as the expandable text view; the layout must declare that type
    // under this id.
    target.mTxtCommentContent = Utils.findRequiredViewAsType(source, R.id.txt_comment_content, "field 'mTxtCommentContent'", ExpandableTextView.class);
    target.mTxtCommentSj = Utils.findRequiredViewAsType(source, R.id.txt_comment_sj, "field 'mTxtCommentSj'", TextView.class);
    // The reply preview field keeps its name txmTxtDyCommentReplyContent, and the error text
    // quoted here uses that exact name.
    target.txmTxtDyCommentReplyContent = Utils.findRequiredViewAsType(source, R.id.txt_dy_comment_reply_content, "field 'txmTxtDyCommentReplyContent'", EllipsisTextView.class);
    target.mTxtDyCommentReplySj = Utils.findRequiredViewAsType(source, R.id.txt_dy_comment_reply_sj, "field 'mTxtDyCommentReplySj'", TextView.class);
    // The container of the reply preview is bound as a RelativeLayout, so the layout must use that
    // type under this id.
    target.mVNewsReply = Utils.findRequiredViewAsType(source, R.id.v_news_reply, "field 'mVNewsReply'", RelativeLayout.class);
    target.mImgPraiseComment = Utils.findRequiredViewAsType(source, R.id.img_praise_comment, "field 'mImgPraiseComment'", ImageView.class);
    target.mTxtPraiseNum = Utils.findRequiredViewAsType(source, R.id.txt_praise_num, "field 'mTxtPraiseNum'", TextView.class);
    target.mTxtDelReply = Utils.findRequiredViewAsType(source, R.id.txt_del_reply, "field 'mTxtDelReply'", TextView.class);
    target.mTxtReplyCount = Utils.findRequiredViewAsType(source, R.id.txt_reply_count, "field 'mTxtReplyCount'", TextView.class);
    target.mTxtDelComment = Utils.findRequiredViewAsType(source, R.id.txt_del_comment, "field 'mTxtDelComment'", TextView.class);
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeDyCommentsAdapter.ViewHolder target = this.target;
    // Unbinding twice is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared, so the holder no longer keeps the row's views
    // alive.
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
    target.mImgSignFlag = null;
  }
}
