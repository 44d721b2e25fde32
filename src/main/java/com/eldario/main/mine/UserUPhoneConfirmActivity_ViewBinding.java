/*
 * Connects UserUPhoneConfirmActivity to its layout. The constructor finds each required view under
 * the given root, casts it into the activity's field, and gives the three clickable views a
 * debouncing listener that forwards the tap to onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it can run only once per binding.
 */
package com.eldario.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.ClearEditText;

import mehdi.sakout.fancybuttons.FancyButton;

public class UserUPhoneConfirmActivity_ViewBinding implements Unbinder {
  private UserUPhoneConfirmActivity target;

  private View viewTxtGetYzm;

  private View viewFacybtnNext;

  private View viewImgCommonHeaderLeft;

  @UiThread
  public UserUPhoneConfirmActivity_ViewBinding(UserUPhoneConfirmActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUPhoneConfirmActivity_ViewBinding(final UserUPhoneConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTxtCommonHeader = Utils.findRequiredViewAsType(source, R.id.txt_common_header, "field 'mTxtCommonHeader'", TextView.class);
    target.mTxtOldPhonenumberValue = Utils.findRequiredViewAsType(source, R.id.txt_old_phonenumber_value, "field 'mTxtOldPhonenumberValue'", TextView.class);
    // This view is both a field and a click target, so it is kept in viewTxtGetYzm to remove its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.txt_get_yzm, "field 'mTxtGetYzm' and method 'onViewClicked'");
    target.mTxtGetYzm = Utils.castView(view, R.id.txt_get_yzm, "field 'mTxtGetYzm'", TextView.class);
    viewTxtGetYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtUserYzm = Utils.findRequiredViewAsType(source, R.id.edt_user_yzm, "field 'mEdtUserYzm'", EditText.class);
    target.mEdtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'mEdtLoginPwd'", ClearEditText.class);
    target.mImgLoginPwdStatus = Utils.findRequiredViewAsType(source, R.id.img_login_pwd_status, "field 'mImgLoginPwdStatus'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.facybtn_next, "field 'mFacybtnNext' and method 'onViewClicked'");
    target.mFacybtnNext = Utils.castView(view, R.id.facybtn_next, "field 'mFacybtnNext'", FancyButton.class);
    viewFacybtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon has no field; it is stored only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "method 'onViewClicked'");
    viewImgCommonHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserUPhoneConfirmActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCommonHeader = null;
    target.mTxtOldPhonenumberValue = null;
    target.mTxtGetYzm = null;
    target.mEdtUserYzm = null;
    target.mEdtLoginPwd = null;
    target.mImgLoginPwdStatus = null;
    target.mFacybtnNext = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    viewTxtGetYzm.setOnClickListener(null);
    viewTxtGetYzm = null;
    viewFacybtnNext.setOnClickListener(null);
    viewFacybtnNext = null;
    viewImgCommonHeaderLeft.setOnClickListener(null);
    viewImgCommonHeaderLeft = null;
  }
}
