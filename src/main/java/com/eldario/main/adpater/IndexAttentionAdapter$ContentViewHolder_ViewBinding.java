/*
 * Looks up the views of a plain-content row by resource id and stores them in the fields of an
 * IndexAttentionAdapter.ContentViewHolder, then releases them again in unbind. The constructor
 * runs on the UI thread with the row's inflated view. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws an IllegalStateException naming the field if the id
 * is missing or the view has another type. unbind may be called once only: it drops the holder
 * reference before nulling the fields, so a second call finds null and throws.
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

public class IndexAttentionAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set in the constructor and reset to null by unbind,
   * which is how a repeated unbind is detected.
   */
  private IndexAttentionAdapter.ContentViewHolder holder;

  @UiThread
  public IndexAttentionAdapter$ContentViewHolder_ViewBinding(IndexAttentionAdapter.ContentViewHolder holder, View view) {
    this.holder = holder;

    // The quoted text appears only in the failure message, so it should keep naming the field
    // being assigned.
    holder.mCimgHeader = Utils.findRequiredViewAsType(view, R.id.cimg_header, "field 'mCimgHeader'", CircleImageView.class);
    holder.mTxtWriterTitle = Utils.findRequiredViewAsType(view, R.id.txt_writer_title, "field 'mTxtWriterTitle'", TextView.class);
    holder.mTxtContentSj = Utils.findRequiredViewAsType(view, R.id.txt_content_sj, "field 'mTxtContentSj'", TextView.class);
    holder.mImgNewsOnlyOne = Utils.findRequiredViewAsType(view, R.id.img_news_only_one, "field 'mImgNewsOnlyOne'", ImageView.class);
    holder.mVImgNewsOne = Utils.findRequiredViewAsType(view, R.id.v_img_news_one, "field 'mVImgNewsOne'", FrameLayout.class);
    holder.mTxtNewsTitle = Utils.findRequiredViewAsType(view, R.id.txt_news_title, "field 'mTxtNewsTitle'", TextView.class);
    holder.mImgNewsOne = Utils.findRequiredViewAsType(view, R.id.img_news_one, "field 'mImgNewsOne'", ImageView.class);
    holder.mImgNewsTwo = Utils.findRequiredViewAsType(view, R.id.img_news_two, "field 'mImgNewsTwo'", ImageView.class);
    holder.mImgNewsThree = Utils.findRequiredViewAsType(view, R.id.img_news_three, "field 'mImgNewsThree'", ImageView.class);
    holder.mVMoreImg = Utils.findRequiredViewAsType(view, R.id.v_more_img, "field 'mVMoreImg'", LinearLayout.class);
    holder.mTxtNewsFabuRen = Utils.findRequiredViewAsType(view, R.id.txt_news_fabu_ren, "field 'mTxtNewsFabuRen'", TextView.class);
    holder.mTxtNewsReadNum = Utils.findRequiredViewAsType(view, R.id.txt_news_read_num, "field 'mTxtNewsReadNum'", TextView.class);
    holder.mVNewsContent = Utils.findRequiredViewAsType(view, R.id.v_news_content, "field 'mVNewsContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    IndexAttentionAdapter.ContentViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mCimgHeader = null;
    holder.mTxtWriterTitle = null;
    holder.mTxtContentSj = null;
    holder.mImgNewsOnlyOne = null;
    holder.mVImgNewsOne = null;
    holder.mTxtNewsTitle = null;
    holder.mImgNewsOne = null;
    holder.mImgNewsTwo = null;
    holder.mImgNewsThree = null;
    holder.mVMoreImg = null;
    holder.mTxtNewsFabuRen = null;
    holder.mTxtNewsReadNum = null;
    holder.mVNewsContent = null;
  }
}
