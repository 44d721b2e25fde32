/*
 * Connects every view field of a ContentMgAdapter.ViewHolder to the matching child of one inflated
 * item layout, and clears them again later. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's binary name plus "_ViewBinding" and calls the two-argument
 * constructor. That constructor resolves each id under source and writes the result straight into
 * the holder's package-visible fields. unbind nulls the same set of fields, so the constructor and
 * unbind must change together whenever a field is added or removed.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

/**
 * Implements Unbinder so the object returned by ButterKnife.bind can later release the holder's
 * view references.
 */
public class ContentMgAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is null after unbind, which is how a second unbind call is
   * detected.
   */
  private ContentMgAdapter.ViewHolder target;

  /**
   * Runs on the UI thread because it walks the live view hierarchy; every lookup searches only
   * below source, so source must contain all of these ids.
   */
  @UiThread
  public ContentMgAdapter$ViewHolder_ViewBinding(ContentMgAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
    // description, when the id is absent or the view has a different class. A layout edit that
    // drops or retypes one of these views therefore fails at bind time instead of later.
    target.mTxtItemWriterTitle = Utils.findRequiredViewAsType(source, R.id.txt_item_writer_title, "field 'mTxtItemWriterTitle'", TextView.class);
    target.mTxtItemWriterTime = Utils.findRequiredViewAsType(source, R.id.txt_item_writer_time, "field 'mTxtItemWriterTime'", TextView.class);
    target.mImgOnOneCover = Utils.findRequiredViewAsType(source, R.id.img_one_cover, "field 'mImgOnOneCover'", ImageView.class);
    target.mVEmptyImg = Utils.findRequiredViewAsType(source, R.id.v_empty_img, "field 'mVEmptyImg'", RelativeLayout.class);
    target.mTxtItemThreeWriterTitle = Utils.findRequiredViewAsType(source, R.id.txt_item_three_writer_title, "field 'mTxtItemThreeWriterTitle'", TextView.class);
    target.mImgCoverOne = Utils.findRequiredViewAsType(source, R.id.img_cover_one, "field 'mImgCoverOne'", ImageView.class);
    target.mImgTwoOne = Utils.findRequiredViewAsType(source, R.id.img_two_one, "field 'mImgTwoOne'", ImageView.class);
    target.mImgCoverThree = Utils.findRequiredViewAsType(source, R.id.img_cover_three, "field 'mImgCoverThree'", ImageView.class);
    target.mVImgList = Utils.findRequiredViewAsType(source, R.id.v_img_list, "field 'mVImgList'", LinearLayout.class);
    target.mTxtItemThreeWriterTime = Utils.findRequiredViewAsType(source, R.id.txt_item_three_writer_time, "field 'mTxtItemThreeWriterTime'", TextView.class);
    target.mVThreeImg = Utils.findRequiredViewAsType(source, R.id.v_three_img, "field 'mVThreeImg'", RelativeLayout.class);
    target.mTxtReadNum = Utils.findRequiredViewAsType(source, R.id.txt_read_num, "field 'mTxtReadNum'", TextView.class);
    target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'mTxtCommentNum'", TextView.class);
    target.mTxtCollectNum = Utils.findRequiredViewAsType(source, R.id.txt_collect_num, "field 'mTxtCollectNum'", TextView.class);
    target.mTxtTop = Utils.findRequiredViewAsType(source, R.id.txt_top, "field 'mTxtTop'", TextView.class);
    target.mTxtThreeTop = Utils.findRequiredViewAsType(source, R.id.txt_top_three, "field 'mTxtThreeTop'", TextView.class);
    // Plain findRequiredView is used here because the holder declares this field as View, so no
    // class check is made.
    target.mImgTopMenu = Utils.findRequiredView(source, R.id.v_top_zd, "field 'mImgTopMenu'");
    target.mImgTopThreeZd = Utils.findRequiredView(source, R.id.v_top_three_zd, "field 'mImgTopThreeZd'");
    target.mVImgNum = Utils.findRequiredView(source, R.id.v_imgs_num, "field 'mVImgNum'");
    target.mTxtImgNum = Utils.findRequiredViewAsType(source, R.id.txt_img_num, "field 'mTxtImgNum'", TextView.class);
    target.mVImgOneNum = Utils.findRequiredView(source, R.id.v_imgs_one_num, "field 'mVImgOneNum'");
    target.mTxtOneNum = Utils.findRequiredViewAsType(source, R.id.txt_img_one_num, "field 'mTxtOneNum'", TextView.class);
    target.mVImgNewsOne = Utils.findRequiredView(source, R.id.v_img_news_one, "field 'mVImgNewsOne'");
    target.mVimgNewsThree = Utils.findRequiredView(source, R.id.v_img_news_three, "field 'mVimgNewsThree'");
    target.mTxtItemVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_item_video_duration, "field 'mTxtItemVideoDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentMgAdapter.ViewHolder target = this.target;
    // The target is copied to a local so the field can be nulled before clearing starts; a
    // repeated call then sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor so the holder stops keeping the item's views
    // reachable.
    target.mTxtItemWriterTitle = null;
    target.mTxtItemWriterTime = null;
    target.mImgOnOneCover = null;
    target.mVEmptyImg = null;
    target.mTxtItemThreeWriterTitle = null;
    target.mImgCoverOne = null;
    target.mImgTwoOne = null;
    target.mImgCoverThree = null;
    target.mVImgList = null;
    target.mTxtItemThreeWriterTime = null;
    target.mVThreeImg = null;
    target.mTxtReadNum = null;
    target.mTxtCommentNum = null;
    target.mTxtCollectNum = null;
    target.mTxtTop = null;
    target.mTxtThreeTop = null;
    target.mImgTopMenu = null;
    target.mImgTopThreeZd = null;
    target.mVImgNum = null;
    target.mTxtImgNum = null;
    target.mVImgOneNum = null;
    target.mTxtOneNum = null;
    target.mVImgNewsOne = null;
    target.mVimgNewsThree = null;
    target.mTxtItemVideoDuration = null;
  }
}
