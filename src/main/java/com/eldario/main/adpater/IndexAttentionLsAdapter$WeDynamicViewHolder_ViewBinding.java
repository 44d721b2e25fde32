/*
 * Fills the fields of an IndexAttentionLsAdapter.WeDynamicViewHolder from a dynamic-post row and
 * clears them later, under butterknife's Unbinder contract. The constructor resolves every field
 * by id under the source view, casting most of them to the class in the last argument, including
 * the custom ExpandableTextView, NoScrollGridView and ProgressButton. It keeps the holder so
 * unbind can null the same fields once.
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

public class IndexAttentionLsAdapter$WeDynamicViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which marks the bindings as cleared.
   */
  private IndexAttentionLsAdapter.WeDynamicViewHolder holder;

  /**
   * All lookups are required. A missing id or a wrong view class throws an IllegalStateException
   * naming the field, and fields assigned before it stay set.
   */
  @UiThread
  public IndexAttentionLsAdapter$WeDynamicViewHolder_ViewBinding(IndexAttentionLsAdapter.WeDynamicViewHolder target,
      View source) {
    this.holder = target;

    target.mCimgHeader = Utils.findRequiredViewAsType(source, R.id.cimg_header, "field 'mCimgHeader'", CircleImageView.class);
    target.mTxtWriterTitle = Utils.findRequiredViewAsType(source, R.id.txt_writer_title, "field 'mTxtWriterTitle'", TextView.class);
    // This field is filled from the txt_content_sj id, the same id the other holders use for
    // mTxtContentSj.
    target.mTxtPublishSj = Utils.findRequiredViewAsType(source, R.id.txt_content_sj, "field 'mTxtPublishSj'", TextView.class);
    target.mtxtWeDynamicContent = Utils.findRequiredViewAsType(source, R.id.txt_we_dynamic_content, "field 'mtxtWeDynamicContent'", ExpandableTextView.class);
    target.mGridWeDynamicImgs = Utils.findRequiredViewAsType(source, R.id.grid_we_dynamic_imgs, "field 'mGridWeDynamicImgs'", NoScrollGridView.class);
    target.mTxtThumbNum = Utils.findRequiredViewAsType(source, R.id.txt_thumb_num, "field 'mTxtThumbNum'", TextView.class);
    target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'mTxtCommentNum'", TextView.class);
    target.mPtnTopAttention = Utils.findRequiredViewAsType(source, R.id.ptn_top_attention, "field 'mPtnTopAttention'", ProgressButton.class);
    target.mImgDynamicDz = Utils.findRequiredViewAsType(source, R.id.img_dynamic_dz, "field 'mImgDynamicDz'", ImageView.class);
    // The id is spelled img_dynmic_menu, while the field name spells it differently. The layout
    // must keep the id exactly as written here.
    target.mImgDynamicMenu = Utils.findRequiredViewAsType(source, R.id.img_dynmic_menu, "field 'mImgDynamicMenu'", ImageView.class);
    target.mImgWriterLog = Utils.findRequiredViewAsType(source, R.id.img_writer_log, "field 'mImgWriterLog'", ImageView.class);
    target.mImgShareDynamic = Utils.findRequiredViewAsType(source, R.id.img_share_dynamic, "field 'mImgShareDynamic'", ImageView.class);
    // This field and mVShareDynamic are bound without a cast, so here they hold plain View
    // references.
    target.mVThumbWedynamic = Utils.findRequiredView(source, R.id.v_thumb_wedynamic, "field 'mVThumbWedynamic'");
    target.mVShareDynamic = Utils.findRequiredView(source, R.id.v_share_dynamic, "field 'mVShareDynamic'");
    target.mTxtShareNum = Utils.findRequiredViewAsType(source, R.id.txt_share_num, "field 'mTxtShareNum'", TextView.class);
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
  }

  /**
   * Nulls every bound field so the holder stops keeping the row's views reachable. Overrides must
   * call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexAttentionLsAdapter.WeDynamicViewHolder target = this.holder;
    // A second call throws, because the first one left holder null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Cleared in binding order. A binding added above without a matching null here would outlive
    // unbind.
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
    target.mVThumbWedynamic = null;
    target.mVShareDynamic = null;
    target.mTxtShareNum = null;
    target.mImgSignFlag = null;
  }
}
