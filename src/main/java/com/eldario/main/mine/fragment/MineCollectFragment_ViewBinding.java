/*
 * Connects MineCollectFragment to its layout. The constructor looks up each required view, casts
 * it into the fragment's fields and attaches debounced click listeners that call onViewClicked.
 * unbind clears those fields and listeners.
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

public class MineCollectFragment_ViewBinding implements Unbinder {
  private MineCollectFragment target;

  /**
   * Kept so that unbind can detach the click listeners from the two clickable views.
   */
  private View txtEmptyDataView;

  private View reloadDataView;

  @UiThread
  public MineCollectFragment_ViewBinding(final MineCollectFragment target, View source) {
    this.target = target;

    View view;
    target.lsMineCollects = Utils.findRequiredViewAsType(source, R.id.ls_mine_collects, "field 'lsMineCollects'", XListView.class);
    target.vLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'vLoadDataProgress'", RelativeLayout.class);
    target.vCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'vCommonNetError'", RelativeLayout.class);
    // This view is both the txtEmptyData field and an onViewClicked source, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.txt_empty_data, "field 'txtEmptyData' and method 'onViewClicked'");
    target.txtEmptyData = Utils.castView(view, R.id.txt_empty_data, "field 'txtEmptyData'", TextView.class);
    txtEmptyDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'vEmptyData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    reloadDataView = view;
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
    MineCollectFragment target = this.target;
    // A second unbind throws because the first one clears target; the fragment calls it once from
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lsMineCollects = null;
    target.vLoadDataProgress = null;
    target.vCommonNetError = null;
    target.txtEmptyData = null;
    target.vEmptyData = null;

    txtEmptyDataView.setOnClickListener(null);
    txtEmptyDataView = null;
    reloadDataView.setOnClickListener(null);
    reloadDataView = null;
  }
}
