/*
 * Connects WriterDynamicFragment's annotated fields and click handler to its layout: the
 * constructor looks up the four views by ID and assigns them to the fragment. It routes the reload
 * button and the empty-data text to onViewClicked through debouncing listeners. unbind reverses
 * all of this and may be called only once.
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

public class WriterDynamicFragment_ViewBinding implements Unbinder {
  private WriterDynamicFragment target;

  /**
   * Kept so unbind can remove the click listener it set; emptyDataView below serves the same
   * purpose.
   */
  private View reloadDataView;

  private View emptyDataView;

  @UiThread
  public WriterDynamicFragment_ViewBinding(final WriterDynamicFragment target, View source) {
    this.target = target;

    View view;
    target.xlsWriterDynamic = Utils.findRequiredViewAsType(source, R.id.xls_writer_dynamic, "field 'xlsWriterDynamic'", XListView.class);
    target.vLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'vLoadDataProgress'", RelativeLayout.class);
    target.vCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'vCommonNetError'", RelativeLayout.class);
    target.vEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'vEmptyData'", RelativeLayout.class);
    // Both click targets report to the same onViewClicked, which tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    reloadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_empty_data, "method 'onViewClicked'");
    emptyDataView = view;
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
    WriterDynamicFragment target = this.target;
    // A second unbind call throws, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlsWriterDynamic = null;
    target.vLoadDataProgress = null;
    target.vCommonNetError = null;
    target.vEmptyData = null;

    reloadDataView.setOnClickListener(null);
    reloadDataView = null;
    emptyDataView.setOnClickListener(null);
    emptyDataView = null;
  }
}
