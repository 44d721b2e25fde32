/*
 * Links ImageShowFragment's PhotoView and parent view to views found by id under source, throwing
 * if either is missing. unbind works only once: it nulls both fields, and a repeated call throws
 * IllegalStateException. The fragment keeps the result of ButterKnife.bind and calls unbind in
 * onDestroyView.
 */
package com.eldario.main.fragments.imgs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.photoview.PhotoView;

public class ImageShowFragment_ViewBinding implements Unbinder {
  private ImageShowFragment target;

  @UiThread
  public ImageShowFragment_ViewBinding(ImageShowFragment target, View source) {
    this.target = target;

    target.mImgConent = Utils.findRequiredViewAsType(source, R.id.img_conent, "field 'mImgConent'", PhotoView.class);
    target.mViewImgContent = Utils.findRequiredView(source, R.id.v_img_parent, "field 'mViewImgContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgConent = null;
    target.mViewImgContent = null;
  }
}
