/*
 * Connects NewsWebFragment to its layout: the constructor looks up four views by id and stores
 * them in the fragment's fields, then routes clicks on the reload button to the fragment's
 * onClick. unbind undoes this by clearing the fields and the button listener. It may run only once
 * per binding.
 */
package com.eldario.main.fragments.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class NewsWebFragment_ViewBinding implements Unbinder {
  private NewsWebFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same button.
   */
  private View reloadDataView;

  @UiThread
  public NewsWebFragment_ViewBinding(final NewsWebFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field when the id is missing from the
    // inflated layout.
    target.mWebNews = Utils.findRequiredViewAsType(source, R.id.web_news, "field 'mWebNews'", WebView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onClick'");
    reloadDataView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts only one reload
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsWebFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebNews = null;
    target.mVLoadDataProgress = null;
    target.mVEmptyData = null;
    target.mVCommonNetError = null;

    // Removing the listener means the button no longer holds a reference to the fragment.
    reloadDataView.setOnClickListener(null);
    reloadDataView = null;
  }
}
