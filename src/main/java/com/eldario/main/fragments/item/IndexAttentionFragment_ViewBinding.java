/*
 * Binds IndexAttentionFragment's views by id: the constructor assigns its five view fields and
 * routes clicks on three buttons to onViewClicked through debouncing listeners. unbind reverses
 * all of this, and a second call throws.
 */
package com.eldario.main.fragments.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.listview.XListView;

public class IndexAttentionFragment_ViewBinding implements Unbinder {
  private IndexAttentionFragment target;

  private View reloadDataView;

  private View unLoginView;

  private View emptyReloadView;

  @UiThread
  public IndexAttentionFragment_ViewBinding(final IndexAttentionFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the source view, and the quoted label
    // names the field in that error.
    target.mRecyLs = Utils.findRequiredViewAsType(source, R.id.recy_attention_ls, "field 'mRecyLs'", XListView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    target.mVUnLogin = Utils.findRequiredView(source, R.id.v_common_un_login, "field 'mVUnLogin'");
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    reloadDataView = view;
    // DebouncingOnClickListener passes each click to doClick, which all three buttons route to the
    // same onViewClicked; the fragment then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.facybtn_un_login, "method 'onViewClicked'");
    unLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.facy_btn_reload, "method 'onViewClicked'");
    emptyReloadView = view;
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
    IndexAttentionFragment target = this.target;
    // Nulling target makes a second unbind throw instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyLs = null;
    target.mVLoadDataProgress = null;
    target.mVCommonNetError = null;
    target.mVEmptyData = null;
    target.mVUnLogin = null;

    // The button references are kept only so their listeners can be removed here.
    reloadDataView.setOnClickListener(null);
    reloadDataView = null;
    unLoginView.setOnClickListener(null);
    unLoginView = null;
    emptyReloadView.setOnClickListener(null);
    emptyReloadView = null;
  }
}
