/*
 * Connects MineReadHistoryFragment's annotated fields to views in the inflated layout and sends
 * clicks on the empty-data image and the reload button to onViewClicked. The constructor does
 * every lookup at once, and unbind clears the fields and listeners and may run only once.
 */
package com.eldario.main.mine.fragment;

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
import com.eldario.myview.listview.XListView;

public class MineReadHistoryFragment_ViewBinding implements Unbinder {
  private MineReadHistoryFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View imgEmptyDataView;

  private View reloadDataView;

  /**
   * Each required lookup throws if its id is missing from source or has the wrong view type, so
   * the layout must contain every bound id.
   */
  @UiThread
  public MineReadHistoryFragment_ViewBinding(final MineReadHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.txtTodayReadNum = Utils.findRequiredViewAsType(source, R.id.txt_today_read_num, "field 'txtTodayReadNum'", TextView.class);
    target.lsReadHistory = Utils.findRequiredViewAsType(source, R.id.ls_read_history, "field 'lsReadHistory'", XListView.class);
    target.vLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'vLoadDataProgress'", RelativeLayout.class);
    target.vCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'vCommonNetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_empty_data, "field 'imgEmptyData' and method 'onViewClicked'");
    target.imgEmptyData = Utils.castView(view, R.id.img_empty_data, "field 'imgEmptyData'", ImageView.class);
    imgEmptyDataView = view;
    // The debouncing listener drops rapid repeat clicks before passing a click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'vEmptyData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    reloadDataView = view;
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
    MineReadHistoryFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTodayReadNum = null;
    target.lsReadHistory = null;
    target.vLoadDataProgress = null;
    target.vCommonNetError = null;
    target.imgEmptyData = null;
    target.vEmptyData = null;

    // Removing the listeners drops their references to the fragment.
    imgEmptyDataView.setOnClickListener(null);
    imgEmptyDataView = null;
    reloadDataView.setOnClickListener(null);
    reloadDataView = null;
  }
}
