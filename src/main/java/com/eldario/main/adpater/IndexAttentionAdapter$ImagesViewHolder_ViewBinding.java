/*
 * Looks up the views of an image-gallery row by resource id and stores them in the fields of an
 * IndexAttentionAdapter.ImagesViewHolder, then releases them in unbind. The constructor runs on
 * the UI thread with the inflated row. It binds both the single-thumbnail group and the
 * three-image group, with their count icons and labels, because onBindViewHolder switches between
 * them at bind time. Each lookup throws an IllegalStateException naming the field if the id is
 * absent or the view type differs. unbind works once; a second call throws.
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

public class IndexAttentionAdapter$ImagesViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; kept until unbind sets it to null, which marks the binding as released.
   */
  private IndexAttentionAdapter.ImagesViewHolder holder;

  @UiThread
  public IndexAttentionAdapter$ImagesViewHolder_ViewBinding(IndexAttentionAdapter.ImagesViewHolder holder, View view) {
    this.holder = holder;

    // Every id here must exist in the inflated layout, including the group onBindViewHolder will
    // hide; a missing id fails now, at construction, rather than when the view is first used.
    holder.mCimgHeader = Utils.findRequiredViewAsType(view, R.id.cimg_header, "field 'mCimgHeader'", CircleImageView.class);
    holder.mTxtWriterTitle = Utils.findRequiredViewAsType(view, R.id.txt_writer_title, "field 'mTxtWriterTitle'", TextView.class);
    holder.mTxtContentSj = Utils.findRequiredViewAsType(view, R.id.txt_content_sj, "field 'mTxtContentSj'", TextView.class);
    holder.mImgNewsOnlyOne = Utils.findRequiredViewAsType(view, R.id.img_news_only_one, "field 'mImgNewsOnlyOne'", ImageView.class);
    // Count icon, label and container for the single-thumbnail layout; the label receives the
    // image count on every bind.
    holder.mImgOneNums = Utils.findRequiredViewAsType(view, R.id.img_one_nums, "field 'mImgOneNums'", ImageView.class);
    holder.mTxtImgOneNum = Utils.findRequiredViewAsType(view, R.id.txt_img_one_num, "field 'mTxtImgOneNum'", TextView.class);
    holder.mVImgsOneNum = Utils.findRequiredViewAsType(view, R.id.v_imgs_one_num, "field 'mVImgsOneNum'", RelativeLayout.class);
    holder.mVImgNewsOne = Utils.findRequiredViewAsType(view, R.id.v_img_news_one, "field 'mVImgNewsOne'", FrameLayout.class);
    holder.mTxtNewsTitle = Utils.findRequiredViewAsType(view, R.id.txt_news_title, "field 'mTxtNewsTitle'", TextView.class);
    holder.mImgNewsOne = Utils.findRequiredViewAsType(view, R.id.img_news_one, "field 'mImgNewsOne'", ImageView.class);
    holder.mImgNewsTwo = Utils.findRequiredViewAsType(view, R.id.img_news_two, "field 'mImgNewsTwo'", ImageView.class);
    holder.mImgNewsThree = Utils.findRequiredViewAsType(view, R.id.img_news_three, "field 'mImgNewsThree'", ImageView.class);
    // The same icon, label and container for the three-image row.
    holder.mImgNums = Utils.findRequiredViewAsType(view, R.id.img_nums, "field 'mImgNums'", ImageView.class);
    holder.mTxtImgNum = Utils.findRequiredViewAsType(view, R.id.txt_img_num, "field 'mTxtImgNum'", TextView.class);
    holder.mVImgsNum = Utils.findRequiredViewAsType(view, R.id.v_imgs_num, "field 'mVImgsNum'", RelativeLayout.class);
    holder.mVImgNewsThree = Utils.findRequiredViewAsType(view, R.id.v_img_news_three, "field 'mVImgNewsThree'", RelativeLayout.class);
    holder.mVMoreImg = Utils.findRequiredViewAsType(view, R.id.v_more_img, "field 'mVMoreImg'", LinearLayout.class);
    holder.mTxtNewsFabuRen = Utils.findRequiredViewAsType(view, R.id.txt_news_fabu_ren, "field 'mTxtNewsFabuRen'", TextView.class);
    holder.mTxtNewsReadNum = Utils.findRequiredViewAsType(view, R.id.txt_news_read_num, "field 'mTxtNewsReadNum'", TextView.class);
    holder.mVNewsContent = Utils.findRequiredViewAsType(view, R.id.v_news_content, "field 'mVNewsContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    IndexAttentionAdapter.ImagesViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind fails on the null check above instead of nulling the
    // fields again.
    this.holder = null;

    holder.mCimgHeader = null;
    holder.mTxtWriterTitle = null;
    holder.mTxtContentSj = null;
    holder.mImgNewsOnlyOne = null;
    holder.mImgOneNums = null;
    holder.mTxtImgOneNum = null;
    holder.mVImgsOneNum = null;
    holder.mVImgNewsOne = null;
    holder.mTxtNewsTitle = null;
    holder.mImgNewsOne = null;
    holder.mImgNewsTwo = null;
    holder.mImgNewsThree = null;
    holder.mImgNums = null;
    holder.mTxtImgNum = null;
    holder.mVImgsNum = null;
    holder.mVImgNewsThree = null;
    holder.mVMoreImg = null;
    holder.mTxtNewsFabuRen = null;
    holder.mTxtNewsReadNum = null;
    holder.mVNewsContent = null;
  }
}
