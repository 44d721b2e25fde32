/*
 * Binds the views of one content row into the fields of an
 * IndexAttentionLsAdapter.ContentViewHolder, and later releases them through butterknife's
 * Unbinder contract. The constructor looks up each field by resource id under the given source
 * view and writes it straight into the holder. It keeps the holder so that unbind can clear the
 * same fields. Construction must come first, and unbind may then run once.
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

public class IndexAttentionLsAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. The constructor sets it and unbind resets it to null, so null here means the
   * bindings are already cleared.
   */
  private IndexAttentionLsAdapter.ContentViewHolder holder;

  /**
   * Every lookup is a required one. If source lacks one of these ids, or the view there has
   * another type, construction stops with an IllegalStateException that names the field given in
   * the third argument, and the fields assigned before that point stay set.
   */
  @UiThread
  public IndexAttentionLsAdapter$ContentViewHolder_ViewBinding(IndexAttentionLsAdapter.ContentViewHolder target,
      View source) {
    this.holder = target;

    // Only this lookup keeps the plain View type with no cast; each of the others is cast to the
    // class in its last argument.
    target.mVAttentionContentUser = Utils.findRequiredView(source, R.id.v_attention_content_user, "field 'mVAttentionContentUser'");
    target.mCimgHeader = Utils.findRequiredViewAsType(source, R.id.cimg_header, "field 'mCimgHeader'", CircleImageView.class);
    target.mTxtWriterTitle = Utils.findRequiredViewAsType(source, R.id.txt_writer_title, "field 'mTxtWriterTitle'", TextView.class);
    target.mTxtContentSj = Utils.findRequiredViewAsType(source, R.id.txt_content_sj, "field 'mTxtContentSj'", TextView.class);
    target.mImgNewsOnlyOne = Utils.findRequiredViewAsType(source, R.id.img_news_only_one, "field 'mImgNewsOnlyOne'", ImageView.class);
    target.mVImgNewsOne = Utils.findRequiredViewAsType(source, R.id.v_img_news_one, "field 'mVImgNewsOne'", FrameLayout.class);
    target.mTxtNewsTitle = Utils.findRequiredViewAsType(source, R.id.txt_news_title, "field 'mTxtNewsTitle'", TextView.class);
    target.mImgNewsOne = Utils.findRequiredViewAsType(source, R.id.img_news_one, "field 'mImgNewsOne'", ImageView.class);
    target.mImgNewsTwo = Utils.findRequiredViewAsType(source, R.id.img_news_two, "field 'mImgNewsTwo'", ImageView.class);
    target.mImgNewsThree = Utils.findRequiredViewAsType(source, R.id.img_news_three, "field 'mImgNewsThree'", ImageView.class);
    target.mVMoreImg = Utils.findRequiredViewAsType(source, R.id.v_more_img, "field 'mVMoreImg'", LinearLayout.class);
    target.mTxtNewsFabuRen = Utils.findRequiredViewAsType(source, R.id.txt_news_fabu_ren, "field 'mTxtNewsFabuRen'", TextView.class);
    target.mTxtNewsReadNum = Utils.findRequiredViewAsType(source, R.id.txt_news_read_num, "field 'mTxtNewsReadNum'", TextView.class);
    target.mVNewsContent = Utils.findRequiredViewAsType(source, R.id.v_news_content, "field 'mVNewsContent'", RelativeLayout.class);
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
  }

  /**
   * Drops the holder's references to the row's views. A subclass that overrides this method must
   * call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexAttentionLsAdapter.ContentViewHolder target = this.holder;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are cleared, so any later call fails the check above.
    this.holder = null;

    // Fields are cleared in the order they were bound. Each binding added to the constructor needs
    // a matching null here.
    target.mVAttentionContentUser = null;
    target.mCimgHeader = null;
    target.mTxtWriterTitle = null;
    target.mTxtContentSj = null;
    target.mImgNewsOnlyOne = null;
    target.mVImgNewsOne = null;
    target.mTxtNewsTitle = null;
    target.mImgNewsOne = null;
    target.mImgNewsTwo = null;
    target.mImgNewsThree = null;
    target.mVMoreImg = null;
    target.mTxtNewsFabuRen = null;
    target.mTxtNewsReadNum = null;
    target.mVNewsContent = null;
    target.mImgSignFlag = null;
  }
}
