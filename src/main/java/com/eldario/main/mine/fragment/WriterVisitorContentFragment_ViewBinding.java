/*
 * Binds the list and the three status containers of a WriterVisitorContentFragment layout to its
 * fields, and routes clicks on the reload button and the empty-data text to its onViewClicked. The
 * constructor keeps both clicked views so unbind() can remove their listeners. unbind() clears the
 * fragment's view fields, after which its null checks drop late presenter replies.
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

public class WriterVisitorContentFragment_ViewBinding implements Unbinder {
  private WriterVisitorContentFragment target;

  private View reloadView;
  private View emptyView;

  @UiThread
  public WriterVisitorContentFragment_ViewBinding(final WriterVisitorContentFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if the id is absent or the view has another type, quoting the
    // field name.
    target.xlsWriterContent = Utils.findRequiredViewAsType(source, R.id.xls_writer_content, "field 'xlsWriterContent'", XListView.class);
    target.vLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'vLoadDataProgress'", RelativeLayout.class);
    target.vCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'vCommonNetError'", RelativeLayout.class);
    target.vEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'vEmptyData'", RelativeLayout.class);
    // Only a click target here, so the view is held in reloadView just for unbind().
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_empty_data, "method 'onViewClicked'");
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriterVisitorContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind() fail the check instead of running again.
    this.target = null;

    target.xlsWriterContent = null;
    target.vLoadDataProgress = null;
    target.vCommonNetError = null;
    target.vEmptyData = null;

    // Detaching the listeners stops the views from holding the fragment through the anonymous
    // listeners.
    reloadView.setOnClickListener(null);
    reloadView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
