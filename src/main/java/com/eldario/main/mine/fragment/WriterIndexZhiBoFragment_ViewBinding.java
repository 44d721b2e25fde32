/*
 * Binds views from a WriterIndexZhiBoFragment layout to that fragment's fields, and sends clicks
 * on the reload button and the empty-data text to its onViewClicked method. The constructor looks
 * up and assigns every view, keeping the two clicked views so unbind() can detach their listeners.
 * unbind() clears the fragment's view fields and may run only once per binding.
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

public class WriterIndexZhiBoFragment_ViewBinding implements Unbinder {
  private WriterIndexZhiBoFragment target;

  private View reloadView;
  private View emptyView;

  @UiThread
  public WriterIndexZhiBoFragment_ViewBinding(final WriterIndexZhiBoFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type, with the
    // quoted field name in the message, so a layout change fails here rather than as a null field
    // later.
    target.mXlsWriterIndexZhibo = Utils.findRequiredViewAsType(source, R.id.xls_writer_index_zhibo, "field 'mXlsWriterIndexZhibo'", XListView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    // The reload button is both a field and a click target, so it is found once as a plain View,
    // then cast and kept in reloadView for unbind().
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "field 'facybtnReloadData' and method 'onViewClicked'");
    target.facybtnReloadData = Utils.castView(view, R.id.facybtn_reload_data, "field 'facybtnReloadData'", FancyButton.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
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
    WriterIndexZhiBoFragment target = this.target;
    // The target is copied to a local and the field nulled before anything else, so a second call
    // throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXlsWriterIndexZhibo = null;
    target.mVLoadDataProgress = null;
    target.facybtnReloadData = null;
    target.mVCommonNetError = null;
    target.mVEmptyData = null;

    // Dropping the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    reloadView.setOnClickListener(null);
    reloadView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
