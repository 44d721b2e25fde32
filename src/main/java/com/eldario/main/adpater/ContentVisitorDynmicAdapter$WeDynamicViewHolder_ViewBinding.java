/*
 * Fills each view field of a ContentVisitorDynmicAdapter.WeDynamicViewHolder from a row layout
 * that has a text area and an image grid, and clears the fields on unbind. The constructor looks
 * up every id under source and casts each view to the field's declared type, including the
 * ExpandableTextView, the NoScrollGridView and the RelativeLayout like area. unbind clears the
 * target reference and then each field. A binding can be unbound once; a second call throws.
 */
package com.eldario.main.adpater;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.textview.ExpandableTextView;

public class ContentVisitorDynmicAdapter$WeDynamicViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind clears it, so a null value means the bindings are gone.
   */
  private ContentVisitorDynmicAdapter.WeDynamicViewHolder target;

  /**
   * Runs on the main thread with the inflated row as source.
   */
  @UiThread
  public ContentVisitorDynmicAdapter$WeDynamicViewHolder_ViewBinding(ContentVisitorDynmicAdapter.WeDynamicViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is missing from the layout or its view
    // cannot be cast to the requested class, and the quoted field name is put into that message.
    target.mImgCirleHeader = Utils.findRequiredViewAsType(source, R.id.img_cirle_header, "field 'mImgCirleHeader'", CircleImageView.class);
    target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'mTxtWriterName'", TextView.class);
    target.mTxtDynamicSj = Utils.findRequiredViewAsType(source, R.id.txt_dynamic_sj, "field 'mTxtDynamicSj'", TextView.class);
    target.mTxtWeDynamicContent = Utils.findRequiredViewAsType(source, R.id.txt_we_dynamic_content, "field 'mTxtWeDynamicContent'", ExpandableTextView.class);
    target.mGridWeDynamicImgs = Utils.findRequiredViewAsType(source, R.id.grid_we_dynamic_imgs, "field 'mGridWeDynamicImgs'", NoScrollGridView.class);
    target.mImgDynamicDz = Utils.findRequiredViewAsType(source, R.id.img_dynamic_dz, "field 'mImgDynamicDz'", ImageView.class);
    target.mTxtThumbNum = Utils.findRequiredViewAsType(source, R.id.txt_thumb_num, "field 'mTxtThumbNum'", TextView.class);
    target.mVThumbWedynamic = Utils.findRequiredViewAsType(source, R.id.v_thumb_wedynamic, "field 'mVThumbWedynamic'", RelativeLayout.class);
    target.mImgCommentNum = Utils.findRequiredViewAsType(source, R.id.img_comment_num, "field 'mImgCommentNum'", ImageView.class);
    target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'mTxtCommentNum'", TextView.class);
    target.mImgShareDynamic = Utils.findRequiredViewAsType(source, R.id.img_share_dynamic, "field 'mImgShareDynamic'", ImageView.class);
    target.mImgDynamicMenu = Utils.findRequiredViewAsType(source, R.id.img_dynmic_menu, "field 'mImgDynamicMenu'", ImageView.class);
    // mVShareDynamic is a plain View in this holder, so it is found without a cast.
    target.mVShareDynamic = Utils.findRequiredView(source, R.id.v_share_dynamic, "field 'mVShareDynamic'");
    target.mTxtShareNum = Utils.findRequiredViewAsType(source, R.id.txt_share_num, "field 'mTxtShareNum'", TextView.class);
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    ContentVisitorDynmicAdapter.WeDynamicViewHolder target = this.target;
    // A second unbind fails here because the line below has already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the holder no longer keeps the views reachable.
    target.mImgCirleHeader = null;
    target.mTxtWriterName = null;
    target.mTxtDynamicSj = null;
    target.mTxtWeDynamicContent = null;
    target.mGridWeDynamicImgs = null;
    target.mImgDynamicDz = null;
    target.mTxtThumbNum = null;
    target.mVThumbWedynamic = null;
    target.mImgCommentNum = null;
    target.mTxtCommentNum = null;
    target.mImgShareDynamic = null;
    target.mImgDynamicMenu = null;
    target.mVShareDynamic = null;
    target.mTxtShareNum = null;
    target.mImgSignFlag = null;
  }
}
