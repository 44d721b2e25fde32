/*
 * Binds the views of a video row into an IndexAttentionLsAdapter.VideoViewHolder and releases
 * them, as a butterknife Unbinder. The constructor finds each field by id under the source view
 * and stores the holder. unbind nulls those same fields once and then drops the holder. The row
 * must hold both the big-image group (v_video_big_img) and the small-image group
 * (v_video_small_img), because every lookup here is required.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;

public class IndexAttentionLsAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind. A null value means the bindings are
   * already released.
   */
  private IndexAttentionLsAdapter.VideoViewHolder holder;

  /**
   * Runs on the UI thread. If any id is missing from source, or the view found is not of the class
   * in the last argument, construction throws an IllegalStateException naming the field. Fields
   * assigned earlier stay set.
   */
  @UiThread
  public IndexAttentionLsAdapter$VideoViewHolder_ViewBinding(IndexAttentionLsAdapter.VideoViewHolder target,
      View source) {
    this.holder = target;

    // The only lookup here without a type argument, so this field receives the plain View.
    target.mVAttentionVideoUser = Utils.findRequiredView(source, R.id.v_attention_video_user, "field 'mVAttentionVideoUser'");
    target.mCimgHeader = Utils.findRequiredViewAsType(source, R.id.cimg_header, "field 'mCimgHeader'", CircleImageView.class);
    target.mTxtWriterTitle = Utils.findRequiredViewAsType(source, R.id.txt_writer_title, "field 'mTxtWriterTitle'", TextView.class);
    target.mTxtContentSj = Utils.findRequiredViewAsType(source, R.id.txt_content_sj, "field 'mTxtContentSj'", TextView.class);
    target.mTxtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTxtVideoTitle'", TextView.class);
    target.mImgVideoOnlyOne = Utils.findRequiredViewAsType(source, R.id.img_video_only_one, "field 'mImgVideoOnlyOne'", ImageView.class);
    target.mVVideoImg = Utils.findRequiredViewAsType(source, R.id.v_video_img, "field 'mVVideoImg'", FrameLayout.class);
    target.mTxtVideoReadNum = Utils.findRequiredViewAsType(source, R.id.txt_video_read_num, "field 'mTxtVideoReadNum'", TextView.class);
    // Two separate duration text views are bound: this one from txt_item_big_video_duration and
    // another below from txt_item_video_duration. They are distinct views, and code setting a
    // duration has to pick the right one.
    target.mTxtItemBigVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_item_big_video_duration, "field 'mTxtItemBigVideoDuration'", TextView.class);
    target.mVVideoBigImg = Utils.findRequiredViewAsType(source, R.id.v_video_big_img, "field 'mVVideoBigImg'", LinearLayout.class);
    target.mTxtItemVideoTitle = Utils.findRequiredViewAsType(source, R.id.txt_item_video_title, "field 'mTxtItemVideoTitle'", TextView.class);
    target.mTxtItemVideoInfo = Utils.findRequiredViewAsType(source, R.id.txt_item_video_info, "field 'mTxtItemVideoInfo'", TextView.class);
    target.mImgItemVideoCover = Utils.findRequiredViewAsType(source, R.id.img_item_video_cover, "field 'mImgItemVideoCover'", ImageView.class);
    target.mTxtItemVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_item_video_duration, "field 'mTxtItemVideoDuration'", TextView.class);
    target.mVCover = Utils.findRequiredViewAsType(source, R.id.v_cover, "field 'mVCover'", FrameLayout.class);
    target.mVVideoSmallImg = Utils.findRequiredViewAsType(source, R.id.v_video_small_img, "field 'mVVideoSmallImg'", RelativeLayout.class);
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
  }

  /**
   * Releases the references to the row's views. Subclasses that override this method must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexAttentionLsAdapter.VideoViewHolder target = this.holder;
    // Throws if the bindings were already cleared, so unbind works only once per construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset first so a repeated call fails at the check above.
    this.holder = null;

    // Field order matches the constructor. Each new binding needs its own null here.
    target.mVAttentionVideoUser = null;
    target.mCimgHeader = null;
    target.mTxtWriterTitle = null;
    target.mTxtContentSj = null;
    target.mTxtVideoTitle = null;
    target.mImgVideoOnlyOne = null;
    target.mVVideoImg = null;
    target.mTxtVideoReadNum = null;
    target.mTxtItemBigVideoDuration = null;
    target.mVVideoBigImg = null;
    target.mTxtItemVideoTitle = null;
    target.mTxtItemVideoInfo = null;
    target.mImgItemVideoCover = null;
    target.mTxtItemVideoDuration = null;
    target.mVCover = null;
    target.mVVideoSmallImg = null;
    target.mImgSignFlag = null;
  }
}
