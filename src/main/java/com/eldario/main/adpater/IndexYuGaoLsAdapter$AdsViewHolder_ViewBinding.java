/*
 * Connects the replay-row holder of IndexYuGaoLsAdapter to the views of its row. The constructor
 * finds seven views by id in the row, checks that each has its field's type and stores it in the
 * holder. unbind then clears those references. The holder's constructor calls ButterKnife.bind,
 * which is how this constructor is reached with the holder and its inflated row.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class IndexYuGaoLsAdapter$AdsViewHolder_ViewBinding implements Unbinder {
  private IndexYuGaoLsAdapter.AdsViewHolder target;

  @UiThread
  public IndexYuGaoLsAdapter$AdsViewHolder_ViewBinding(IndexYuGaoLsAdapter.AdsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row has no view with that id or the view has
    // another type, so every row built for adverts must contain all seven ids.
    target.mTxtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTxtVideoTitle'", TextView.class);
    target.mImgVideoOnlyOne = Utils.findRequiredViewAsType(source, R.id.img_video_only_one, "field 'mImgVideoOnlyOne'", ImageView.class);
    target.mTxtItemBigVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_item_big_video_duration, "field 'mTxtItemBigVideoDuration'", TextView.class);
    target.mVVideoImg = Utils.findRequiredViewAsType(source, R.id.v_video_img, "field 'mVVideoImg'", FrameLayout.class);
    target.mTxtVideoFaburen = Utils.findRequiredViewAsType(source, R.id.txt_video_faburen, "field 'mTxtVideoFaburen'", TextView.class);
    target.mTxtVideoReadNum = Utils.findRequiredViewAsType(source, R.id.txt_video_read_num, "field 'mTxtVideoReadNum'", TextView.class);
    target.mTxtVideoBigSj = Utils.findRequiredViewAsType(source, R.id.txt_video_big_sj, "field 'mTxtVideoBigSj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexYuGaoLsAdapter.AdsViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // the field resets again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtVideoTitle = null;
    target.mImgVideoOnlyOne = null;
    target.mTxtItemBigVideoDuration = null;
    target.mVVideoImg = null;
    target.mTxtVideoFaburen = null;
    target.mTxtVideoReadNum = null;
    target.mTxtVideoBigSj = null;
  }
}
