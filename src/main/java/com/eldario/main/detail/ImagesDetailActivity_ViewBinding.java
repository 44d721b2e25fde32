/*
 * Binds the views of an image detail screen to an ImagesDetailActivity through Butter Knife. The
 * constructor looks up each required view by id under a source view, casts it to the field's type
 * and stores it in the activity's field. For clickable views it also installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and keeps the view here so the
 * listener can be removed later. unbind reverses all of this once and throws on a second call;
 * both run on the UI thread.
 */
package com.eldario.main.detail;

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
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.viewpager.ImageViewPager;

public class ImagesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ImagesDetailActivity target;

  /**
   * This and the following view fields hold each view that got a click listener, so unbind can
   * detach it without needing the activity's fields.
   */
  private View headerLeftView;

  private View contentCommentView;

  private View contentCollectView;

  private View contentShareView;

  private View attentionView;

  private View postCommentView;

  private View topWriterInfoView;

  private View bottomWriterCommentView;

  private View topShareView;

  @UiThread
  public ImagesDetailActivity_ViewBinding(ImagesDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // inflated before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesDetailActivity_ViewBinding(final ImagesDetailActivity target, View source) {
    this.target = target;

    // Reused local for each view that needs both a field assignment and a click listener.
    View view;
    target.mViewCommonTitle = Utils.findRequiredView(source, R.id.v_common_title, "field 'mViewCommonTitle'");
    target.mViewBottomContent = Utils.findRequiredView(source, R.id.v_bottom_content, "field 'mViewBottomContent'");
    target.mVPagerImages = Utils.findRequiredViewAsType(source, R.id.v_pager_images, "field 'mVPagerImages'", ImageViewPager.class);
    // The description names both the field and the method, so a missing id reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the field description if the
    // layout uses another type.
    target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // The debouncing listener suppresses a further click that arrives before the previous one has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onViewClicked with the clicked view, so the activity has
        // to tell sources apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    target.mVFacHeader = Utils.findRequiredViewAsType(source, R.id.v_fac_header, "field 'mVFacHeader'", CircleImageView.class);
    target.mTxtTopAttention = Utils.findRequiredViewAsType(source, R.id.txt_top_attention, "field 'mTxtTopAttention'", TextView.class);
    target.mImgCommonRightMenu = Utils.findRequiredViewAsType(source, R.id.img_common_right_menu, "field 'mImgCommonRightMenu'", ImageView.class);
    target.mImgWriterComment = Utils.findRequiredViewAsType(source, R.id.img_writer_comment, "field 'mImgWriterComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_content_comment, "field 'mImgContentComment' and method 'onViewClicked'");
    target.mImgContentComment = Utils.castView(view, R.id.img_content_comment, "field 'mImgContentComment'", ImageView.class);
    contentCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_content_collect, "field 'mImgContentCollect' and method 'onViewClicked'");
    target.mImgContentCollect = Utils.castView(view, R.id.img_content_collect, "field 'mImgContentCollect'", ImageView.class);
    contentCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_content_share, "field 'mImgContentShare' and method 'onViewClicked'");
    target.mImgContentShare = Utils.castView(view, R.id.img_content_share, "field 'mImgContentShare'", ImageView.class);
    contentShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewBottom = Utils.findRequiredViewAsType(source, R.id.v_bottom, "field 'mViewBottom'", RelativeLayout.class);
    target.mTxtImgDesc = Utils.findRequiredViewAsType(source, R.id.txt_img_desc, "field 'mTxtImgDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ptn_attention, "field 'mPtnAttentionState' and method 'onViewClicked'");
    target.mPtnAttentionState = Utils.castView(view, R.id.ptn_attention, "field 'mPtnAttentionState'", ProgressButton.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mVpostComment = Utils.findRequiredView(source, R.id.v_post_comment, "field 'mVpostComment'");
    target.mEdtImgDetailComment = Utils.findRequiredViewAsType(source, R.id.edt_img_detail_comment, "field 'mEdtImgDetailComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_post_comment, "field 'mTxtPostComment' and method 'onViewClicked'");
    target.mTxtPostComment = Utils.castView(view, R.id.txt_post_comment, "field 'mTxtPostComment'", TextView.class);
    postCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtContentCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_content_comment_num, "field 'mTxtContentCommentNum'", TextView.class);
    target.mImgTopSignFlag = Utils.findRequiredViewAsType(source, R.id.img_top_sign_flag, "field 'mImgTopSignFlag'", ImageView.class);
    // This id and the next two have no activity field; they are looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_detail_top_writer_info, "method 'onViewClicked'");
    topWriterInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_bottom_writer_comment, "method 'onViewClicked'");
    bottomWriterCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_top_share, "method 'onViewClicked'");
    topShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once after construction, for example when the activity is destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before anything else, so a repeated call sees null
    // and throws instead of clearing twice.
    ImagesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its view hierarchy after
    // unbinding; any later use of these fields in the activity will see null.
    target.mViewCommonTitle = null;
    target.mViewBottomContent = null;
    target.mVPagerImages = null;
    target.mImgCommonHeaderLeft = null;
    target.mVFacHeader = null;
    target.mTxtTopAttention = null;
    target.mImgCommonRightMenu = null;
    target.mImgWriterComment = null;
    target.mImgContentComment = null;
    target.mImgContentCollect = null;
    target.mImgContentShare = null;
    target.mViewBottom = null;
    target.mTxtImgDesc = null;
    target.mPtnAttentionState = null;
    target.mVpostComment = null;
    target.mEdtImgDetailComment = null;
    target.mTxtPostComment = null;
    target.mTxtContentCommentNum = null;
    target.mImgTopSignFlag = null;

    // Each listener captures target, so it is removed before the saved view is released; otherwise
    // the views would keep the activity reachable.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    contentCommentView.setOnClickListener(null);
    contentCommentView = null;
    contentCollectView.setOnClickListener(null);
    contentCollectView = null;
    contentShareView.setOnClickListener(null);
    contentShareView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    postCommentView.setOnClickListener(null);
    postCommentView = null;
    // These last three views exist only as fields of this class, so this is the only place their
    // listeners are cleared.
    topWriterInfoView.setOnClickListener(null);
    topWriterInfoView = null;
    bottomWriterCommentView.setOnClickListener(null);
    bottomWriterCommentView = null;
    topShareView.setOnClickListener(null);
    topShareView = null;
  }
}
