/*
 * Finds the activity's pager and root layout by id in a given root view, stores them in the
 * activity's fields, and sets those fields back to null on `unbind`. `findRequiredViewAsType`
 * throws if a view is missing or of the wrong type.
 */
package com.eldario.main.wevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class WeVideoDetailActivity_ViewBinding implements Unbinder {
  private WeVideoDetailActivity target;

  @UiThread
  public WeVideoDetailActivity_ViewBinding(WeVideoDetailActivity target) {
    // For an activity the root view searched is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeVideoDetailActivity_ViewBinding(WeVideoDetailActivity target, View source) {
    this.target = target;

    target.mVPagerWeVideo = Utils.findRequiredViewAsType(source, R.id.v_pager_we_video, "field 'mVPagerWeVideo'", ViewPager.class);
    target.mVMainWeVideoDetail = Utils.findRequiredViewAsType(source, R.id.v_main_we_video_detail, "field 'mVMainWeVideoDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeVideoDetailActivity target = this.target;
    // `unbind` works only once; a second call throws because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVPagerWeVideo = null;
    target.mVMainWeVideoDetail = null;
  }
}
