/*
 * Binds the four view fields of a system-message holder to their views inside an inflated row, and
 * clears them on unbind. The constructor must run on the UI thread with the row as source. unbind
 * throws if called after the target has already been released.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;

public class MineMessageAdapter$SysMsgViewHolder_ViewBinding implements Unbinder {
  private MineMessageAdapter.SysMsgViewHolder target;

  @UiThread public MineMessageAdapter$SysMsgViewHolder_ViewBinding(MineMessageAdapter.SysMsgViewHolder target,
      View source) {
    this.target = target;

    // Every id is required, so the system layout must contain all four of them or binding throws.
    target.mImgMsgHeader = Utils.findRequiredViewAsType(source, R.id.img_msg_header, "field 'mImgMsgHeader'", CircleImageView.class);
    target.mTxtSysName = Utils.findRequiredViewAsType(source, R.id.txt_sys_name, "field 'mTxtSysName'", TextView.class);
    target.mTxtMsgContent = Utils.findRequiredViewAsType(source, R.id.txt_msg_content, "field 'mTxtMsgContent'", TextView.class);
    target.mTxtMsgSj = Utils.findRequiredViewAsType(source, R.id.txt_msg_sj, "field 'mTxtMsgSj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageAdapter.SysMsgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMsgHeader = null;
    target.mTxtSysName = null;
    target.mTxtMsgContent = null;
    target.mTxtMsgSj = null;
  }
}
