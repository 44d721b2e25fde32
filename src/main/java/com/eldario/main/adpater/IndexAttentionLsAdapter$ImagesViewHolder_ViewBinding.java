/*
 * Fills the view fields of an IndexAttentionLsAdapter.ImagesViewHolder from one inflated image row
 * and clears them again on unbind, following butterknife's Unbinder contract. The constructor
 * resolves all twenty-two fields by resource id under the source view and remembers the holder.
 * unbind uses that stored reference to null the same fields and then forgets the holder, so the
 * pair works as a one-shot bind and release. Construction must come first.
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

public class IndexAttentionLsAdapter$ImagesViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It stays set until unbind, then becomes null, which marks
   * the bindings as cleared.
   */
  private IndexAttentionLsAdapter.ImagesViewHolder holder;

  /**
   * Expected to run on the UI thread. Each lookup is required, so a missing id or a view of a
   * different class stops construction with an IllegalStateException naming the field from the
   * third argument. Fields assigned before the failure keep their values.
   */
  @UiThread
  public IndexAttentionLsAdapter$ImagesViewHolder_ViewBinding(IndexAttentionLsAdapter.ImagesViewHolder target,
      View source) {
    this.holder = target;

    // The id spells the word with one t while the field name does not, so an edit to the layout
    // must keep the id as written here. This field is stored as a plain View with no cast.
    target.mVAttentionImgUser = Utils.findRequiredView(source, R.id.v_atention_img_user, "field 'mVAttentionImgUser'");
    target.mCimgHeader = Utils.findRequiredViewAsType(source, R.id.cimg_header, "field 'mCimgHeader'", CircleImageView.class);
    target.mTxtWriterTitle = Utils.findRequiredViewAsType(source, R.id.txt_writer_title, "field 'mTxtWriterTitle'", TextView.class);
    target.mTxtContentSj = Utils.findRequiredViewAsType(source, R.id.txt_content_sj, "field 'mTxtContentSj'", TextView.class);
    target.mImgNewsOnlyOne = Utils.findRequiredViewAsType(source, R.id.img_news_only_one, "field 'mImgNewsOnlyOne'", ImageView.class);
    // Two sets of count views are bound: img_one_nums, txt_img_one_num and v_imgs_one_num here,
    // and img_nums, txt_img_num and v_imgs_num below. Because every lookup is required, the
    // inflated row must contain both sets.
    target.mImgOneNums = Utils.findRequiredViewAsType(source, R.id.img_one_nums, "field 'mImgOneNums'", ImageView.class);
    target.mTxtImgOneNum = Utils.findRequiredViewAsType(source, R.id.txt_img_one_num, "field 'mTxtImgOneNum'", TextView.class);
    target.mVImgsOneNum = Utils.findRequiredViewAsType(source, R.id.v_imgs_one_num, "field 'mVImgsOneNum'", RelativeLayout.class);
    target.mVImgNewsOne = Utils.findRequiredViewAsType(source, R.id.v_img_news_one, "field 'mVImgNewsOne'", FrameLayout.class);
    target.mTxtNewsTitle = Utils.findRequiredViewAsType(source, R.id.txt_news_title, "field 'mTxtNewsTitle'", TextView.class);
    target.mImgNewsOne = Utils.findRequiredViewAsType(source, R.id.img_news_one, "field 'mImgNewsOne'", ImageView.class);
    target.mImgNewsTwo = Utils.findRequiredViewAsType(source, R.id.img_news_two, "field 'mImgNewsTwo'", ImageView.class);
    target.mImgNewsThree = Utils.findRequiredViewAsType(source, R.id.img_news_three, "field 'mImgNewsThree'", ImageView.class);
    target.mImgNums = Utils.findRequiredViewAsType(source, R.id.img_nums, "field 'mImgNums'", ImageView.class);
    target.mTxtImgNum = Utils.findRequiredViewAsType(source, R.id.txt_img_num, "field 'mTxtImgNum'", TextView.class);
    target.mVImgsNum = Utils.findRequiredViewAsType(source, R.id.v_imgs_num, "field 'mVImgsNum'", RelativeLayout.class);
    target.mVImgNewsThree = Utils.findRequiredViewAsType(source, R.id.v_img_news_three, "field 'mVImgNewsThree'", RelativeLayout.class);
    target.mVMoreImg = Utils.findRequiredViewAsType(source, R.id.v_more_img, "field 'mVMoreImg'", LinearLayout.class);
    target.mTxtNewsFabuRen = Utils.findRequiredViewAsType(source, R.id.txt_news_fabu_ren, "field 'mTxtNewsFabuRen'", TextView.class);
    target.mTxtNewsReadNum = Utils.findRequiredViewAsType(source, R.id.txt_news_read_num, "field 'mTxtNewsReadNum'", TextView.class);
    target.mVNewsContent = Utils.findRequiredViewAsType(source, R.id.v_news_content, "field 'mVNewsContent'", RelativeLayout.class);
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
  }

  /**
   * Clears every bound field so the holder no longer keeps the row's views reachable. Overrides
   * must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexAttentionLsAdapter.ImagesViewHolder target = this.holder;
    // Calling unbind twice throws, since the first call left the holder null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call trips the check above.
    this.holder = null;

    // The fields are cleared in binding order. A field bound in the constructor but left out here
    // would keep its view referenced after unbind.
    target.mVAttentionImgUser = null;
    target.mCimgHeader = null;
    target.mTxtWriterTitle = null;
    target.mTxtContentSj = null;
    target.mImgNewsOnlyOne = null;
    target.mImgOneNums = null;
    target.mTxtImgOneNum = null;
    target.mVImgsOneNum = null;
    target.mVImgNewsOne = null;
    target.mTxtNewsTitle = null;
    target.mImgNewsOne = null;
    target.mImgNewsTwo = null;
    target.mImgNewsThree = null;
    target.mImgNums = null;
    target.mTxtImgNum = null;
    target.mVImgsNum = null;
    target.mVImgNewsThree = null;
    target.mVMoreImg = null;
    target.mTxtNewsFabuRen = null;
    target.mTxtNewsReadNum = null;
    target.mVNewsContent = null;
    target.mImgSignFlag = null;
  }
}
