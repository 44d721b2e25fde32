/*
 * Butter Knife binding for WeDynamicFragment: the constructor looks up the four annotated views by
 * id and writes them into the fragment's fields. It then routes clicks on both reload buttons to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling those fields and
 * detaching the listeners, and it can run only once.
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

public class WeDynamicFragment_ViewBinding implements Unbinder {
  private WeDynamicFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View reloadDataButton;

  private View reloadButton;

  @UiThread
  public WeDynamicFragment_ViewBinding(final WeDynamicFragment target, View source) {
    this.target = target;

    View view;
    target.mXlsWeDynamic = Utils.findRequiredViewAsType(source, R.id.xls_we_dynamic, "field 'mXlsWeDynamic'", XListView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    // findRequiredView fails when the layout lacks this id, so both reload buttons must exist in
    // the inflated layout.
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    reloadDataButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.facy_btn_reload, "method 'onViewClicked'");
    reloadButton = view;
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
    WeDynamicFragment target = this.target;
    // A second call finds target already null and throws, so unbind must be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXlsWeDynamic = null;
    target.mVLoadDataProgress = null;
    target.mVCommonNetError = null;
    target.mVEmptyData = null;

    reloadDataButton.setOnClickListener(null);
    reloadDataButton = null;
    reloadButton.setOnClickListener(null);
    reloadButton = null;
  }
}
