/*
 * Wires FindUserPwdActivity's views for ButterKnife.bind(this). It finds each view by id in the
 * decor view, casts it into the activity field, and sends clicks on the four clickable views to
 * target.onClick. unbind undoes all of this once: it clears the fields, removes the listeners, and
 * throws if called a second time.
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

public class FindUserPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FindUserPwdActivity target;

  private View viewHeaderLeft;

  private View viewGetYzm;

  private View viewNextFindPwd;

  private View viewXieYi;

  @UiThread
  public FindUserPwdActivity_ViewBinding(FindUserPwdActivity target) {
    // The decor view is the default search root, so the activity must already have its content
    // view set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindUserPwdActivity_ViewBinding(final FindUserPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onClick'");
    target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
    viewHeaderLeft = view;
    // The debouncing listener ignores further clicks until the current click has been dispatched,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler need only a typed lookup and keep no separate listener
    // reference.
    target.mEdtFindPwdAccount = Utils.findRequiredViewAsType(source, R.id.edt_find_pwd_account, "field 'mEdtFindPwdAccount'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.v_find_pwd_get_yzm, "field 'mVFindPwdGetYzm' and method 'onClick'");
    target.mVFindPwdGetYzm = Utils.castView(view, R.id.v_find_pwd_get_yzm, "field 'mVFindPwdGetYzm'", RelativeLayout.class);
    viewGetYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdtFindPwdYzm = Utils.findRequiredViewAsType(source, R.id.edt_find_pwd_yzm, "field 'mEdtFindPwdYzm'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.facybtn_next_find_pwd, "field 'mFacybtnNextFindPwd' and method 'onClick'");
    target.mFacybtnNextFindPwd = Utils.castView(view, R.id.facybtn_next_find_pwd, "field 'mFacybtnNextFindPwd'", FancyButton.class);
    viewNextFindPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_find_pwd_xie_yi, "field 'mTxtFindPwdXieYi' and method 'onClick'");
    target.mTxtFindPwdXieYi = Utils.castView(view, R.id.txt_find_pwd_xie_yi, "field 'mTxtFindPwdXieYi'", TextView.class);
    viewXieYi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtFindPwdGetYzm = Utils.findRequiredViewAsType(source, R.id.txt_find_pwd_get_yzm, "field 'mTxtFindPwdGetYzm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindUserPwdActivity target = this.target;
    // A second call fails fast, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCommonHeaderLeft = null;
    target.mEdtFindPwdAccount = null;
    target.mVFindPwdGetYzm = null;
    target.mEdtFindPwdYzm = null;
    target.mFacybtnNextFindPwd = null;
    target.mTxtFindPwdXieYi = null;
    target.mTxtFindPwdGetYzm = null;

    // Removing the listeners drops their references to the activity through the captured target.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewGetYzm.setOnClickListener(null);
    viewGetYzm = null;
    viewNextFindPwd.setOnClickListener(null);
    viewNextFindPwd = null;
    viewXieYi.setOnClickListener(null);
    viewXieYi = null;
  }
}
