/*
 * Looks up each view of a video list item by resource id inside the given root view and stores it
 * in the matching field of the holder, then clears those same fields on unbind. The constructor
 * has to run on the UI thread before any of the holder's fields are read. Unbind works only once:
 * it drops the stored holder first, so a second call finds nothing and throws.
 */
package com.eldario.main.adpater;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bluteam.customview.textview.EllipsisTextView;
import com.eldario.main.R;
import com.eldario.myview.CircleImageView;

public class WeVideoLsRecyAdapter$WeVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are being filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private WeVideoLsRecyAdapter.WeVideoViewHolder target;

  @UiThread
  public WeVideoLsRecyAdapter$WeVideoViewHolder_ViewBinding(WeVideoLsRecyAdapter.WeVideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the inflated layout or the
    // view is not of the requested class, so removing or retyping a view in the layout breaks item
    // creation at once.
    target.mImgWeVideoCover = Utils.findRequiredViewAsType(source, R.id.img_we_video_cover, "field 'mImgWeVideoCover'", ImageView.class);
    target.mCirUserHeader = Utils.findRequiredViewAsType(source, R.id.cir_user_header, "field 'mCirUserHeader'", CircleImageView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
    target.mTxtWeVideoTitle = Utils.findRequiredViewAsType(source, R.id.txt_we_video_title, "field 'mTxtWeVideoTitle'", EllipsisTextView.class);
    target.mImgIcLsPlayer = Utils.findRequiredViewAsType(source, R.id.img_ic_ls_player, "field 'mImgIcLsPlayer'", ImageView.class);
    target.mTxtWeVideoPlayNum = Utils.findRequiredViewAsType(source, R.id.txt_we_video_play_num, "field 'mTxtWeVideoPlayNum'", TextView.class);
    target.mTxtWeVideoThumbNum = Utils.findRequiredViewAsType(source, R.id.txt_we_video_thumb_num, "field 'mTxtWeVideoThumbNum'", TextView.class);
    // Plain View fields need no cast, so only the id is checked here.
    target.mVWeVideoItem = Utils.findRequiredView(source, R.id.v_we_video_item, "field 'mVWeVideoItem'");
    target.mImgWeVideoBg = Utils.findRequiredViewAsType(source, R.id.img_we_video_bg, "field 'mImgWeVideoBg'", ImageView.class);
    target.mVWeVideoBg = Utils.findRequiredView(source, R.id.v_we_video_bg, "field 'mVWeVideoBg'");
    target.mTxtIsAttent = Utils.findRequiredViewAsType(source, R.id.txt_is_attent, "field 'mTxtIsAttent'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    WeVideoLsRecyAdapter.WeVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even if clearing fails partway, a
    // later unbind still throws instead of running twice.
    this.target = null;

    target.mImgWeVideoCover = null;
    target.mCirUserHeader = null;
    target.mTxtUserName = null;
    target.mTxtWeVideoTitle = null;
    target.mImgIcLsPlayer = null;
    target.mTxtWeVideoPlayNum = null;
    target.mTxtWeVideoThumbNum = null;
    target.mVWeVideoItem = null;
    target.mImgWeVideoBg = null;
    target.mVWeVideoBg = null;
    target.mTxtIsAttent = null;
  }
}
