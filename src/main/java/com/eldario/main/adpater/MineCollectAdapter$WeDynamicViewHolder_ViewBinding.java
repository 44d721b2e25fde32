/*
 * Connects a WeDynamicViewHolder to the views of an inflated row and later releases them. The
 * constructor stores the holder, then looks up each resource id inside source and writes the
 * result into the matching holder field. unbind clears the stored holder first and then sets each
 * of those fields back to null. Binding happens once, at construction, and unbind can succeed at
 * most once after it.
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

/**
 * Implements Unbinder, so one call on this object releases every view reference the constructor
 * gave the holder.
 */
public class MineCollectAdapter$WeDynamicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until unbind, and null afterward marks
   * the bindings as cleared.
   */
  private MineCollectAdapter.WeDynamicViewHolder target;

  @UiThread
  public MineCollectAdapter$WeDynamicViewHolder_ViewBinding(MineCollectAdapter.WeDynamicViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so each id listed here must exist in the inflated layout. The AsType variants also
    // cast the view to the given class, so a widget of another type fails here too.
    target.mViewCheck = Utils.findRequiredView(source, R.id.v_check_status, "field 'mViewCheck'");
    target.mImgChecked = Utils.findRequiredViewAsType(source, R.id.img_check_status, "field 'mImgChecked'", ImageView.class);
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
    // This view is looked up without a type and kept as a plain View, matching the holder's
    // declared field type.
    target.mVThumbWedynamic = Utils.findRequiredView(source, R.id.v_thumb_wedynamic, "field 'mVThumbWedynamic'");
    target.mTxtShareNum = Utils.findRequiredViewAsType(source, R.id.txt_share_num, "field 'mTxtShareNum'", TextView.class);
    target.mVShareDynamic = Utils.findRequiredView(source, R.id.v_share_dynamic, "field 'mVShareDynamic'");
    target.mTxtReadCount = Utils.findRequiredViewAsType(source, R.id.txt_read_count, "field 'mTxtReadCount'", TextView.class);
    target.mImgItemSignFlag = Utils.findRequiredViewAsType(source, R.id.img_item_sign_flag, "field 'mImgItemSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectAdapter.WeDynamicViewHolder target = this.target;
    // A second unbind call ends here because the first one nulled target. The field is read into a
    // local before it is cleared, so the null-outs below still reach the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views, so a holder kept alive
    // elsewhere no longer pins the view tree.
    target.mViewCheck = null;
    target.mImgChecked = null;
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
    target.mTxtShareNum = null;
    target.mVShareDynamic = null;
    target.mTxtReadCount = null;
    target.mImgItemSignFlag = null;
  }
}
