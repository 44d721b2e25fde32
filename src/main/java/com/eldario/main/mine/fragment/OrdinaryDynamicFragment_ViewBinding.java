/*
 * Connects the fragment's bound fields and click handler to its layout, and undoes that on unbind.
 * The constructor fills the four view fields and points the reload button and the empty-data text
 * at onViewClicked through debouncing listeners. unbind later sets those fields to null and
 * detaches the listeners.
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

public class OrdinaryDynamicFragment_ViewBinding implements Unbinder {
  private OrdinaryDynamicFragment target;

  private View reloadDataView;

  private View emptyDataView;

  @UiThread
  public OrdinaryDynamicFragment_ViewBinding(final OrdinaryDynamicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or has a
    // different type.
    target.xlsWriterDynamic = Utils.findRequiredViewAsType(source, R.id.xls_writer_dynamic, "field 'xlsWriterDynamic'", XListView.class);
    target.vLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'vLoadDataProgress'", RelativeLayout.class);
    target.vCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'vCommonNetError'", RelativeLayout.class);
    target.vEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'vEmptyData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    reloadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_empty_data, "method 'onViewClicked'");
    emptyDataView = view;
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
    OrdinaryDynamicFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlsWriterDynamic = null;
    target.vLoadDataProgress = null;
    target.vCommonNetError = null;
    target.vEmptyData = null;

    // Removing the listeners drops the inner classes' reference to the fragment once it is
    // unbound.
    reloadDataView.setOnClickListener(null);
    reloadDataView = null;
    emptyDataView.setOnClickListener(null);
    emptyDataView = null;
  }
}
