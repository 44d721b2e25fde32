/*
 * Binds the views of WriterUserActivity's layout to its fields and routes clicks on eight views to
 * its single onViewClicked method. The constructor looks each id up under a root view, casts where
 * a field needs a specific type, and attaches a debouncing listener to every clickable view. The
 * clickable views are also kept in this class's own fields so that unbind can detach their
 * listeners. Binding happens once, in the constructor. Unbind may run only once after that, and it
 * clears both the activity's fields and the stored views.
 */
package com.eldario.main.mine.writer;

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

public class WriterUserActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null here means the bindings were
   * already released.
   */
  private WriterUserActivity target;

  /**
   * Each of these view fields holds a view that got a click listener, so unbind can remove that
   * listener later; the activity's own fields are cleared separately.
   */
  private View viewImgCommonHeaderLeft;

  private View viewTxtSave;

  private View viewImgCirleHeader;

  private View viewUserInfoNickName;

  private View viewWriterUserEmail;

  private View viewWriterUserArea;

  private View viewWriterUserInfo;

  private View viewWriterUserReceivingAddress;

  @UiThread
  public WriterUserActivity_ViewBinding(WriterUserActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // layout is set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriterUserActivity_ViewBinding(final WriterUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, quoting this description in the error; castView
    // then checks the type, so a layout where this id is not an ImageView fails here, at bind
    // time, rather than at first use.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
    target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
    viewImgCommonHeaderLeft = view;
    // The debouncing listener ignores further clicks until it resets itself, so a rapid double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share one handler, so onViewClicked must tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step and is used for views that are only
    // stored, with no click handler.
    target.txtCommonHeader = Utils.findRequiredViewAsType(source, R.id.txt_common_header, "field 'txtCommonHeader'", TextView.class);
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
    // The view must be a CircleImageView or a subclass of it, or the cast check throws.
    target.mImgCirleHeader = Utils.castView(view, R.id.img_cirle_header, "field 'mImgCirleHeader'", CircleImageView.class);
    viewImgCirleHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtWriterUserName = Utils.findRequiredViewAsType(source, R.id.txt_writer_user_name, "field 'mTxtWriterUserName'", TextView.class);
    // The nickname row is bound both as a RelativeLayout field and as a click target; the name
    // text inside it is bound separately as mTxtWriterUserName.
    view = Utils.findRequiredView(source, R.id.v_user_info_nick_name, "field 'mVUserInfoNickName' and method 'onViewClicked'");
    target.mVUserInfoNickName = Utils.castView(view, R.id.v_user_info_nick_name, "field 'mVUserInfoNickName'", RelativeLayout.class);
    viewUserInfoNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtWriterUserInfo = Utils.findRequiredViewAsType(source, R.id.txt_writer_user_info, "field 'mTxtWriterUserInfo'", TextView.class);
    target.mTxtWriterUserArea = Utils.findRequiredViewAsType(source, R.id.txt_writer_user_area, "field 'mTxtWriterUserArea'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.imgArrow1 = Utils.findRequiredViewAsType(source, R.id.img_arrow1, "field 'imgArrow1'", ImageView.class);
    target.mTxtWriterUserEmail = Utils.findRequiredViewAsType(source, R.id.txt_writer_user_email, "field 'mTxtWriterUserEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_writer_user_email, "field 'mVwriterUserEmail' and method 'onViewClicked'");
    target.mVwriterUserEmail = Utils.castView(view, R.id.v_writer_user_email, "field 'mVwriterUserEmail'", RelativeLayout.class);
    viewWriterUserEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_writer_user_area, "field 'mVwriterUserArea' and method 'onViewClicked'");
    target.mVwriterUserArea = Utils.castView(view, R.id.v_writer_user_area, "field 'mVwriterUserArea'", RelativeLayout.class);
    viewWriterUserArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three text views are stored only; the activity sets their content, and no click
    // handling is attached here.
    target.mTxtWriterTouxiangAuditing = Utils.findRequiredViewAsType(source, R.id.txt_writer_touxiang_auditing, "field 'mTxtWriterTouxiangAuditing'", TextView.class);
    target.mTxtWriterNameAudting = Utils.findRequiredViewAsType(source, R.id.txt_writer_audting, "field 'mTxtWriterNameAudting'", TextView.class);
    target.mTxtWriterIntroduceAudting = Utils.findRequiredViewAsType(source, R.id.txt_writer_introduce_audting, "field 'mTxtWriterIntroduceAudting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_writer_user_info, "field 'mVWriterIntroduceInfo' and method 'onViewClicked'");
    target.mVWriterIntroduceInfo = Utils.castView(view, R.id.v_writer_user_info, "field 'mVWriterIntroduceInfo'", RelativeLayout.class);
    viewWriterUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtWriterReceiveAddress = Utils.findRequiredViewAsType(source, R.id.txt_writer_user_receiving_address, "field 'mTxtWriterReceiveAddress'", TextView.class);
    // Only a click handler is bound for the receiving-address row; no activity field receives this
    // view, so viewWriterUserReceivingAddress is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.v_writer_user_receiving_address, "method 'onViewClicked'");
    viewWriterUserReceivingAddress = view;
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
    // Copies target to a local and nulls the field before clearing anything, so a second unbind
    // call fails at the check instead of touching the views again.
    WriterUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view; any activity code that reads these
    // fields after unbind gets null.
    target.mImgCommonHeaderLeft = null;
    target.txtCommonHeader = null;
    target.mTxtSave = null;
    target.mImgCirleHeader = null;
    target.mTxtWriterUserName = null;
    target.mVUserInfoNickName = null;
    target.mTxtWriterUserInfo = null;
    target.mTxtWriterUserArea = null;
    target.imgArrow = null;
    target.imgArrow1 = null;
    target.mTxtWriterUserEmail = null;
    target.mVwriterUserEmail = null;
    target.mVwriterUserArea = null;
    target.mTxtWriterTouxiangAuditing = null;
    target.mTxtWriterNameAudting = null;
    target.mTxtWriterIntroduceAudting = null;
    target.mVWriterIntroduceInfo = null;
    target.mTxtWriterReceiveAddress = null;

    // Each listener is removed before its view reference is dropped; the anonymous listeners hold
    // the activity, so one left attached would keep the activity reachable from its view.
    viewImgCommonHeaderLeft.setOnClickListener(null);
    viewImgCommonHeaderLeft = null;
    viewTxtSave.setOnClickListener(null);
    viewTxtSave = null;
    viewImgCirleHeader.setOnClickListener(null);
    viewImgCirleHeader = null;
    viewUserInfoNickName.setOnClickListener(null);
    viewUserInfoNickName = null;
    viewWriterUserEmail.setOnClickListener(null);
    viewWriterUserEmail = null;
    viewWriterUserArea.setOnClickListener(null);
    viewWriterUserArea = null;
    viewWriterUserInfo.setOnClickListener(null);
    viewWriterUserInfo = null;
    viewWriterUserReceivingAddress.setOnClickListener(null);
    viewWriterUserReceivingAddress = null;
  }
}
