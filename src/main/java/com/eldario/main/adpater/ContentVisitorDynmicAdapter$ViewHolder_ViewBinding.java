/*
 * Fills each view field of a ContentVisitorDynmicAdapter.ViewHolder with the view that has the
 * matching id in a row layout, and clears those fields again. The constructor searches the given
 * source view for every id and casts each result to the field's type. unbind drops the target
 * reference first, then nulls each field so the holder stops pointing at the views. Each binding
 * supports one unbind.
 */
package com.eldario.main.adpater;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;

public class ContentVisitorDynmicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null value is how a repeated unbind is detected.
   */
  private ContentVisitorDynmicAdapter.ViewHolder target;

  /**
   * Must run on the main thread; source is the inflated row, and every lookup below searches its
   * subtree.
   */
  @UiThread
  public ContentVisitorDynmicAdapter$ViewHolder_ViewBinding(ContentVisitorDynmicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view has
    // another type, and it names the quoted field in the message.
    target.mImgCirleHeader = Utils.findRequiredViewAsType(source, R.id.img_cirle_header, "field 'mImgCirleHeader'", CircleImageView.class);
    target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'mTxtWriterName'", TextView.class);
    target.mTxtDynamicSj = Utils.findRequiredViewAsType(source, R.id.txt_dynamic_sj, "field 'mTxtDynamicSj'", TextView.class);
    target.mTxtDynmic = Utils.findRequiredViewAsType(source, R.id.txt_dynmic, "field 'mTxtDynmic'", TextView.class);
    target.mImgContentLogo = Utils.findRequiredViewAsType(source, R.id.img_content_logo, "field 'mImgContentLogo'", ImageView.class);
    target.mTxtContentDetail = Utils.findRequiredViewAsType(source, R.id.txt_content_detail, "field 'mTxtContentDetail'", TextView.class);
    target.mTxtItemReadNum = Utils.findRequiredViewAsType(source, R.id.txt_item_read_num, "field 'mTxtItemReadNum'", TextView.class);
    // This field is declared as a plain View, so findRequiredView is used with no cast.
    target.mVImgsNum = Utils.findRequiredView(source, R.id.v_imgs_num, "field 'mVImgsNum'");
    target.mTxtImgNum = Utils.findRequiredViewAsType(source, R.id.txt_img_num, "field 'mTxtImgNum'", TextView.class);
    target.mTxtItemVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_item_video_duration, "field 'mTxtItemVideoDuration'", TextView.class);
    target.mImgIcPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'mImgIcPlay'", ImageView.class);
    target.mVideoZheZhao = Utils.findRequiredView(source, R.id.v_video_zhezhao, "field 'mVideoZheZhao'");
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    ContentVisitorDynmicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the holder from holding the row's views alive.
    target.mImgCirleHeader = null;
    target.mTxtWriterName = null;
    target.mTxtDynamicSj = null;
    target.mTxtDynmic = null;
    target.mImgContentLogo = null;
    target.mTxtContentDetail = null;
    target.mTxtItemReadNum = null;
    target.mVImgsNum = null;
    target.mTxtImgNum = null;
    target.mTxtItemVideoDuration = null;
    target.mImgIcPlay = null;
    target.mVideoZheZhao = null;
    target.mImgSignFlag = null;
  }
}
