/*
 * Fills the nine view fields of a reply row's ViewHolder from an inflated row view, and clears
 * them again on unbind. The constructor looks up each child by its layout id and casts it to the
 * field's type. unbind drops the held target first, then nulls every field so the row's views are
 * released.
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

public class WeDyReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is null once unbind has run, and unbind uses that
   * to detect a second call.
   */
  private WeDyReplyAdapter.ViewHolder target;

  @UiThread
  public WeDyReplyAdapter$ViewHolder_ViewBinding(WeDyReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has a different
    // type; the quoted field name appears in that error message.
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
    WeDyReplyAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding; a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard above already holds if a
    // later step fails.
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
