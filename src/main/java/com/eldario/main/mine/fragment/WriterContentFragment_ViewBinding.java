/*
 * Connects the views of the writer-content layout to WriterContentFragment fields and sends clicks
 * on the reload button and the empty-data text to onViewClicked. The constructor resolves each
 * required view through Utils and keeps the two clickable views. unbind removes their listeners
 * and nulls the four bound fields, which the fragment's null checks depend on.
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

public class WriterContentFragment_ViewBinding implements Unbinder {
  private WriterContentFragment target;

  private View viewReloadData;

  private View viewEmptyData;

  @UiThread
  public WriterContentFragment_ViewBinding(final WriterContentFragment target, View source) {
    this.target = target;

    View view;
    target.xlsWriterContent = Utils.findRequiredViewAsType(source, R.id.xls_writer_content, "field 'xlsWriterContent'", XListView.class);
    target.vLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'vLoadDataProgress'", RelativeLayout.class);
    target.vCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'vCommonNetError'", RelativeLayout.class);
    target.vEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'vEmptyData'", RelativeLayout.class);
    // Neither clickable view is stored in a fragment field; they are kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    viewReloadData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    WriterContentFragment target = this.target;
    // unbind may run once; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlsWriterContent = null;
    target.vLoadDataProgress = null;
    target.vCommonNetError = null;
    target.vEmptyData = null;

    // Detaching the listeners stops clicks from reaching the fragment after its views are
    // released.
    viewReloadData.setOnClickListener(null);
    viewReloadData = null;
    viewEmptyData.setOnClickListener(null);
    viewEmptyData = null;
  }
}
