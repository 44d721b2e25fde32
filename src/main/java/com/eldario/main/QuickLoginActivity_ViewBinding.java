/*
 * Connects QuickLoginActivity's annotated fields and its onViewClicked handler to the views in its
 * layout, looking each one up by id under a source view. Every bound click goes to onViewClicked
 * through a debouncing listener. unbind undoes all of this and may run only once.
 */
package com.eldario.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.ClearEditText;

import mehdi.sakout.fancybuttons.FancyButton;

public class QuickLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there to detect a second call.
   */
  private QuickLoginActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners, including views that have
   * no field on the activity.
   */
  private View viewFacybtnLogin;

  private View viewTxtGetYzm;

  private View viewClosePage;

  private View viewTxtSmsLogin;

  private View viewTxtToRegister;

  private View viewTxtRegisterXieYi;

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before binding, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the description string names the
    // field in that error.
    target.mEdtLoginAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'mEdtLoginAccount'", ClearEditText.class);
    target.mEdtInputYzm = Utils.findRequiredViewAsType(source, R.id.edt_input_yzm, "field 'mEdtInputYzm'", ClearEditText.class);
    // One view serves both as the mFacybtnLogin field and as a click source.
    view = Utils.findRequiredView(source, R.id.facybtn_login, "field 'mFacybtnLogin' and method 'onViewClicked'");
    target.mFacybtnLogin = Utils.castView(view, R.id.facybtn_login, "field 'mFacybtnLogin'", FancyButton.class);
    viewFacybtnLogin = view;
    // Suppresses rapid repeat clicks before delegating, which keeps a double tap from sending two
    // login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_get_yzm, "field 'mTxtGetYzm' and method 'onViewClicked'");
    target.mTxtGetYzm = Utils.castView(view, R.id.txt_get_yzm, "field 'mTxtGetYzm'", TextView.class);
    viewTxtGetYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The close, switch, register and agreement views are bound only for clicks and have no
    // activity field.
    view = Utils.findRequiredView(source, R.id.v_close_page, "method 'onViewClicked'");
    viewClosePage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sms_login, "method 'onViewClicked'");
    viewTxtSmsLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_to_register, "method 'onViewClicked'");
    viewTxtToRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_register_xie_yi, "method 'onViewClicked'");
    viewTxtRegisterXieYi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtLoginAccount = null;
    target.mEdtInputYzm = null;
    target.mFacybtnLogin = null;
    target.mTxtGetYzm = null;

    // Removing the listeners stops these views from holding references to the activity after
    // unbinding.
    viewFacybtnLogin.setOnClickListener(null);
    viewFacybtnLogin = null;
    viewTxtGetYzm.setOnClickListener(null);
    viewTxtGetYzm = null;
    viewClosePage.setOnClickListener(null);
    viewClosePage = null;
    viewTxtSmsLogin.setOnClickListener(null);
    viewTxtSmsLogin = null;
    viewTxtToRegister.setOnClickListener(null);
    viewTxtToRegister = null;
    viewTxtRegisterXieYi.setOnClickListener(null);
    viewTxtRegisterXieYi = null;
  }
}
