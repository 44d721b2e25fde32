/*
 * Binds PublisherDynamicActivity's views for ButterKnife: the constructors look up the publish
 * button, text field, counter and image grid in the decor view or a given root and store them in
 * the activity's fields. Both the publish and cancel views get debouncing click listeners that
 * call onViewClicked, which tells them apart by view id. unbind clears those fields and listeners,
 * and it may run only once.
 */
package com.eldario.main.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.listview.NoScrollGridView;

public class PublisherDynamicActivity_ViewBinding implements Unbinder {
  private PublisherDynamicActivity target;

  /**
   * Kept so unbind can detach the click listener later.
   */
  private View publishView;

  /**
   * The cancel view has no field on the activity, so this reference is the only one unbind can
   * use.
   */
  private View cancelPublishView;

  @UiThread
  public PublisherDynamicActivity_ViewBinding(PublisherDynamicActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublisherDynamicActivity_ViewBinding(final PublisherDynamicActivity target, View source
  ) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.txt_publish, "field 'mTxtPublish' and method 'onViewClicked'");
    target.mTxtPublish = Utils.castView(view, R.id.txt_publish, "field 'mTxtPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views take no click listener, only a typed lookup into the activity's fields.
    target.mEdtWedynamicContent = Utils.findRequiredViewAsType(source, R.id.edt_wedynamic_content, "field 'mEdtWedynamicContent'", EditText.class);
    target.mTxtInputContentNum = Utils.findRequiredViewAsType(source, R.id.txt_input_content_num, "field 'mTxtInputContentNum'", TextView.class);
    target.mGridAddImg = Utils.findRequiredViewAsType(source, R.id.grid_add_img, "field 'mGridAddImg'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.txt_cance_publish, "method 'onViewClicked'");
    cancelPublishView = view;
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
    PublisherDynamicActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtPublish = null;
    target.mEdtWedynamicContent = null;
    target.mTxtInputContentNum = null;
    target.mGridAddImg = null;

    // Listeners are removed so the views stop holding handlers that reference the activity.
    publishView.setOnClickListener(null);
    publishView = null;
    cancelPublishView.setOnClickListener(null);
    cancelPublishView = null;
  }
}
