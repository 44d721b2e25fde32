/*
 * Connects WriterIndexV2Activity's annotated fields and click method to its layout. The
 * constructor looks up each required view under the source root, checks its type and stores it in
 * the matching activity field. It gives the five clickable views listeners that forward to
 * onViewClicked and keeps those views in its own fields. unbind reverses this by clearing every
 * activity field and detaching those listeners, and it may run only once per binding.
 */
package com.eldario.main.mine.writer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.SlidingTabLayout;
import com.eldario.myview.scorlltablayout.ScrollableLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public class WriterIndexV2Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private WriterIndexV2Activity target;

  /**
   * These view references exist only so unbind can remove the click listeners it attached.
   */
  private View viewImgCirleHeader;

  private View viewFcbtnEdtInfo;

  private View viewPtnTopAttention;

  private View viewImgCommonHeaderLeft;

  private View viewFacybtnReloadData;

  @UiThread
  public WriterIndexV2Activity_ViewBinding(WriterIndexV2Activity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriterIndexV2Activity_ViewBinding(final WriterIndexV2Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that depend on this id; ButterKnife puts
    // it into the exception raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.img_cirle_header, "field 'mImgCirleHeader' and method 'onViewClicked'");
    // castView checks that the found view is a CircleImageView before assigning it, and reports a
    // mismatch using the same field description.
    target.mImgCirleHeader = Utils.castView(view, R.id.img_cirle_header, "field 'mImgCirleHeader'", CircleImageView.class);
    viewImgCirleHeader = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one tap
    // on any of these views reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fcbtn_edt_info, "field 'mFcbtnEdtInfo' and method 'onViewClicked'");
    target.mFcbtnEdtInfo = Utils.castView(view, R.id.fcbtn_edt_info, "field 'mFcbtnEdtInfo'", FancyButton.class);
    viewFcbtnEdtInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no extra reference.
    target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'mTxtWriterName'", TextView.class);
    target.mTxtWriterInfo = Utils.findRequiredViewAsType(source, R.id.txt_writer_info, "field 'mTxtWriterInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ptn_top_attention, "field 'mPtnTopAttention' and method 'onViewClicked'");
    target.mPtnTopAttention = Utils.castView(view, R.id.ptn_top_attention, "field 'mPtnTopAttention'", ProgressButton.class);
    viewPtnTopAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtGzNum = Utils.findRequiredViewAsType(source, R.id.txt_gz_num, "field 'mTxtGzNum'", TextView.class);
    target.mTxtGzName = Utils.findRequiredViewAsType(source, R.id.txt_gz_name, "field 'mTxtGzName'", TextView.class);
    target.mTxtFansNum = Utils.findRequiredViewAsType(source, R.id.txt_fans_num, "field 'mTxtFansNum'", TextView.class);
    target.mTxtFansName = Utils.findRequiredViewAsType(source, R.id.txt_fans_name, "field 'mTxtFansName'", TextView.class);
    target.mSldTabOrdinaryUser = Utils.findRequiredViewAsType(source, R.id.sld_tab_ordinary_user, "field 'mSldTabOrdinaryUser'", SlidingTabLayout.class);
    target.mVPagerOrdianryUser = Utils.findRequiredViewAsType(source, R.id.v_pager_ordianry_user, "field 'mVPagerOrdianryUser'", ViewPager.class);
    target.mScOrdinaryUser = Utils.findRequiredViewAsType(source, R.id.sc_ordinary_user, "field 'mScOrdinaryUser'", ScrollableLayout.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
    target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
    viewImgCommonHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtWriterIndexEdtInfo = Utils.findRequiredViewAsType(source, R.id.txt_writer_index_edt_info, "field 'mTxtWriterIndexEdtInfo'", TextView.class);
    target.mVOrdinaryHeader = Utils.findRequiredViewAsType(source, R.id.v_ordinary_header, "field 'mVOrdinaryHeader'", RelativeLayout.class);
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
    // The reload button has no activity field; it is bound only so its clicks are forwarded to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    viewFacybtnReloadData = view;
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
    WriterIndexV2Activity target = this.target;
    // A second unbind finds target already null and fails here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so even a partial failure below leaves the
    // binding marked as cleared.
    this.target = null;

    target.mImgCirleHeader = null;
    target.mFcbtnEdtInfo = null;
    target.mTxtWriterName = null;
    target.mTxtWriterInfo = null;
    target.mPtnTopAttention = null;
    target.mTxtGzNum = null;
    target.mTxtGzName = null;
    target.mTxtFansNum = null;
    target.mTxtFansName = null;
    target.mSldTabOrdinaryUser = null;
    target.mVPagerOrdianryUser = null;
    target.mScOrdinaryUser = null;
    target.mVLoadDataProgress = null;
    target.mVCommonNetError = null;
    target.mImgCommonHeaderLeft = null;
    target.mTxtWriterIndexEdtInfo = null;
    target.mVOrdinaryHeader = null;
    target.mImgSignFlag = null;

    // Removing each listener drops the view's reference to the listener, which captures the
    // activity.
    viewImgCirleHeader.setOnClickListener(null);
    viewImgCirleHeader = null;
    viewFcbtnEdtInfo.setOnClickListener(null);
    viewFcbtnEdtInfo = null;
    viewPtnTopAttention.setOnClickListener(null);
    viewPtnTopAttention = null;
    viewImgCommonHeaderLeft.setOnClickListener(null);
    viewImgCommonHeaderLeft = null;
    viewFacybtnReloadData.setOnClickListener(null);
    viewFacybtnReloadData = null;
  }
}
