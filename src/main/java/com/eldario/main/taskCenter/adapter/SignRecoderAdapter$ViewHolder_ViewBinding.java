/*
 * Binds the five views of a sign-in row to SignRecoderAdapter.ViewHolder and clears them again.
 * The constructor resolves each id inside the row view and assigns it. unbind nulls the fields and
 * the holder reference, and throws if it is called a second time.
 */
package com.eldario.main.taskCenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class SignRecoderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private SignRecoderAdapter.ViewHolder target;

  @UiThread
  public SignRecoderAdapter$ViewHolder_ViewBinding(SignRecoderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTxtSignInDayRewardValue = Utils.findRequiredViewAsType(source, R.id.txt_sign_in_day_reward_value, "field 'mTxtSignInDayRewardValue'", TextView.class);
    target.mImgUnSignedIcon = Utils.findRequiredViewAsType(source, R.id.img_un_signed_icon, "field 'mImgUnSignedIcon'", ImageView.class);
    target.mImgSignedIcon = Utils.findRequiredViewAsType(source, R.id.img_signed_icon, "field 'mImgSignedIcon'", ImageView.class);
    target.mTxtItemSignRecoderDay = Utils.findRequiredViewAsType(source, R.id.txt_item_sign_recoder_day, "field 'mTxtItemSignRecoderDay'", TextView.class);
    // Taken as a plain View with no type check, matching the holder's declared View type. The
    // other four views are checked against their declared widget types.
    target.mVItemSignRecoder = Utils.findRequiredView(source, R.id.v_item_sign_recoder, "field 'mVItemSignRecoder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRecoderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSignInDayRewardValue = null;
    target.mImgUnSignedIcon = null;
    target.mImgSignedIcon = null;
    target.mTxtItemSignRecoderDay = null;
    target.mVItemSignRecoder = null;
  }
}
