/*
 * Fills each view field of a ContentVisitorDynmicAdapter.WeVideoViewHolder from a video row
 * layout, then clears them on unbind. The constructor searches source for every id and casts each
 * view to its field's type, here including a FrameLayout menu area and a RelativeLayout share
 * area. The video container and the comment area stay plain View fields. unbind may be called
 * once: it clears the target reference, then nulls each field.
 */
package com.eldario.main.adpater;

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

public class ContentVisitorDynmicAdapter$WeVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Keeps the holder until unbind sets it to null; the null value is what marks the bindings as
   * cleared.
   */
  private ContentVisitorDynmicAdapter.WeVideoViewHolder target;

  /**
   * Expected on the main thread; source is the row view returned by the inflater.
   */
  @UiThread
  public ContentVisitorDynmicAdapter$WeVideoViewHolder_ViewBinding(ContentVisitorDynmicAdapter.WeVideoViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw an
    // IllegalStateException naming the quoted field, so a layout that lacks any of these views
    // fails when the row is created.
    target.mImgCirleHeader = Utils.findRequiredViewAsType(source, R.id.img_cirle_header, "field 'mImgCirleHeader'", CircleImageView.class);
    target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'mTxtWriterName'", TextView.class);
    target.mTxtDynamicSj = Utils.findRequiredViewAsType(source, R.id.txt_dynamic_sj, "field 'mTxtDynamicSj'", TextView.class);
    target.mImgDynmicMenu = Utils.findRequiredViewAsType(source, R.id.img_dynmic_menu, "field 'mImgDynmicMenu'", ImageView.class);
    target.mVDynamicMenu = Utils.findRequiredViewAsType(source, R.id.v_dynamic_menu, "field 'mVDynamicMenu'", FrameLayout.class);
    target.mTxtWeDynamicContent = Utils.findRequiredViewAsType(source, R.id.txt_we_dynamic_content, "field 'mTxtWeDynamicContent'", ExpandableTextView.class);
    target.mImgDynamicCover = Utils.findRequiredViewAsType(source, R.id.img_dynamic_cover, "field 'mImgDynamicCover'", ImageView.class);
    target.mTxtItemWeVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_item_we_video_duration, "field 'mTxtItemWeVideoDuration'", TextView.class);
    target.mImgDynamicDz = Utils.findRequiredViewAsType(source, R.id.img_dynamic_dz, "field 'mImgDynamicDz'", ImageView.class);
    target.mTxtThumbNum = Utils.findRequiredViewAsType(source, R.id.txt_thumb_num, "field 'mTxtThumbNum'", TextView.class);
    target.mVThumbWedynamic = Utils.findRequiredViewAsType(source, R.id.v_thumb_wedynamic, "field 'mVThumbWedynamic'", RelativeLayout.class);
    target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'mTxtCommentNum'", TextView.class);
    target.mTxtShareNum = Utils.findRequiredViewAsType(source, R.id.txt_share_num, "field 'mTxtShareNum'", TextView.class);
    // In this holder the share area is cast to RelativeLayout, matching its field type.
    target.mVShareDynamic = Utils.findRequiredViewAsType(source, R.id.v_share_dynamic, "field 'mVShareDynamic'", RelativeLayout.class);
    // The video container and the comment area are plain View fields and need no cast.
    target.mVWeVideoParent = Utils.findRequiredView(source, R.id.v_we_video_parent, "field 'mVWeVideoParent'");
    target.mVContentDynamicComment = Utils.findRequiredView(source, R.id.v_content_dynamic_comment, "field 'mVContentDynamicComment'");
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    ContentVisitorDynmicAdapter.WeVideoViewHolder target = this.target;
    // Calling unbind twice throws here, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set back to null so the holder keeps no reference to the row's views.
    target.mImgCirleHeader = null;
    target.mTxtWriterName = null;
    target.mTxtDynamicSj = null;
    target.mImgDynmicMenu = null;
    target.mVDynamicMenu = null;
    target.mTxtWeDynamicContent = null;
    target.mImgDynamicCover = null;
    target.mTxtItemWeVideoDuration = null;
    target.mImgDynamicDz = null;
    target.mTxtThumbNum = null;
    target.mVThumbWedynamic = null;
    target.mTxtCommentNum = null;
    target.mTxtShareNum = null;
    target.mVShareDynamic = null;
    target.mVWeVideoParent = null;
    target.mVContentDynamicComment = null;
    target.mImgSignFlag = null;
  }
}
