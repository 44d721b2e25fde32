/*
 * Binds the views of a video-post row into an IndexAttentionLsAdapter.WeVideoViewHolder and
 * releases them, as a butterknife Unbinder. The constructor looks up each field by id under the
 * source view and stores the result directly in the holder. It keeps the holder so that unbind can
 * null the same eighteen fields exactly once. Construction must come first.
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
import com.eldario.myview.textview.ExpandableTextView;

public class IndexAttentionLsAdapter$WeVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. unbind resets it to null, and a null value means the bindings are already
   * cleared.
   */
  private IndexAttentionLsAdapter.WeVideoViewHolder holder;

  /**
   * Expected on the UI thread. Every lookup is required, so a missing id or a view of another
   * class throws an IllegalStateException naming the field, and earlier assignments stay in place.
   */
  @UiThread
  public IndexAttentionLsAdapter$WeVideoViewHolder_ViewBinding(IndexAttentionLsAdapter.WeVideoViewHolder target,
      View source) {
    this.holder = target;

    target.mCimgHeader = Utils.findRequiredViewAsType(source, R.id.cimg_header, "field 'mCimgHeader'", CircleImageView.class);
    target.mTxtWriterTitle = Utils.findRequiredViewAsType(source, R.id.txt_writer_title, "field 'mTxtWriterTitle'", TextView.class);
    target.mImgWriterLog = Utils.findRequiredViewAsType(source, R.id.img_writer_log, "field 'mImgWriterLog'", ImageView.class);
    target.mVWriterTitle = Utils.findRequiredViewAsType(source, R.id.v_writer_title, "field 'mVWriterTitle'", RelativeLayout.class);
    target.mTxtContentSj = Utils.findRequiredViewAsType(source, R.id.txt_content_sj, "field 'mTxtContentSj'", TextView.class);
    target.mTxtWeVideoContent = Utils.findRequiredViewAsType(source, R.id.txt_we_video_content, "field 'mTxtWeVideoContent'", ExpandableTextView.class);
    target.mImgDynamicCover = Utils.findRequiredViewAsType(source, R.id.img_dynamic_cover, "field 'mImgDynamicCover'", ImageView.class);
    // This field lacks the m prefix the other fields use. Like the lookup below it, it is bound
    // without a cast and receives the plain View.
    target.vVideoZhezao = Utils.findRequiredView(source, R.id.v_video_zhezao, "field 'vVideoZhezao'");
    // The field is spelled Atent while its id is spelled attent. The id must stay as written here.
    target.mVAtentWeVideoComment = Utils.findRequiredView(source, R.id.v_attent_we_video_comment, "field 'mVAtentWeVideoComment'");
    target.mTxtItemWeVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_item_we_video_duration, "field 'mTxtItemWeVideoDuration'", TextView.class);
    target.mVWeVideoParent = Utils.findRequiredViewAsType(source, R.id.v_we_video_parent, "field 'mVWeVideoParent'", FrameLayout.class);
    target.mImgDynamicDz = Utils.findRequiredViewAsType(source, R.id.img_dynamic_dz, "field 'mImgDynamicDz'", ImageView.class);
    target.mTxtThumbNum = Utils.findRequiredViewAsType(source, R.id.txt_thumb_num, "field 'mTxtThumbNum'", TextView.class);
    // In this row v_thumb_wedynamic and v_share_dynamic must be RelativeLayouts, because they are
    // cast here. The dynamic-post binding accepts any View for those two ids.
    target.mVThumbWedynamic = Utils.findRequiredViewAsType(source, R.id.v_thumb_wedynamic, "field 'mVThumbWedynamic'", RelativeLayout.class);
    target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'mTxtCommentNum'", TextView.class);
    target.mTxtShareNum = Utils.findRequiredViewAsType(source, R.id.txt_share_num, "field 'mTxtShareNum'", TextView.class);
    target.mVShareDynamic = Utils.findRequiredViewAsType(source, R.id.v_share_dynamic, "field 'mVShareDynamic'", RelativeLayout.class);
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
  }

  /**
   * Clears every bound field so the row's views are no longer reachable through the holder.
   * Subclasses must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexAttentionLsAdapter.WeVideoViewHolder target = this.holder;
    // Throws on a repeated unbind instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields so a later call fails the check above.
    this.holder = null;

    // Fields are cleared in the order they were bound. Any new binding needs a matching null here.
    target.mCimgHeader = null;
    target.mTxtWriterTitle = null;
    target.mImgWriterLog = null;
    target.mVWriterTitle = null;
    target.mTxtContentSj = null;
    target.mTxtWeVideoContent = null;
    target.mImgDynamicCover = null;
    target.vVideoZhezao = null;
    target.mVAtentWeVideoComment = null;
    target.mTxtItemWeVideoDuration = null;
    target.mVWeVideoParent = null;
    target.mImgDynamicDz = null;
    target.mTxtThumbNum = null;
    target.mVThumbWedynamic = null;
    target.mTxtCommentNum = null;
    target.mTxtShareNum = null;
    target.mVShareDynamic = null;
    target.mImgSignFlag = null;
  }
}
