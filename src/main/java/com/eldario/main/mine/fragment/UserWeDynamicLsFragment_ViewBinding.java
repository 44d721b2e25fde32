/*
 * Connects the views of an inflated layout to the fields of UserWeDynamicLsFragment, and sends
 * clicks on the reload button and the empty-data text to its onViewClicked. The constructor
 * fetches each view through Utils, which fails on a missing id or wrong type. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind then clears every bound field;
 * it must run once, after which the binding holds nothing.
 */
package com.eldario.main.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.listview.XListView;

import mehdi.sakout.fancybuttons.FancyButton;

public class UserWeDynamicLsFragment_ViewBinding implements Unbinder {
  private UserWeDynamicLsFragment target;

  /**
   * Held only so unbind can remove its click listener; the fragment's own field for this button is
   * cleared separately.
   */
  private View viewReloadData;

  private View viewEmptyData;

  @UiThread
  public UserWeDynamicLsFragment_ViewBinding(final UserWeDynamicLsFragment target, View source) {
    this.target = target;

    View view;
    target.mXlsCommon = Utils.findRequiredViewAsType(source, R.id.xls_common, "field 'mXlsCommon'", XListView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "field 'mFacybtnReloadData' and method 'onViewClicked'");
    target.mFacybtnReloadData = Utils.castView(view, R.id.facybtn_reload_data, "field 'mFacybtnReloadData'", FancyButton.class);
    viewReloadData = view;
    // Both click listeners call the same onViewClicked, which must tell the two sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    // The empty-data text is looked up only for its click; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.txt_empty_data, "method 'onViewClicked'");
    viewEmptyData = view;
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
    UserWeDynamicLsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXlsCommon = null;
    target.mVLoadDataProgress = null;
    target.mFacybtnReloadData = null;
    target.mVCommonNetError = null;
    target.mVEmptyData = null;

    viewReloadData.setOnClickListener(null);
    viewReloadData = null;
    viewEmptyData.setOnClickListener(null);
    viewEmptyData = null;
  }
}
