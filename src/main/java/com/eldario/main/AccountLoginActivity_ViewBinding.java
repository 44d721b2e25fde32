/*
 * Connects AccountLoginActivity to its layout in the form ButterKnife expects. The constructor
 * finds the four annotated views by id, casting each to its declared type. It also gives each of
 * the six click ids a DebouncingOnClickListener that forwards to onViewClicked, whose switch tells
 * them apart by id. The clickable views are kept in fields so that unbind can detach their
 * listeners and null the activity's fields. unbind can run only once.
 */
package com.eldario.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.myview.ClearEditText;

import mehdi.sakout.fancybuttons.FancyButton;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  private View loginButtonView;
  private View closePageView;
  private View forgetPwdView;
  private View smsLoginView;
  private View registerView;
  private View registerAgreementView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's content view can be
   * found.
   */
  @UiThread public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mEdtLoginAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'mEdtLoginAccount'", ClearEditText.class);
    target.mImgLoginPwdStatus = Utils.findRequiredViewAsType(source, R.id.img_login_pwd_status, "field 'mImgLoginPwdStatus'", CheckBox.class);
    target.mEdtInputPassword = Utils.findRequiredViewAsType(source, R.id.edt_input_password, "field 'mEdtInputPassword'", ClearEditText.class);
    // The login button is both a field and a click target, so it is found once, cast, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.facybtn_login, "field 'mFacybtnLogin' and method 'onViewClicked'");
    target.mFacybtnLogin = Utils.castView(view, R.id.facybtn_login, "field 'mFacybtnLogin'", FancyButton.class);
    loginButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // which blocks rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_close_page, "method 'onViewClicked'");
    closePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_to_forget_pwd, "method 'onViewClicked'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sms_login, "method 'onViewClicked'");
    smsLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_to_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_register_xie_yi, "method 'onViewClicked'");
    registerAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtLoginAccount = null;
    target.mImgLoginPwdStatus = null;
    target.mEdtInputPassword = null;
    target.mFacybtnLogin = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // anonymous classes that point at the activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    closePageView.setOnClickListener(null);
    closePageView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    smsLoginView.setOnClickListener(null);
    smsLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    registerAgreementView.setOnClickListener(null);
    registerAgreementView = null;
  }
}
