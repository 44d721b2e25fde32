/*
 * Binds the publisher screen's views onto fields of its activity, routes clicks on five views to
 * the activity's onClick, and undoes both in unbind. Each required view is found by id under the
 * source view, cast, and stored on the target. The clickable views are also kept here so their
 * listeners can be removed later. Call unbind at most once, because a second call throws.
 */
package com.eldario.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.listview.NoScrollListView;
import com.eldario.myview.pulltorefresh.PullToRefreshFadScrollView;

public class PublisherIndexActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it, and that is how a repeated unbind is detected.
   */
  private PublisherIndexActivity target;

  /**
   * Clickable views are stored only so unbind can detach their listeners.
   */
  private View viewTxtHavedIsAttention;

  private View viewImgPublisherLogo;

  private View viewTxtPublisherValue;

  private View viewTxtPublisherFensi;

  private View viewImgBtnBack;

  @UiThread
  public PublisherIndexActivity_ViewBinding(PublisherIndexActivity target) {
    // Searches the whole decor view, so every id below must exist in the content set by
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublisherIndexActivity_ViewBinding(final PublisherIndexActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws an exception naming the field and method, so
    // construction fails if the layout loses any of these views.
    view = Utils.findRequiredView(source, R.id.txt_haved_is_attention, "field 'mTxtHavedIsAttention' and method 'onClick'");
    target.mTxtHavedIsAttention = Utils.castView(view, R.id.txt_haved_is_attention, "field 'mTxtHavedIsAttention'", TextView.class);
    viewTxtHavedIsAttention = view;
    // Every clickable view shares one debounced handler that ignores repeat clicks until the main
    // thread runs again. The activity's onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_publisher_logo, "field 'mImgPublisherLogo' and method 'onClick'");
    target.mImgPublisherLogo = Utils.castView(view, R.id.img_publisher_logo, "field 'mImgPublisherLogo'", ImageView.class);
    viewImgPublisherLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_publisher_value, "field 'mTxtPublisherTitle' and method 'onClick'");
    target.mTxtPublisherTitle = Utils.castView(view, R.id.txt_publisher_value, "field 'mTxtPublisherTitle'", TextView.class);
    viewTxtPublisherValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_publisher_fensi, "field 'mTxtPublisherFensi' and method 'onClick'");
    target.mTxtPublisherFensi = Utils.castView(view, R.id.txt_publisher_fensi, "field 'mTxtPublisherFensi'", TextView.class);
    viewTxtPublisherFensi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLsPubisherNews = Utils.findRequiredViewAsType(source, R.id.ls_pubisher_news, "field 'mLsPubisherNews'", NoScrollListView.class);
    target.mPullToRefershPublishData = Utils.findRequiredViewAsType(source, R.id.pull_to_refersh_publish_data, "field 'mPullToRefershPublishData'", PullToRefreshFadScrollView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    // The back button is bound only for its click and sets no activity field, so unbind has only
    // the listener to remove for it.
    view = Utils.findRequiredView(source, R.id.img_btn_back, "method 'onClick'");
    viewImgBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublisherIndexActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtHavedIsAttention = null;
    target.mImgPublisherLogo = null;
    target.mTxtPublisherTitle = null;
    target.mTxtPublisherFensi = null;
    target.mLsPubisherNews = null;
    target.mPullToRefershPublishData = null;
    target.mVLoadDataProgress = null;
    target.mVCommonNetError = null;
    target.mVEmptyData = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // reachable.
    viewTxtHavedIsAttention.setOnClickListener(null);
    viewTxtHavedIsAttention = null;
    viewImgPublisherLogo.setOnClickListener(null);
    viewImgPublisherLogo = null;
    viewTxtPublisherValue.setOnClickListener(null);
    viewTxtPublisherValue = null;
    viewTxtPublisherFensi.setOnClickListener(null);
    viewTxtPublisherFensi = null;
    viewImgBtnBack.setOnClickListener(null);
    viewImgBtnBack = null;
  }
}
