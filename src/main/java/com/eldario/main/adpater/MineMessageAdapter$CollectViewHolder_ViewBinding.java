/*
 * Binds the eight view fields of a collect-row holder to their views inside an inflated row, and
 * clears them again on unbind. The constructor looks up each id under source and stores the result
 * in the matching holder field. unbind drops its own reference to the holder before nulling each
 * field, so a second unbind finds no target and throws. The constructor is marked for the UI
 * thread because it reads the view tree.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;

public class MineMessageAdapter$CollectViewHolder_ViewBinding implements Unbinder {
  private MineMessageAdapter.CollectViewHolder target;

  @UiThread public MineMessageAdapter$CollectViewHolder_ViewBinding(MineMessageAdapter.CollectViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // absent from source, so a layout that lacks one of these ids fails at bind time rather than
    // on first use.
    target.mImgMsgHeader = Utils.findRequiredViewAsType(source, R.id.img_msg_header, "field 'mImgMsgHeader'", CircleImageView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
    target.mTxtUserBehavior = Utils.findRequiredViewAsType(source, R.id.txt_user_behavior, "field 'mTxtUserBehavior'", TextView.class);
    target.mImgMsgIcon = Utils.findRequiredViewAsType(source, R.id.img_msg_icon, "field 'mImgMsgIcon'", ImageView.class);
    target.mTxtImgDesc = Utils.findRequiredViewAsType(source, R.id.txt_img_desc, "field 'mTxtImgDesc'", TextView.class);
    target.mTxtMsgSj = Utils.findRequiredViewAsType(source, R.id.txt_msg_sj, "field 'mTxtMsgSj'", TextView.class);
    // The content block is held as a plain View, so it is looked up without a type cast.
    target.mVContent = Utils.findRequiredView(source, R.id.v_content, "field 'mVContent'");
    target.mImgItemSignFlag = Utils.findRequiredViewAsType(source, R.id.img_item_sign_flag, "field 'mImgItemSignFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageAdapter.CollectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMsgHeader = null;
    target.mTxtUserName = null;
    target.mTxtUserBehavior = null;
    target.mImgMsgIcon = null;
    target.mTxtImgDesc = null;
    target.mTxtMsgSj = null;
    target.mVContent = null;
    target.mImgItemSignFlag = null;
  }
}
