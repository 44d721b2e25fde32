/*
 * Looks up each view of a reply row by resource id and stores it in the matching field of a
 * WeVideoReplyAdapter.ViewHolder, then clears those fields again on unbind. The constructor does
 * every lookup at once. After that, unbind may run only once, because the first call drops the
 * target and a second call throws.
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

public class WeVideoReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeVideoReplyAdapter.ViewHolder target;

  @UiThread
  public WeVideoReplyAdapter$ViewHolder_ViewBinding(WeVideoReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing from the
    // inflated row or the view has another class. A layout change therefore fails at bind time
    // rather than as a later null.
    target.mCirImgHeadReply = Utils.findRequiredViewAsType(source, R.id.cir_img_head_reply, "field 'mCirImgHeadReply'", CircleImageView.class);
    target.mTxtReplyUserName = Utils.findRequiredViewAsType(source, R.id.txt_reply_user_name, "field 'mTxtReplyUserName'", TextView.class);
    target.mTxtReplyDetail = Utils.findRequiredViewAsType(source, R.id.txt_reply_detail, "field 'mTxtReplyDetail'", TextView.class);
    target.mTxtReplySj = Utils.findRequiredViewAsType(source, R.id.txt_reply_sj, "field 'mTxtReplySj'", TextView.class);
    target.mTxtReply = Utils.findRequiredViewAsType(source, R.id.txt_reply, "field 'mTxtReply'", TextView.class);
    target.mTxtDelReply = Utils.findRequiredViewAsType(source, R.id.txt_del_reply, "field 'mTxtDelReply'", TextView.class);
    target.mImgPraiseReply = Utils.findRequiredViewAsType(source, R.id.img_praise_reply, "field 'mImgPraiseReply'", ImageView.class);
    target.mTxtReplyNum = Utils.findRequiredViewAsType(source, R.id.txt_reply_num, "field 'mTxtReplyNum'", TextView.class);
    // The thumb area is fetched without a type check because the holder field is a plain View; the
    // adapter only attaches a click listener to it.
    target.mThumbCommentReply = Utils.findRequiredView(source, R.id.v_thumb_comment_reply, "field 'mThumbCommentReply'");
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeVideoReplyAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // running twice.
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
    target.mThumbCommentReply = null;
    target.mImgSignFlag = null;
  }
}
