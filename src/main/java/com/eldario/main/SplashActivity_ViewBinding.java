/*
 * Binds SplashActivity's splash image and skip label into its fields and routes clicks on both to
 * onViewClicked through debouncing listeners; unbind undoes this once.
 */
package com.eldario.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View splashImageView;
  private View skipView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity activity) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message uses this description of the
    // field and method.
    view = Utils.findRequiredView(source, R.id.img_splash, "field 'mImgSplash' and method 'onViewClicked'");
    target.mImgSplash = Utils.castView(view, R.id.img_splash, "field 'mImgSplash'", ImageView.class);
    splashImageView = view;
    // DebouncingOnClickListener drops clicks until the re-enable from the previous click runs, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });


    view = Utils.findRequiredView(source, R.id.txt_item_video_duration, "field 'mTxtItemVideoDuration' and method 'onViewClicked'");
    target.mTxtItemVideoDuration = Utils.castView(view, R.id.txt_item_video_duration, "field 'mTxtItemVideoDuration'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSplash = null;
    target.mTxtItemVideoDuration = null;

    splashImageView.setOnClickListener(null);
    splashImageView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
