/*
 * Connects the views of the visitors layout to VisitorsFragment fields and sends clicks on the
 * empty-data text and the reload button to onViewClicked. The constructor resolves each required
 * view through Utils and keeps the two clickable views. unbind detaches their listeners and nulls
 * all seven fragment fields, so the fragment's own null checks can detect late callbacks.
 */
package com.eldario.main.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.listview.XListView;

public class VisitorsFragment_ViewBinding implements Unbinder {
  private VisitorsFragment target;

  /**
   * The reload button gets no fragment field; this reference exists only so unbind can clear its
   * listener.
   */
  private View viewReloadData;

  /**
   * The same view is also stored in target.mTxtEmptyData; this copy survives until unbind removes
   * the listener.
   */
  private View viewEmptyData;

  @UiThread
  public VisitorsFragment_ViewBinding(final VisitorsFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtTotalVisitorsNum = Utils.findRequiredViewAsType(source, R.id.txt_total_visitors_num, "field 'mTxtTotalVisitorsNum'", TextView.class);
    target.mTxtWeekVisitorsNum = Utils.findRequiredViewAsType(source, R.id.txt_week_visitors_num, "field 'mTxtWeekVisitorsNum'", TextView.class);
    target.mXlsVisitors = Utils.findRequiredViewAsType(source, R.id.xls_visitors, "field 'mXlsVisitors'", XListView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    // This view serves both as a field and as a click source, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.txt_empty_data, "field 'mTxtEmptyData' and method 'onViewClicked'");
    target.mTxtEmptyData = Utils.castView(view, R.id.txt_empty_data, "field 'mTxtEmptyData'", TextView.class);
    viewEmptyData = view;
    // The listener forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    viewReloadData = view;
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
    VisitorsFragment target = this.target;
    // Guards against a second unbind; the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTotalVisitorsNum = null;
    target.mTxtWeekVisitorsNum = null;
    target.mXlsVisitors = null;
    target.mVLoadDataProgress = null;
    target.mVCommonNetError = null;
    target.mTxtEmptyData = null;
    target.mVEmptyData = null;

    // Listeners are removed so the views no longer call back into a fragment whose bindings are
    // gone.
    viewEmptyData.setOnClickListener(null);
    viewEmptyData = null;
    viewReloadData.setOnClickListener(null);
    viewReloadData = null;
  }
}
