/*
 * Connects the views of a ReadHistoryAdapter.WeDynamicViewHolder to the row layout that holder is
 * built from. The holder's constructor calls ButterKnife.bind, which creates this class: the
 * constructor finds each view by id in the source view and stores it in the matching holder field.
 * unbind() later clears those fields. Each instance serves one holder, and unbind may run only
 * once.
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

public class ReadHistoryAdapter$WeDynamicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ReadHistoryAdapter.WeDynamicViewHolder target;

  @UiThread
  public ReadHistoryAdapter$WeDynamicViewHolder_ViewBinding(ReadHistoryAdapter.WeDynamicViewHolder target,
      View source) {
    // The target is kept before any lookup. That way unbind can reach the holder even though the
    // constructor writes straight into the holder's fields.
    this.target = target;

    // findRequiredView throws an IllegalStateException whose message includes the quoted field
    // description if the id is missing from the source view. Each id here must therefore exist in
    // item_collect_wedynamic, the layout getView inflates for this holder.
    target.mViewCheck = Utils.findRequiredView(source, R.id.v_check_status, "field 'mViewCheck'");
    // findRequiredViewAsType also casts the view to the given class. A view of another class under
    // this id makes it throw instead of returning a wrongly typed view.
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
    // Plain View with no cast, so any view class under this id is accepted. The adapter only
    // attaches a click listener to it.
    target.mVThumbWedynamic = Utils.findRequiredView(source, R.id.v_thumb_wedynamic, "field 'mVThumbWedynamic'");
    target.mTxtShareNum = Utils.findRequiredViewAsType(source, R.id.txt_share_num, "field 'mTxtShareNum'", TextView.class);
    target.mVShareDynamic = Utils.findRequiredView(source, R.id.v_share_dynamic, "field 'mVShareDynamic'");
    target.mTxtReadCount = Utils.findRequiredViewAsType(source, R.id.txt_read_count, "field 'mTxtReadCount'", TextView.class);
    target.mImgItemSignFlag = Utils.findRequiredViewAsType(source, R.id.img_item_sign_flag, "field 'mImgItemSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local variable and the field is nulled before the holder fields
    // are cleared. A repeated call therefore fails at the null check instead of clearing twice.
    ReadHistoryAdapter.WeDynamicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field of the holder is null. Any getView call that reuses this
    // holder afterwards would throw a NullPointerException on its first view access.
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
