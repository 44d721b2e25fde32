/*
 * Binds VideoNewsFragment's list and its three state views by ID. It also wires the reload button
 * and the search title to the fragment's onViewClicked through debounced click listeners. unbind
 * clears the fields and detaches both listeners, and throws if called twice.
 */
package com.eldario.main.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.listview.XListView;

public class VideoNewsFragment_ViewBinding implements Unbinder {
  private VideoNewsFragment target;

  /**
   * These two views have no field in the fragment; they are kept here only so unbind can remove
   * their listeners.
   */
  private View viewReloadData;

  private View viewSearchTitle;

  @UiThread
  public VideoNewsFragment_ViewBinding(final VideoNewsFragment target, View source) {
    this.target = target;

    View view;
    target.mXlsNewsVideo = Utils.findRequiredViewAsType(source, R.id.xls_news_video, "field 'mXlsNewsVideo'", XListView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    // Found only for its click, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    viewReloadData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_search_title, "method 'onViewClicked'");
    viewSearchTitle = view;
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
    VideoNewsFragment target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXlsNewsVideo = null;
    target.mVLoadDataProgress = null;
    target.mVCommonNetError = null;
    target.mVEmptyData = null;

    // Detaching the listeners drops the views' references, through those listeners, to the
    // fragment.
    viewReloadData.setOnClickListener(null);
    viewReloadData = null;
    viewSearchTitle.setOnClickListener(null);
    viewSearchTitle = null;
  }
}
