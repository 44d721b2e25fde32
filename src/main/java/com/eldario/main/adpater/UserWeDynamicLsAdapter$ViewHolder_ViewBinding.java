/*
 * Binds the views of one dynamic-list row into the fields of UserWeDynamicLsAdapter.ViewHolder and
 * later releases them. ButterKnife.bind, called from the holder's constructor, finds this class by
 * the holder's class name and runs its constructor. The constructor looks up each view id in the
 * row layout and stores the view on the holder. unbind clears those fields and the back reference,
 * and can succeed only once per binding.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.textview.ExpandableTextView;

public class UserWeDynamicLsAdapter$ViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder whose fields are filled here; unbind sets it to null, which is what marks this binding
    * as released.
    */
   private UserWeDynamicLsAdapter.ViewHolder target;

   /**
    * Each lookup searches source, the inflated item_we_dynamic row, by id. findRequiredViewAsType
    * throws an exception naming the quoted field when the id is missing or the view has a
    * different type, so the layout and these fields must change together.
    */
   @UiThread
   public UserWeDynamicLsAdapter$ViewHolder_ViewBinding(UserWeDynamicLsAdapter.ViewHolder target, View source) {
      this.target = target;
      target.mCimgHeader = Utils.<CircleImageView>findRequiredViewAsType(source, R.id.cimg_header, "field 'mCimgHeader'", CircleImageView.class);
      target.mTxtWriterTitle = Utils.<TextView>findRequiredViewAsType(source, R.id.txt_writer_title, "field 'mTxtWriterTitle'", TextView.class);
      target.mTxtPublishSj = Utils.<TextView>findRequiredViewAsType(source, R.id.txt_content_sj, "field 'mTxtPublishSj'", TextView.class);
      target.mtxtWeDynamicContent = Utils.<ExpandableTextView>findRequiredViewAsType(source, R.id.txt_we_dynamic_content, "field 'mtxtWeDynamicContent'", ExpandableTextView.class);
      target.mGridWeDynamicImgs = Utils.<NoScrollGridView>findRequiredViewAsType(source, R.id.grid_we_dynamic_imgs, "field 'mGridWeDynamicImgs'", NoScrollGridView.class);
      target.mTxtThumbNum = Utils.<TextView>findRequiredViewAsType(source, R.id.txt_thumb_num, "field 'mTxtThumbNum'", TextView.class);
      target.mTxtCommentNum = Utils.<TextView>findRequiredViewAsType(source, R.id.txt_comment_num, "field 'mTxtCommentNum'", TextView.class);
      target.mPtnTopAttention = Utils.<ProgressButton>findRequiredViewAsType(source, R.id.ptn_top_attention, "field 'mPtnTopAttention'", ProgressButton.class);
      target.mImgDynamicDz = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_dynamic_dz, "field 'mImgDynamicDz'", ImageView.class);
      target.mImgDynamicMenu = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_dynmic_menu, "field 'mImgDynamicMenu'", ImageView.class);
      target.mImgWriterLog = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_writer_log, "field 'mImgWriterLog'", ImageView.class);
      target.mImgShareDynamic = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_share_dynamic, "field 'mImgShareDynamic'", ImageView.class);
      // The thumb and share touch areas are stored as plain View because the adapter only attaches
      // click listeners to them, so no typed lookup is needed.
      target.mVThumbWedynamic = Utils.findRequiredView(source, R.id.v_thumb_wedynamic, "field 'mVThumbWedynamic'");
      target.mVShareDynamic = Utils.findRequiredView(source, R.id.v_share_dynamic, "field 'mVShareDynamic'");
      target.mTxtShareNum = Utils.<TextView>findRequiredViewAsType(source, R.id.txt_share_num, "field 'mTxtShareNum'", TextView.class);
      target.mTxtReadCount = Utils.<TextView>findRequiredViewAsType(source, R.id.txt_read_count, "field 'mTxtReadCount'", TextView.class);
      target.mImgSignFlag = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
   }

   /**
    * A second call finds target already null and throws IllegalStateException instead of clearing
    * twice. After a successful call every holder field below reads null, so the holder must be
    * bound again before the adapter uses it.
    */
   @Override
   @CallSuper
   public void unbind() {
      UserWeDynamicLsAdapter.ViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mCimgHeader = null;
         target.mTxtWriterTitle = null;
         target.mTxtPublishSj = null;
         target.mtxtWeDynamicContent = null;
         target.mGridWeDynamicImgs = null;
         target.mTxtThumbNum = null;
         target.mTxtCommentNum = null;
         target.mPtnTopAttention = null;
         target.mImgDynamicDz = null;
         target.mImgDynamicMenu = null;
         target.mImgWriterLog = null;
         target.mImgShareDynamic = null;
         target.mVThumbWedynamic = null;
         target.mVShareDynamic = null;
         target.mTxtShareNum = null;
         target.mTxtReadCount = null;
         target.mImgSignFlag = null;
      }
   }
}
