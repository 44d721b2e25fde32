/*
 * Looks up the views of a video row by resource id and stores them in the fields of an
 * IndexAttentionAdapter.VideoViewHolder, then releases them in unbind. The constructor runs on the
 * UI thread with the inflated row. It binds both the large-cover group and the small-cover group,
 * since onBindViewHolder chooses between them from the video length. A missing id or a wrong view
 * type throws an IllegalStateException naming the field. unbind may run once; a second call
 * throws.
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

public class IndexAttentionAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  private IndexAttentionAdapter.VideoViewHolder holder;

  @UiThread
  public IndexAttentionAdapter$VideoViewHolder_ViewBinding(IndexAttentionAdapter.VideoViewHolder holder, View view) {
    this.holder = holder;

    holder.mCimgHeader = Utils.findRequiredViewAsType(view, R.id.cimg_header, "field 'mCimgHeader'", CircleImageView.class);
    holder.mTxtWriterTitle = Utils.findRequiredViewAsType(view, R.id.txt_writer_title, "field 'mTxtWriterTitle'", TextView.class);
    holder.mTxtContentSj = Utils.findRequiredViewAsType(view, R.id.txt_content_sj, "field 'mTxtContentSj'", TextView.class);
    holder.mTxtVideoTitle = Utils.findRequiredViewAsType(view, R.id.txt_video_title, "field 'mTxtVideoTitle'", TextView.class);
    holder.mImgVideoOnlyOne = Utils.findRequiredViewAsType(view, R.id.img_video_only_one, "field 'mImgVideoOnlyOne'", ImageView.class);
    // Frame around the large cover; onBindViewHolder replaces its layout params to size it from
    // the screen width.
    holder.mVVideoImg = Utils.findRequiredViewAsType(view, R.id.v_video_img, "field 'mVVideoImg'", FrameLayout.class);
    holder.mTxtVideoReadNum = Utils.findRequiredViewAsType(view, R.id.txt_video_read_num, "field 'mTxtVideoReadNum'", TextView.class);
    // Both the big and the small layout groups are required here, because onBindViewHolder shows
    // one and hides the other depending on the video length.
    holder.mVVideoBigImg = Utils.findRequiredViewAsType(view, R.id.v_video_big_img, "field 'mVVideoBigImg'", LinearLayout.class);
    holder.mTxtItemVideoTitle = Utils.findRequiredViewAsType(view, R.id.txt_item_video_title, "field 'mTxtItemVideoTitle'", TextView.class);
    holder.mTxtItemVideoInfo = Utils.findRequiredViewAsType(view, R.id.txt_item_video_info, "field 'mTxtItemVideoInfo'", TextView.class);
    holder.mImgItemVideoCover = Utils.findRequiredViewAsType(view, R.id.img_item_video_cover, "field 'mImgItemVideoCover'", ImageView.class);
    holder.mTxtItemVideoDuration = Utils.findRequiredViewAsType(view, R.id.txt_item_video_duration, "field 'mTxtItemVideoDuration'", TextView.class);
    holder.mVCover = Utils.findRequiredViewAsType(view, R.id.v_cover, "field 'mVCover'", FrameLayout.class);
    holder.mVVideoSmallImg = Utils.findRequiredViewAsType(view, R.id.v_video_small_img, "field 'mVVideoSmallImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    IndexAttentionAdapter.VideoViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind fails on the null check above.
    this.holder = null;

    holder.mCimgHeader = null;
    holder.mTxtWriterTitle = null;
    holder.mTxtContentSj = null;
    holder.mTxtVideoTitle = null;
    holder.mImgVideoOnlyOne = null;
    holder.mVVideoImg = null;
    holder.mTxtVideoReadNum = null;
    holder.mVVideoBigImg = null;
    holder.mTxtItemVideoTitle = null;
    holder.mTxtItemVideoInfo = null;
    holder.mImgItemVideoCover = null;
    holder.mTxtItemVideoDuration = null;
    holder.mVCover = null;
    holder.mVVideoSmallImg = null;
  }
}
