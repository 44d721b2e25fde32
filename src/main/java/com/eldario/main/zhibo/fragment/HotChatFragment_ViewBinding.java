/*
 * Connects HotChatFragment to its layout. The constructor finds each view by ID, assigns it to the
 * matching field, and routes clicks on five views to onViewClicked through
 * DebouncingOnClickListener. The clickable views are also kept in private fields so unbind can
 * detach their listeners. unbind nulls every bound field and listener, and a second call throws.
 * v_to_post_message gets a click listener but has no field on the fragment.
 */
package com.eldario.main.zhibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.beisaierview.FloatBallsView;

public class HotChatFragment_ViewBinding implements Unbinder {
  private HotChatFragment target;

  /**
   * Kept only so unbind can remove the click listener. The same holds for the other view fields
   * below.
   */
  private View viewDzHotChat;

  private View viewContentShare;

  private View viewToPostMessage;

  private View viewPostComment;

  private View viewJingDianKanKan;

  @UiThread
  public HotChatFragment_ViewBinding(final HotChatFragment target, View source) {
    this.target = target;

    // Throws with a message naming the field if the ID is missing or the view has a different
    // type.
    target.mLvHotChat = Utils.findRequiredViewAsType(source, R.id.lv_hot_chat, "field 'mLvHotChat'", ListView.class);
    target.imgWriterComment = Utils.findRequiredViewAsType(source, R.id.img_writer_comment, "field 'imgWriterComment'", ImageView.class);
    View view;
    // A single lookup serves both the field and the click binding. The description names both so
    // an error message points at each use.
    view = Utils.findRequiredView(source, R.id.img_dz_hot_chat, "field 'mImgDzHotChat' and method 'onViewClicked'");
    target.mImgDzHotChat = Utils.castView(view, R.id.img_dz_hot_chat, "field 'mImgDzHotChat'", ImageView.class);
    viewDzHotChat = view;
    // DebouncingOnClickListener shares one enabled flag across all instances. A second tap on any
    // bound view before the main thread re-enables it is therefore dropped, so a quick double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_content_share, "field 'mImgContentShare' and method 'onViewClicked'");
    target.mImgContentShare = Utils.castView(view, R.id.img_content_share, "field 'mImgContentShare'", ImageView.class);
    viewContentShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVHouchatOperation = Utils.findRequiredViewAsType(source, R.id.v_houchat_operation, "field 'mVHouchatOperation'", RelativeLayout.class);
    target.mVHotChat = Utils.findRequiredViewAsType(source, R.id.v_hot_chat, "field 'mVHotChat'", RelativeLayout.class);
    target.mVPostComment = Utils.findRequiredViewAsType(source, R.id.v_post_comment, "field 'mVPostComment'", RelativeLayout.class);
    target.mFlbDianzan = Utils.findRequiredViewAsType(source, R.id.flb_dianzan, "field 'mFlbDianzan'", FloatBallsView.class);
    view = Utils.findRequiredView(source, R.id.txt_post_comment, "field 'mTxtPostComment' and method 'onViewClicked'");
    target.mTxtPostComment = Utils.castView(view, R.id.txt_post_comment, "field 'mTxtPostComment'", TextView.class);
    viewPostComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtChatMessage = Utils.findRequiredViewAsType(source, R.id.edt_chat_message, "field 'mEdtChatMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.v_hot_chat_jingdiankankan, "field 'mVJinDianKanKan' and method 'onViewClicked'");
    // mVJinDianKanKan is a plain View, so no cast is needed.
    target.mVJinDianKanKan = view;
    viewJingDianKanKan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtAdsName = Utils.findRequiredViewAsType(source, R.id.txt_ads_name, "field 'mTxtAdsName'", TextView.class);
    target.mImgTipHavedNewMessage = Utils.findRequiredViewAsType(source, R.id.img_tip_haved_new_message, "field 'mImgTipHavedNewMessage'", ImageView.class);
    // This ID gets only a click listener and no fragment field. A missing view still throws.
    view = Utils.findRequiredView(source, R.id.v_to_post_message, "method 'onViewClicked'");
    viewToPostMessage = view;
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
    HotChatFragment target = this.target;
    // target is null after the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of the destroyed layout.
    target.mLvHotChat = null;
    target.imgWriterComment = null;
    target.mImgDzHotChat = null;
    target.mImgContentShare = null;
    target.mVHouchatOperation = null;
    target.mVHotChat = null;
    target.mVPostComment = null;
    target.mFlbDianzan = null;
    target.mTxtPostComment = null;
    target.mEdtChatMessage = null;
    target.mVJinDianKanKan = null;
    target.mTxtAdsName = null;
    target.mImgTipHavedNewMessage = null;

    // Detaching the listeners stops these views from calling back into the fragment.
    viewDzHotChat.setOnClickListener(null);
    viewDzHotChat = null;
    viewContentShare.setOnClickListener(null);
    viewContentShare = null;
    viewPostComment.setOnClickListener(null);
    viewPostComment = null;
    viewJingDianKanKan.setOnClickListener(null);
    viewJingDianKanKan = null;
    viewToPostMessage.setOnClickListener(null);
    viewToPostMessage = null;
  }
}
