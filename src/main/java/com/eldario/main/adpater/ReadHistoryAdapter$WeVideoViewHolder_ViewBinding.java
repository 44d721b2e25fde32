/*
 * Connects the views of a ReadHistoryAdapter.WeVideoViewHolder to the item_read_we_video row
 * layout. The holder's constructor reaches this class through ButterKnife.bind: the constructor
 * looks up each required id in the source view, casts it where a type is given, and assigns it to
 * the holder. unbind() releases the holder and nulls every field, and it must not be called twice.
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

public class ReadHistoryAdapter$WeVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until unbind, which uses the null state
   * to reject a repeated call.
   */
  private ReadHistoryAdapter.WeVideoViewHolder target;

  @UiThread
  public ReadHistoryAdapter$WeVideoViewHolder_ViewBinding(ReadHistoryAdapter.WeVideoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the field when the id is absent from
    // the inflated row. A layout change that drops or renames an id fails at bind time, not later
    // in getView.
    target.mViewCheck = Utils.findRequiredView(source, R.id.v_check_status, "field 'mViewCheck'");
    target.mImgCheckStatus = Utils.findRequiredViewAsType(source, R.id.img_check_status, "field 'mImgCheckStatus'", ImageView.class);
    target.mImgCirleHeader = Utils.findRequiredViewAsType(source, R.id.img_cirle_header, "field 'mImgCirleHeader'", CircleImageView.class);
    target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'mTxtWriterName'", TextView.class);
    target.mTxtDynamicSj = Utils.findRequiredViewAsType(source, R.id.txt_dynamic_sj, "field 'mTxtDynamicSj'", TextView.class);
    target.mPtnTopAttention = Utils.findRequiredViewAsType(source, R.id.ptn_top_attention, "field 'mPtnTopAttention'", ProgressButton.class);
    target.mTxtWeDynamicContent = Utils.findRequiredViewAsType(source, R.id.txt_we_dynamic_content, "field 'mTxtWeDynamicContent'", ExpandableTextView.class);
    target.mImgDynamicCover = Utils.findRequiredViewAsType(source, R.id.img_dynamic_cover, "field 'mImgDynamicCover'", ImageView.class);
    target.mTxtItemWeVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_item_we_video_duration, "field 'mTxtItemWeVideoDuration'", TextView.class);
    // Cast to FrameLayout. getView replaces this view's layout params with a
    // LinearLayout.LayoutParams sized from the screen width, so the view class and its parent in
    // the layout must stay compatible with that.
    target.mVWeVideoParent = Utils.findRequiredViewAsType(source, R.id.v_we_video_parent, "field 'mVWeVideoParent'", FrameLayout.class);
    target.mImgDynamicDz = Utils.findRequiredViewAsType(source, R.id.img_dynamic_dz, "field 'mImgDynamicDz'", ImageView.class);
    target.mTxtThumbNum = Utils.findRequiredViewAsType(source, R.id.txt_thumb_num, "field 'mTxtThumbNum'", TextView.class);
    // Unlike the we-dynamic holder, the thumb and share containers here are cast to
    // RelativeLayout. Views of another class under these ids make the lookup throw.
    target.mVThumbWedynamic = Utils.findRequiredViewAsType(source, R.id.v_thumb_wedynamic, "field 'mVThumbWedynamic'", RelativeLayout.class);
    target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'mTxtCommentNum'", TextView.class);
    target.mTxtShareNum = Utils.findRequiredViewAsType(source, R.id.txt_share_num, "field 'mTxtShareNum'", TextView.class);
    target.mVShareDynamic = Utils.findRequiredViewAsType(source, R.id.v_share_dynamic, "field 'mVShareDynamic'", RelativeLayout.class);
    // Plain View lookup with no cast. getView only sets a click listener on it, which opens the
    // video detail screen with comments shown.
    target.mVReadHistoryComment = Utils.findRequiredView(source, R.id.v_read_history_comment, "field 'mVReadHistoryComment'");
    target.mImgItemSignFlag = Utils.findRequiredViewAsType(source, R.id.img_item_sign_flag, "field 'mImgItemSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared first, so the null check rejects a second unbind
    // before any holder field is touched.
    ReadHistoryAdapter.WeVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eighteen bound fields. The holder must not be bound in getView again after this.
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
    target.mVReadHistoryComment = null;
    target.mImgItemSignFlag = null;
  }
}
