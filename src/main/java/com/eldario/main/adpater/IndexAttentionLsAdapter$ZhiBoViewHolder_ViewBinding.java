/*
 * Wires the views of one list row to the fields of an IndexAttentionLsAdapter.ZhiBoViewHolder and
 * later detaches them. The constructor looks up each field's view by id under the row's root view
 * and assigns it. Calling unbind() nulls the same fields so the holder stops referring to those
 * views. The holder must be bound before its fields are read, and unbind() works only once per
 * binding.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;

public class IndexAttentionLsAdapter$ZhiBoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor, becomes null after unbind(), and that null
   * marks a spent binding.
   */
  private IndexAttentionLsAdapter.ZhiBoViewHolder target;

  @UiThread
  public IndexAttentionLsAdapter$ZhiBoViewHolder_ViewBinding(IndexAttentionLsAdapter.ZhiBoViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredView throws if the id is absent under source. The quoted field
    // name goes into that error message.
    target.mVAttentionZhiBoUser = Utils.findRequiredView(source, R.id.v_attention_zhibo_user, "field 'mVAttentionZhiBoUser'");
    // The AsType variant also casts the found view to the given class, so a layout element of a
    // different type fails here.
    target.mCimgHeader = Utils.findRequiredViewAsType(source, R.id.cimg_header, "field 'mCimgHeader'", CircleImageView.class);
    target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'mTxtWriterName'", TextView.class);
    target.mTxtContentSj = Utils.findRequiredViewAsType(source, R.id.txt_content_sj, "field 'mTxtContentSj'", TextView.class);
    target.mTxtZhiboTitle = Utils.findRequiredViewAsType(source, R.id.txt_zhibo_title, "field 'mTxtZhiboTitle'", TextView.class);
    target.mImgZhiboOnlyOne = Utils.findRequiredViewAsType(source, R.id.img_zhibo_only_one, "field 'mImgZhiboOnlyOne'", ImageView.class);
    target.mVZhiboImg = Utils.findRequiredViewAsType(source, R.id.v_zhibo_img, "field 'mVZhiboImg'", FrameLayout.class);
    target.mTxtZhiboFaburen = Utils.findRequiredViewAsType(source, R.id.txt_zhibo_faburen, "field 'mTxtZhiboFaburen'", TextView.class);
    target.mTxtZhiboReadNum = Utils.findRequiredViewAsType(source, R.id.txt_zhibo_read_num, "field 'mTxtZhiboReadNum'", TextView.class);
    target.mVZhiboBigImg = Utils.findRequiredViewAsType(source, R.id.v_zhibo_big_img, "field 'mVZhiboBigImg'", LinearLayout.class);
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAttentionLsAdapter.ZhiBoViewHolder target = this.target;
    // A second unbind() call lands here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields, so a later call fails at the check above.
    this.target = null;

    target.mVAttentionZhiBoUser = null;
    target.mCimgHeader = null;
    target.mTxtWriterName = null;
    target.mTxtContentSj = null;
    target.mTxtZhiboTitle = null;
    target.mImgZhiboOnlyOne = null;
    target.mVZhiboImg = null;
    target.mTxtZhiboFaburen = null;
    target.mTxtZhiboReadNum = null;
    target.mVZhiboBigImg = null;
    target.mImgSignFlag = null;
  }
}
