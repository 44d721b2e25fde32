/*
 * Binds the mall screen's recycler view and its three state views into the activity, and puts
 * debounced click listeners on four views that all forward to onViewClicked. The clickable views
 * are not activity fields; this binding holds them only so unbind can detach their listeners.
 * unbind may run once; a second call throws.
 */
package com.eldario.main.taskCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluteam.customview.xrecyclerview.XRecyclerView;
import com.eldario.main.R;

public class WineCoinMallActivity_ViewBinding implements Unbinder {
  private WineCoinMallActivity target;

  /**
   * Click-only views, kept here so unbind can clear their listeners.
   */
  private View viewHeaderLeft;

  private View viewCoinOfRecoder;

  private View viewReloadData;

  private View viewReloadButton;

  /**
   * Searches the decor view, so the activity's content view must be set first.
   */
  @UiThread
  public WineCoinMallActivity_ViewBinding(WineCoinMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WineCoinMallActivity_ViewBinding(final WineCoinMallActivity target, View source) {
    this.target = target;

    View view;
    target.mXrecyWineCoinMall = Utils.findRequiredViewAsType(source, R.id.xrecy_wine_coin_mall, "field 'mXrecyWineCoinMall'", XRecyclerView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    // The message names only the method because this view is bound to no field.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "method 'onViewClicked'");
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_coin_of_recoder, "method 'onViewClicked'");
    viewCoinOfRecoder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    viewReloadData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.facy_btn_reload, "method 'onViewClicked'");
    viewReloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the four bound fields and then removes the four listeners, which would otherwise keep
   * the activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    WineCoinMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrecyWineCoinMall = null;
    target.mVLoadDataProgress = null;
    target.mVCommonNetError = null;
    target.mVEmptyData = null;

    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewCoinOfRecoder.setOnClickListener(null);
    viewCoinOfRecoder = null;
    viewReloadData.setOnClickListener(null);
    viewReloadData = null;
    viewReloadButton.setOnClickListener(null);
    viewReloadButton = null;
  }
}
