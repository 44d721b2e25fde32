/*
 * Connects WeVideoFragment to its inflated layout. The constructor looks up five required views
 * and stores them in the fragment's fields. It also gives four views click listeners that all
 * forward to onViewClicked. unbind reverses both steps and can run only once.
 */
package com.eldario.main.fragments.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluteam.customview.xrecyclerview.XRecyclerView;
import com.eldario.main.R;

public class WeVideoFragment_ViewBinding implements Unbinder {
  private WeVideoFragment target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View viewReloadData;

  private View viewReload;

  private View viewPublisher;

  private View viewTitle;

  /**
   * Each required lookup fails with an error naming the field or method in the description string
   * if the id is missing from source.
   */
  @UiThread
  public WeVideoFragment_ViewBinding(final WeVideoFragment target, View source) {
    this.target = target;

    View view;
    target.mXRecyWeVideo = Utils.findRequiredViewAsType(source, R.id.xrecy_we_video, "field 'mXRecyWeVideo'", XRecyclerView.class);
    target.mImgPublisher = Utils.findRequiredViewAsType(source, R.id.img_publisher_wedynamic, "field 'mImgPublisher'", ImageView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    viewReloadData = view;
    // A debouncing listener ignores a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.facy_btn_reload, "method 'onViewClicked'");
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_publisher_wedynamic, "method 'onViewClicked'");
    viewPublisher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_we_video_title, "method 'onViewClicked'");
    viewTitle = view;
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
    WeVideoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields is why the fragment can use these views only until
    // onDestroyView.
    target.mXRecyWeVideo = null;
    target.mImgPublisher = null;
    target.mVLoadDataProgress = null;
    target.mVCommonNetError = null;
    target.mVEmptyData = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    viewReloadData.setOnClickListener(null);
    viewReloadData = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
    viewPublisher.setOnClickListener(null);
    viewPublisher = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
  }
}
