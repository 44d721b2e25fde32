/*
 * Binds the views of the UserInfoActivity layout into the activity's fields and sends clicks on
 * nine views to the activity's single onViewClicked handler. The constructor finds each view by
 * id, casts it to the field's type and stores every clickable view in a private field. unbind
 * later uses those fields to detach the listeners, and it nulls the activity's fields. The binding
 * holds its target only until unbind runs, and a second unbind is rejected.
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
import com.eldario.myview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind. unbind treats a null value as the sign that
   * the bindings were already released.
   */
  private UserInfoActivity target;

  /**
   * Each view* field keeps one clickable view so that unbind can remove its listener. The
   * activity's own fields are nulled before that happens, so these copies are the only way back to
   * the views.
   */
  private View viewImgCommonHeaderLeft;

  private View viewTxtSave;

  private View viewImgCirleHeader;

  private View viewUserInfoUserName;

  private View viewUserInfo;

  private View viewUserSex;

  private View viewUserBirthday;

  private View viewUserArea;

  private View viewUserReceivingAddress;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout. The description string names the
    // field and the method that needed it, which makes the failure message point to the binding at
    // fault.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
    target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
    viewImgCommonHeaderLeft = view;
    // The debouncing listener drops a second click that arrives while an earlier click is still
    // being dispatched. Without it, a fast double tap could run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same handler, so the activity has to tell
        // the rows apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_save, "field 'mTxtSave' and method 'onViewClicked'");
    target.mTxtSave = Utils.castView(view, R.id.txt_save, "field 'mTxtSave'", TextView.class);
    viewTxtSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cirle_header, "field 'mImgCirleHeader' and method 'onViewClicked'");
    target.mImgCirleHeader = Utils.castView(view, R.id.img_cirle_header, "field 'mImgCirleHeader'", CircleImageView.class);
    viewImgCirleHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This text view is only displayed and gets no listener, so no copy of it is kept for unbind.
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_writer_user_name, "field 'mTxtUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_user_info_user_name, "field 'mVUserInfoUserName' and method 'onViewClicked'");
    target.mVUserInfoUserName = Utils.castView(view, R.id.v_user_info_user_name, "field 'mVUserInfoUserName'", RelativeLayout.class);
    viewUserInfoUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtWriterUserInfo = Utils.findRequiredViewAsType(source, R.id.txt_writer_user_info, "field 'mTxtWriterUserInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_writer_user_info, "field 'mVUserInfo' and method 'onViewClicked'");
    target.mVUserInfo = Utils.castView(view, R.id.v_writer_user_info, "field 'mVUserInfo'", RelativeLayout.class);
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtUserSex = Utils.findRequiredViewAsType(source, R.id.txt_writer_user_sex, "field 'mTxtUserSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_writer_user_sex, "field 'nVUserSex' and method 'onViewClicked'");
    target.nVUserSex = Utils.castView(view, R.id.v_writer_user_sex, "field 'nVUserSex'", RelativeLayout.class);
    viewUserSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtUserBirthday = Utils.findRequiredViewAsType(source, R.id.txt_writer_user_birthday, "field 'mTxtUserBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_writer_user_birthday, "field 'mVUserBirthday' and method 'onViewClicked'");
    target.mVUserBirthday = Utils.castView(view, R.id.v_writer_user_birthday, "field 'mVUserBirthday'", RelativeLayout.class);
    viewUserBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtWriterUserArea = Utils.findRequiredViewAsType(source, R.id.txt_writer_user_area, "field 'mTxtWriterUserArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_writer_user_area, "field 'mVUserArea' and method 'onViewClicked'");
    target.mVUserArea = Utils.castView(view, R.id.v_writer_user_area, "field 'mVUserArea'", RelativeLayout.class);
    viewUserArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtUserReceiveAddress = Utils.findRequiredViewAsType(source, R.id.txt_user_receiving_address_value, "field 'mTxtUserReceiveAddress'", TextView.class);
    // The receiving-address row is bound only for its click. No activity field receives it, so
    // viewUserReceivingAddress is the only reference to it.
    view = Utils.findRequiredView(source, R.id.v_user_receiving_address, "method 'onViewClicked'");
    viewUserReceivingAddress = view;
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
    UserInfoActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops the activity from holding views after its layout is torn
    // down.
    target.mImgCommonHeaderLeft = null;
    target.mTxtSave = null;
    target.mImgCirleHeader = null;
    target.mTxtUserName = null;
    target.mVUserInfoUserName = null;
    target.mTxtWriterUserInfo = null;
    target.mVUserInfo = null;
    target.mTxtUserSex = null;
    target.nVUserSex = null;
    target.mTxtUserBirthday = null;
    target.mVUserBirthday = null;
    target.mTxtWriterUserArea = null;
    target.mVUserArea = null;
    target.mTxtUserReceiveAddress = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // keeps the activity reachable through target.
    viewImgCommonHeaderLeft.setOnClickListener(null);
    viewImgCommonHeaderLeft = null;
    viewTxtSave.setOnClickListener(null);
    viewTxtSave = null;
    viewImgCirleHeader.setOnClickListener(null);
    viewImgCirleHeader = null;
    viewUserInfoUserName.setOnClickListener(null);
    viewUserInfoUserName = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewUserSex.setOnClickListener(null);
    viewUserSex = null;
    viewUserBirthday.setOnClickListener(null);
    viewUserBirthday = null;
    viewUserArea.setOnClickListener(null);
    viewUserArea = null;
    viewUserReceivingAddress.setOnClickListener(null);
    viewUserReceivingAddress = null;
  }
}
