/*
 * Binds PublisherWeVideoActivity's annotated fields to views in its layout and routes clicks on
 * five views to its onViewClicked method. Construction looks each view up under the given root,
 * failing if a required view is missing, and keeps the clickable views so unbind can detach their
 * listeners. unbind clears the activity's fields and listeners and may run only once.
 */
package com.eldario.main.wevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.WeVideoUIView;

public class PublisherWeVideoActivity_ViewBinding implements Unbinder {
  private PublisherWeVideoActivity target;

  private View viewWeVideoUi;

  private View viewSelectSavePhoto;

  private View viewPostWeVideo;

  private View viewPubBack;

  private View viewSelectCover;

  @UiThread
  public PublisherWeVideoActivity_ViewBinding(PublisherWeVideoActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublisherWeVideoActivity_ViewBinding(final PublisherWeVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.we_video_ui, "field 'mWeVideoUi' and method 'onViewClicked'");
    target.mWeVideoUi = Utils.castView(view, R.id.we_video_ui, "field 'mWeVideoUi'", WeVideoUIView.class);
    viewWeVideoUi = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are only looked up and cast to their field type.
    target.mImgSelectCover = Utils.findRequiredViewAsType(source, R.id.img_select_cover, "field 'mImgSelectCover'", ImageView.class);
    target.mTxtSelectCover = Utils.findRequiredViewAsType(source, R.id.txt_select_cover, "field 'mTxtSelectCover'", TextView.class);
    target.mTxtInputTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_input_txt_num, "field 'mTxtInputTxtNum'", TextView.class);
    target.mImgSelectSavePhotos = Utils.findRequiredViewAsType(source, R.id.img_select_save_photos, "field 'mImgSelectSavePhotos'", ImageView.class);
    target.mTxtSaveToPhoto = Utils.findRequiredViewAsType(source, R.id.txt_save_to_photo, "field 'mTxtSaveToPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_select_save_photo, "field 'mVSelectSavePhoto' and method 'onViewClicked'");
    target.mVSelectSavePhoto = Utils.castView(view, R.id.v_select_save_photo, "field 'mVSelectSavePhoto'", RelativeLayout.class);
    viewSelectSavePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtInputContext = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'mEdtInputContext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_post_we_video, "field 'mTxtPostWeVideo' and method 'onViewClicked'");
    target.mTxtPostWeVideo = Utils.castView(view, R.id.txt_post_we_video, "field 'mTxtPostWeVideo'", TextView.class);
    viewPostWeVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back and cover views have no field, only a click listener, so they are held just so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.v_pub_back, "method 'onViewClicked'");
    viewPubBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_select_cover, "method 'onViewClicked'");
    viewSelectCover = view;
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
    PublisherWeVideoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeVideoUi = null;
    target.mImgSelectCover = null;
    target.mTxtSelectCover = null;
    target.mTxtInputTxtNum = null;
    target.mImgSelectSavePhotos = null;
    target.mTxtSaveToPhoto = null;
    target.mVSelectSavePhoto = null;
    target.mEdtInputContext = null;
    target.mTxtPostWeVideo = null;

    // Listeners are removed so the views stop referring back to the activity after unbinding.
    viewWeVideoUi.setOnClickListener(null);
    viewWeVideoUi = null;
    viewSelectSavePhoto.setOnClickListener(null);
    viewSelectSavePhoto = null;
    viewPostWeVideo.setOnClickListener(null);
    viewPostWeVideo = null;
    viewPubBack.setOnClickListener(null);
    viewPubBack = null;
    viewSelectCover.setOnClickListener(null);
    viewSelectCover = null;
  }
}
