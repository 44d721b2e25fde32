/*
 * Connects the fragment's three view fields to views in the inflated layout, found by id. Each
 * lookup fails if the view is missing or of the wrong type. unbind clears the same fields and
 * disconnects itself, so it works only once.
 */
package com.eldario.main.fragments.imgs;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.eldario.main.R;
import com.eldario.myview.photoview.PhotoView;

public class ImageWebFragment_ViewBinding implements Unbinder {
  private ImageWebFragment target;

  @UiThread
  public ImageWebFragment_ViewBinding(ImageWebFragment target, View source) {
    this.target = target;

    target.mImgConent = Utils.findRequiredViewAsType(source, R.id.img_conent, "field 'mImgConent'", PhotoView.class);
    target.mSubImgContent = Utils.findRequiredViewAsType(source, R.id.v_sub_img_content, "field 'mSubImgContent'", SubsamplingScaleImageView.class);
    target.mViewImgContent = Utils.findRequiredView(source, R.id.v_img_parent, "field 'mViewImgContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageWebFragment target = this.target;
    // Calling unbind a second time throws here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgConent = null;
    target.mSubImgContent = null;
    target.mViewImgContent = null;
  }
}
