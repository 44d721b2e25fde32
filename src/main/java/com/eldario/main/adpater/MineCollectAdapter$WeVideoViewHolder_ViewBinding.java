/*
 * Connects a WeVideoViewHolder to the views of an inflated video row and later releases them. The
 * constructor stores the holder, then finds each resource id inside source and assigns it to the
 * matching field, casting to the field's widget type. unbind clears the stored holder and then
 * nulls the same fields. The two calls pair up: bind once on construction, unbind at most once
 * afterward.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.textview.ExpandableTextView;

/**
 * Implements Unbinder, so one call on this object releases every view reference the constructor
 * gave the holder.
 */
public class MineCollectAdapter$WeVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null until unbind, and null afterward marks the bindings as
   * cleared.
   */
  private MineCollectAdapter.WeVideoViewHolder target;

  @UiThread
  public MineCollectAdapter$WeVideoViewHolder_ViewBinding(MineCollectAdapter.WeVideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if its id is missing from source. A
    // typed lookup also fails if the widget is not of the class given, so the layout and the
    // holder's field types must agree.
    target.mViewCheck = Utils.findRequiredView(source, R.id.v_check_status, "field 'mViewCheck'");
    target.mImgCheckStatus = Utils.findRequiredViewAsType(source, R.id.img_check_status, "field 'mImgCheckStatus'", ImageView.class);
    target.mImgCirleHeader = Utils.findRequiredViewAsType(source, R.id.img_cirle_header, "field 'mImgCirleHeader'", CircleImageView.class);
    target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'mTxtWriterName'", TextView.class);
    target.mTxtDynamicSj = Utils.findRequiredViewAsType(source, R.id.txt_dynamic_sj, "field 'mTxtDynamicSj'", TextView.class);
    target.mPtnTopAttention = Utils.findRequiredViewAsType(source, R.id.ptn_top_attention, "field 'mPtnTopAttention'", ProgressButton.class);
    target.mTxtWeDynamicContent = Utils.findRequiredViewAsType(source, R.id.txt_we_dynamic_content, "field 'mTxtWeDynamicContent'", ExpandableTextView.class);
    target.mImgDynamicCover = Utils.findRequiredViewAsType(source, R.id.img_dynamic_cover, "field 'mImgDynamicCover'", ImageView.class);
    target.mTxtItemWeVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_item_we_video_duration, "field 'mTxtItemWeVideoDuration'", TextView.class);
    target.mVWeVideoParent = Utils.findRequiredViewAsType(source, R.id.v_we_video_parent, "field 'mVWeVideoParent'", FrameLayout.class);
    target.mImgDynamicDz = Utils.findRequiredViewAsType(source, R.id.img_dynamic_dz, "field 'mImgDynamicDz'", ImageView.class);
    target.mTxtThumbNum = Utils.findRequiredViewAsType(source, R.id.txt_thumb_num, "field 'mTxtThumbNum'", TextView.class);
    // Here the thumb and share areas are cast to RelativeLayout, so the layout must declare those
    // ids as RelativeLayout or a subclass.
    target.mVThumbWedynamic = Utils.findRequiredViewAsType(source, R.id.v_thumb_wedynamic, "field 'mVThumbWedynamic'", RelativeLayout.class);
    target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'mTxtCommentNum'", TextView.class);
    target.mTxtShareNum = Utils.findRequiredViewAsType(source, R.id.txt_share_num, "field 'mTxtShareNum'", TextView.class);
    target.mVShareDynamic = Utils.findRequiredViewAsType(source, R.id.v_share_dynamic, "field 'mVShareDynamic'", RelativeLayout.class);
    // The field mCollectComment is bound to the v_read_history_comment id, so the layout must
    // contain that id.
    target.mCollectComment = Utils.findRequiredView(source, R.id.v_read_history_comment, "field 'mCollectComment'");
    target.mImgItemSignFlag = Utils.findRequiredViewAsType(source, R.id.img_item_sign_flag, "field 'mImgItemSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectAdapter.WeVideoViewHolder target = this.target;
    // Reached on a second unbind because the first one nulled target. The local copy keeps the
    // holder reachable for the null-outs below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views, so a holder kept alive
    // elsewhere no longer pins the view tree.
    target.mViewCheck = null;
    target.mImgCheckStatus = null;
    target.mImgCirleHeader = null;
    target.mTxtWriterName = null;
    target.mTxtDynamicSj = null;
    target.mPtnTopAttention = null;
    target.mTxtWeDynamicContent = null;
    target.mImgDynamicCover = null;
    target.mTxtItemWeVideoDuration = null;
    target.mVWeVideoParent = null;
    target.mImgDynamicDz = null;
    target.mTxtThumbNum = null;
    target.mVThumbWedynamic = null;
    target.mTxtCommentNum = null;
    target.mTxtShareNum = null;
    target.mVShareDynamic = null;
    target.mCollectComment = null;
    target.mImgItemSignFlag = null;
  }
}
