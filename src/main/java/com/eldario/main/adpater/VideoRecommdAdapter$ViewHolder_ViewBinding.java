/*
 * Binds the five views of a recommended-video row into VideoRecommdAdapter.ViewHolder when
 * ButterKnife.bind runs in the holder's constructor, and clears them again in unbind.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class VideoRecommdAdapter$ViewHolder_ViewBinding implements Unbinder {
   private VideoRecommdAdapter.ViewHolder target;

   /**
    * Each id is looked up in the inflated item_video_recommd row. A missing id or a view of
    * another type makes findRequiredViewAsType throw with the quoted field name, so the layout and
    * the holder fields must stay in step.
    */
   @UiThread
   public VideoRecommdAdapter$ViewHolder_ViewBinding(VideoRecommdAdapter.ViewHolder target, View source) {
      this.target = target;
      target.mTxtItemVideoTitle = Utils.<TextView>findRequiredViewAsType(source, R.id.txt_item_video_title, "field 'mTxtItemVideoTitle'", TextView.class);
      target.mTxtItemVideoInfo = Utils.<TextView>findRequiredViewAsType(source, R.id.txt_item_video_info, "field 'mTxtItemVideoInfo'", TextView.class);
      target.mImgItemVideoCover = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_item_video_cover, "field 'mImgItemVideoCover'", ImageView.class);
      target.mTxtItemVideoDuration = Utils.<TextView>findRequiredViewAsType(source, R.id.txt_item_video_duration, "field 'mTxtItemVideoDuration'", TextView.class);
      target.vCover = Utils.<FrameLayout>findRequiredViewAsType(source, R.id.v_cover, "field 'vCover'", FrameLayout.class);
   }

   /**
    * Succeeds once: a second call finds target null and throws IllegalStateException, and after
    * the first call every view field on the holder is null.
    */
   @Override
   @CallSuper
   public void unbind() {
      VideoRecommdAdapter.ViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mTxtItemVideoTitle = null;
         target.mTxtItemVideoInfo = null;
         target.mImgItemVideoCover = null;
         target.mTxtItemVideoDuration = null;
         target.vCover = null;
      }
   }
}
