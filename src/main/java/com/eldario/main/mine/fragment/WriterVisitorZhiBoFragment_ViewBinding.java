/*
 * Binds the fragment's views by id and wires its two clickable views to onViewClicked, supplying
 * the bindings that ButterKnife.bind creates in onCreateView. The constructor looks up each
 * required view and fails if one is missing or of the wrong type, and it keeps the clickable views
 * so unbind can detach their listeners. unbind clears every bound field and listener, and it can
 * only succeed once.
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

public class WriterVisitorZhiBoFragment_ViewBinding implements Unbinder {
  private WriterVisitorZhiBoFragment target;

  private View reloadDataView;
  private View txtEmptyDataView;

  @UiThread
  public WriterVisitorZhiBoFragment_ViewBinding(final WriterVisitorZhiBoFragment target,
      View source) {
    this.target = target;

    target.mXlsWriterIndexZhibo = Utils.findRequiredViewAsType(source, R.id.xls_writer_index_zhibo, "field 'mXlsWriterIndexZhibo'", XListView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    // A single lookup serves both the field and the click handler, so the failure message names
    // both.
    View view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "field 'facybtnReloadData' and method 'onViewClicked'");
    target.facybtnReloadData = Utils.castView(view, R.id.facybtn_reload_data, "field 'facybtnReloadData'", FancyButton.class);
    reloadDataView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    // This view is kept only for its click listener and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.txt_empty_data, "method 'onViewClicked'");
    txtEmptyDataView = view;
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
    WriterVisitorZhiBoFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the fragment's null checks on mVLoadDataProgress skip
    // responses that arrive late.
    target.mXlsWriterIndexZhibo = null;
    target.mVLoadDataProgress = null;
    target.facybtnReloadData = null;
    target.mVCommonNetError = null;
    target.mVEmptyData = null;

    // Detaching the listeners stops the views from calling back into the released fragment.
    reloadDataView.setOnClickListener(null);
    reloadDataView = null;
    txtEmptyDataView.setOnClickListener(null);
    txtEmptyDataView = null;
  }
}
