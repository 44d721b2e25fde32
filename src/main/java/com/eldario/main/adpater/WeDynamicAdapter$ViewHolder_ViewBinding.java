/*
 * Binds each view of one feed row into the fields of WeDynamicAdapter.ViewHolder, and later
 * releases those views. The constructor looks up every view once in the inflated row by its
 * resource id and stores it on the holder. unbind clears the stored holder first and then nulls
 * every field, so a binding can be unbound only once.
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
import com.eldario.myview.ProgressButton;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.textview.ExpandableTextView;

public class WeDynamicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is null after unbind, and that null is how a second unbind call is
   * detected.
   */
  private WeDynamicAdapter.ViewHolder target;

  /**
   * Must run on the UI thread because it walks the view tree of source. Each lookup fails with an
   * error naming the field when the id is absent or the view has another type, so a layout change
   * shows up at bind time rather than as a later null.
   */
  @UiThread
  public WeDynamicAdapter$ViewHolder_ViewBinding(WeDynamicAdapter.ViewHolder target, View source
  ) {
    this.target = target;

    target.mCimgHeader = Utils.findRequiredViewAsType(source, R.id.cimg_header, "field 'mCimgHeader'", CircleImageView.class);
    target.mTxtWriterTitle = Utils.findRequiredViewAsType(source, R.id.txt_writer_title, "field 'mTxtWriterTitle'", TextView.class);
    target.mTxtPublishSj = Utils.findRequiredViewAsType(source, R.id.txt_content_sj, "field 'mTxtPublishSj'", TextView.class);
    target.mtxtWeDynamicContent = Utils.findRequiredViewAsType(source, R.id.txt_we_dynamic_content, "field 'mtxtWeDynamicContent'", ExpandableTextView.class);
    target.mGridWeDynamicImgs = Utils.findRequiredViewAsType(source, R.id.grid_we_dynamic_imgs, "field 'mGridWeDynamicImgs'", NoScrollGridView.class);
    target.mTxtThumbNum = Utils.findRequiredViewAsType(source, R.id.txt_thumb_num, "field 'mTxtThumbNum'", TextView.class);
    target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'mTxtCommentNum'", TextView.class);
    target.mPtnTopAttention = Utils.findRequiredViewAsType(source, R.id.ptn_top_attention, "field 'mPtnTopAttention'", ProgressButton.class);
    target.mImgDynamicDz = Utils.findRequiredViewAsType(source, R.id.img_dynamic_dz, "field 'mImgDynamicDz'", ImageView.class);
    target.mImgDynamicMenu = Utils.findRequiredViewAsType(source, R.id.img_dynmic_menu, "field 'mImgDynamicMenu'", ImageView.class);
    target.mImgWriterLog = Utils.findRequiredViewAsType(source, R.id.img_writer_log, "field 'mImgWriterLog'", ImageView.class);
    target.mImgShareDynamic = Utils.findRequiredViewAsType(source, R.id.img_share_dynamic, "field 'mImgShareDynamic'", ImageView.class);
    target.mTxtShareNum = Utils.findRequiredViewAsType(source, R.id.txt_share_num, "field 'mTxtShareNum'", TextView.class);
    // These two fields are plain Views and need no cast, so the untyped lookup is used.
    target.mVThumbWedynamic = Utils.findRequiredView(source, R.id.v_thumb_wedynamic, "field 'mVThumbWedynamic'");
    target.mViewShareDynamic = Utils.findRequiredView(source, R.id.v_share_dynamic, "field 'mViewShareDynamic'");
    target.mTxtReadCount = Utils.findRequiredViewAsType(source, R.id.txt_read_count, "field 'mTxtReadCount'", TextView.class);
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeDynamicAdapter.ViewHolder target = this.target;
    // Throws on a repeat call rather than nulling the fields of a holder that is no longer
    // tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the row views be collected even while the holder object itself
    // stays reachable.
    target.mCimgHeader = null;
    target.mTxtWriterTitle = null;
    target.mTxtPublishSj = null;
    target.mtxtWeDynamicContent = null;
    target.mGridWeDynamicImgs = null;
    target.mTxtThumbNum = null;
    target.mTxtCommentNum = null;
    target.mPtnTopAttention = null;
    target.mImgDynamicDz = null;
    target.mImgDynamicMenu = null;
    target.mImgWriterLog = null;
    target.mImgShareDynamic = null;
    target.mTxtShareNum = null;
    target.mVThumbWedynamic = null;
    target.mViewShareDynamic = null;
    target.mTxtReadCount = null;
    target.mImgSignFlag = null;
  }
}
