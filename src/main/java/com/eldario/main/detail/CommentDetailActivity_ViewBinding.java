/*
 * Connects CommentDetailActivity's annotated fields to the views in its layout and routes five
 * views' clicks to onViewClicked. The constructors look up each view by id and assign it to the
 * target, and unbind later clears those fields and listeners. The clickable views are also kept in
 * fields of their own, so unbind can remove their listeners after the target's fields are nulled.
 * unbind may run only once, because a second call throws.
 */
package com.eldario.main.detail;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.CustomScrollView;
import com.eldario.myview.listview.NoScrollListView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null in unbind, which is how a repeated unbind is detected.
   */
  private CommentDetailActivity target;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window.
   */
  @android.support.annotation.UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @android.support.annotation.UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so its listener can be set and its reference saved.
    View view;
    // findRequiredView fails with the given description when the id is absent, and castView checks
    // the view's type. Either way, a layout mismatch shows up here rather than at first use.
    target.mImgCommonHeaderLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'"), R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
    this.headerLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. Otherwise it forwards the click to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtCommonHeader = Utils.findRequiredViewAsType(source, R.id.txt_common_header, "field 'mTxtCommonHeader'", TextView.class);
    target.mCirImgHeadComment = Utils.findRequiredViewAsType(source, R.id.cir_img_head_comment, "field 'mCirImgHeadComment'", CircleImageView.class);
    target.mTxtCommentUserName = Utils.findRequiredViewAsType(source, R.id.txt_comment_user_name, "field 'mTxtCommentUserName'", TextView.class);
    target.mImgPraiseComment = Utils.castView(view = Utils.findRequiredView(source, R.id.img_praise_comment, "field 'mImgPraiseComment' and method 'onViewClicked'"), R.id.img_praise_comment, "field 'mImgPraiseComment'", ImageView.class);
    this.praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'mTxtCommentNum'", TextView.class);
    target.mTxtCommentDetail = Utils.findRequiredViewAsType(source, R.id.txt_comment_detail, "field 'mTxtCommentDetail'", TextView.class);
    target.mTxtCommentSj = Utils.findRequiredViewAsType(source, R.id.txt_comment_sj, "field 'mTxtCommentSj'", TextView.class);
    // This view is bound as a plain View, so the target field and the saved reference are the same
    // object.
    target.mVCommentStaticReply = Utils.findRequiredView(source, R.id.v_comment_static_reply, "field 'mVCommentStaticReply' and method 'onViewClicked'");
    this.staticReplyView = target.mVCommentStaticReply;
    target.mVCommentStaticReply.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVPostReply = Utils.findRequiredView(source, R.id.v_post_reply, "field 'mVPostReply'");
    target.mEdtReplyContent = Utils.findRequiredViewAsType(source, R.id.edit_reply_content, "field 'mEdtReplyContent'", EditText.class);
    target.mLsCommentReplys = Utils.findRequiredViewAsType(source, R.id.ls_comment_replys, "field 'mLsCommentReplys'", NoScrollListView.class);
    target.mVScCommentDetail = Utils.findRequiredViewAsType(source, R.id.v_sc_comment_detail, "field 'mVScCommentDetail'", CustomScrollView.class);
    target.mVLoadMoreComment = Utils.findRequiredView(source, R.id.v_load_more_comment, "field 'mVLoadMoreComment'");
    target.mVEmptyCommentData = Utils.castView(view = Utils.findRequiredView(source, R.id.v_empty_comment_data, "field 'mVEmptyCommentData' and method 'onViewClicked'"), R.id.v_empty_comment_data, "field 'mVEmptyCommentData'", RelativeLayout.class);
    this.emptyDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVNomoreData = Utils.findRequiredViewAsType(source, R.id.v_nomore_data, "field 'mVNomoreData'", RelativeLayout.class);
    target.mTxtCommentDetailReplyNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_detail_reply, "field 'mTxtCommentDetailReplyNum'", TextView.class);
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
    // txt_post_reply has only a click handler and no field on the target, so this saved reference
    // is the only way to clear its listener.
    view = Utils.findRequiredView(source, R.id.txt_post_reply, "method 'onViewClicked'");
    this.postReplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the target's view fields, then removes the five click listeners through the saved
   * references, which stay valid after the target's fields are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCommonHeaderLeft = null;
    target.mTxtCommonHeader = null;
    target.mCirImgHeadComment = null;
    target.mTxtCommentUserName = null;
    target.mImgPraiseComment = null;
    target.mTxtCommentNum = null;
    target.mTxtCommentDetail = null;
    target.mTxtCommentSj = null;
    target.mVCommentStaticReply = null;
    target.mVPostReply = null;
    target.mEdtReplyContent = null;
    target.mLsCommentReplys = null;
    target.mVScCommentDetail = null;
    target.mVLoadMoreComment = null;
    target.mVEmptyCommentData = null;
    target.mVNomoreData = null;
    target.mTxtCommentDetailReplyNum = null;
    target.mImgSignFlag = null;

    this.headerLeftView.setOnClickListener(null);
    this.headerLeftView = null;
    this.praiseView.setOnClickListener(null);
    this.praiseView = null;
    this.staticReplyView.setOnClickListener(null);
    this.staticReplyView = null;
    this.emptyDataView.setOnClickListener(null);
    this.emptyDataView = null;
    this.postReplyClickView.setOnClickListener(null);
    this.postReplyClickView = null;
  }

  /**
   * Clickable views saved by the constructor for unbind; each is set to null once its listener is
   * removed.
   */
  private View headerLeftView;
  private View praiseView;
  private View staticReplyView;
  private View emptyDataView;
  private View postReplyClickView;
}
