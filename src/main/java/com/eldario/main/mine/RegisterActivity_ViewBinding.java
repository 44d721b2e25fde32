/*
 * Connects RegisterActivity's annotated fields to views in the inflated layout and sends clicks on
 * four of them to the activity's onClick. The constructor looks up each required view by id and
 * casts it to the field's type, and each clickable view gets its own listener. unbind reverses
 * this: it clears the fields, detaches the listeners, and can run only once.
 */
package com.eldario.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.ClearEditText;

import mehdi.sakout.fancybuttons.FancyButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind sees null and throws, which guards against clearing
   * twice.
   */
  private RegisterActivity target;

  /**
   * These references are kept only so unbind can detach the click listeners from the same view
   * instances.
   */
  private View viewImgCommonHeaderLeft;
  private View viewTxtRegisterXieYi;
  private View viewFacybtnNextRegister;
  private View viewVRegisterGetYzm;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no source view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method; ButterKnife uses it in the error raised
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onClick'");
    target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
    viewImgCommonHeaderLeft = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not start two
    // requests or two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtCommonHeader = Utils.findRequiredViewAsType(source, R.id.txt_common_header, "field 'mTxtCommonHeader'", TextView.class);
    target.mEdtRegisterAccount = Utils.findRequiredViewAsType(source, R.id.edt_register_account, "field 'mEdtRegisterAccount'", ClearEditText.class);
    target.mTxtRegisterGetYzm = Utils.findRequiredViewAsType(source, R.id.txt_register_get_yzm, "field 'mTxtRegisterGetYzm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_register_get_yzm, "field 'mVRegisterGetYzm' and method 'onClick'");
    target.mVRegisterGetYzm = Utils.castView(view, R.id.v_register_get_yzm, "field 'mVRegisterGetYzm'", RelativeLayout.class);
    viewVRegisterGetYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdtRegisterYzm = Utils.findRequiredViewAsType(source, R.id.edt_register_yzm, "field 'mEdtRegisterYzm'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.facybtn_next_register, "field 'mFacybtnNextRegister' and method 'onClick'");
    target.mFacybtnNextRegister = Utils.castView(view, R.id.facybtn_next_register, "field 'mFacybtnNextRegister'", FancyButton.class);
    viewFacybtnNextRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_register_xie_yi, "field 'txtRegister' and method 'onClick'");
    target.txtRegister = Utils.castView(view, R.id.txt_register_xie_yi, "field 'txtRegister'", TextView.class);
    viewTxtRegisterXieYi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first means a second call fails here instead of dereferencing already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCommonHeaderLeft = null;
    target.mTxtCommonHeader = null;
    target.mEdtRegisterAccount = null;
    target.mTxtRegisterGetYzm = null;
    target.mVRegisterGetYzm = null;
    target.mEdtRegisterYzm = null;
    target.mFacybtnNextRegister = null;
    target.txtRegister = null;

    // Removing listeners stops a later click from reaching a destroyed activity, and releases the
    // listener's reference to it.
    viewImgCommonHeaderLeft.setOnClickListener(null);
    viewImgCommonHeaderLeft = null;
    viewVRegisterGetYzm.setOnClickListener(null);
    viewVRegisterGetYzm = null;
    viewFacybtnNextRegister.setOnClickListener(null);
    viewFacybtnNextRegister = null;
    viewTxtRegisterXieYi.setOnClickListener(null);
    viewTxtRegisterXieYi = null;
  }
}
