/*
 * Wires SelectAreaActivity's views and clicks by ID. The constructor looks up each required view,
 * casts it into the activity's matching field, and installs debounced click listeners that call
 * onViewClicked for the back arrow and img_select_address. unbind undoes this exactly once,
 * clearing the fields and removing both listeners.
 */
package com.eldario.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.myview.WaveSideBar;

public class SelectAreaActivity_ViewBinding implements Unbinder {
  private SelectAreaActivity target;

  private View headerLeftView;

  private View selectAddressView;

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAreaActivity_ViewBinding(final SelectAreaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the quoted description, if the ID is missing from the layout.
    // The view is also kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
    target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTxtCommonHeader = Utils.findRequiredViewAsType(source, R.id.txt_common_header, "field 'mTxtCommonHeader'", TextView.class);
    target.mRecySelectArea = Utils.findRequiredViewAsType(source, R.id.recy_select_area, "field 'mRecySelectArea'", ListView.class);
    target.mSidebarArea = Utils.findRequiredViewAsType(source, R.id.sidebar_area, "field 'mSidebarArea'", WaveSideBar.class);
    target.mTxtStickName = Utils.findRequiredViewAsType(source, R.id.txt_stick_name, "field 'mTxtStickName'", TextView.class);
    target.mVSelectAreaStick = Utils.findRequiredViewAsType(source, R.id.v_select_area_stick, "field 'mVSelectAreaStick'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_select_address, "method 'onViewClicked'");
    selectAddressView = view;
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
    SelectAreaActivity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCommonHeaderLeft = null;
    target.mTxtCommonHeader = null;
    target.mRecySelectArea = null;
    target.mSidebarArea = null;
    target.mTxtStickName = null;
    target.mVSelectAreaStick = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
  }
}
