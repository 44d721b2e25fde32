/*
 * Fills TransitionActivity's loading image, error view and deleted view fields, and sends clicks
 * on the reload button and the header back button to onViewClicked; unbind clears all of them.
 */
package com.eldario.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransitionActivity_ViewBinding implements Unbinder {
  private TransitionActivity target;

  private View reloadView;
  private View backView;

  @UiThread
  public TransitionActivity_ViewBinding(TransitionActivity activity) {
    // Searches under the decor view, so setContentView must have run first.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TransitionActivity_ViewBinding(final TransitionActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class.
    target.mImgTransitionGif = Utils.findRequiredViewAsType(source, R.id.img_transition_gif, "field 'mImgTransitionGif'", ImageView.class);
    target.mVTransitionError = Utils.findRequiredViewAsType(source, R.id.v_transition_error, "field 'mVTransitionError'", RelativeLayout.class);
    target.mVZhiboHavedDeleted = Utils.findRequiredViewAsType(source, R.id.v_zhibo_haved_deleted, "field 'mVZhiboHavedDeleted'", RelativeLayout.class);

    View view;
    // The two buttons set no field; only their View is kept, so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.img_common_header_left, "method 'onViewClicked'");
    backView = view;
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
    TransitionActivity target = this.target;
    // Cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTransitionGif = null;
    target.mVTransitionError = null;
    target.mVZhiboHavedDeleted = null;

    reloadView.setOnClickListener(null);
    reloadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
