/*
 * Connects CommentLsActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, stores it in the activity's field, and for the five clickable views
 * keeps a reference and attaches a debouncing listener that forwards to onViewClicked. unbind
 * reverses this: it nulls the activity's fields, removes the listeners and may be called once
 * only.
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
import com.eldario.myview.listview.XListView;

public class CommentLsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private CommentLsActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View imgCommonHeaderLeftView;
  private View postCommentTextView;
  private View vPostCommentView;
  private View reloadDataView;
  private View toCommentView;

  @UiThread
  public CommentLsActivity_ViewBinding(CommentLsActivity target) {
    // Uses the activity's decor view as the root to search, so all of its layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentLsActivity_ViewBinding(final CommentLsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
    target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
    imgCommonHeaderLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on post does not send
    // the comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTxtCommonHeader = Utils.findRequiredViewAsType(source, R.id.txt_common_header, "field 'mTxtCommonHeader'", TextView.class);
    target.mXlsComments = Utils.findRequiredViewAsType(source, R.id.xls_comments, "field 'mXlsComments'", XListView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    target.mVToComment = Utils.findRequiredViewAsType(source, R.id.v_bottom_content, "field 'mVToComment'", RelativeLayout.class);
    target.mEdtContentDetailComment = Utils.findRequiredViewAsType(source, R.id.edt_content_detail_comment, "field 'mEdtContentDetailComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_post_comment, "field 'mtxtPostComment' and method 'onViewClicked'");
    target.mtxtPostComment = Utils.castView(view, R.id.txt_post_comment, "field 'mtxtPostComment'", TextView.class);
    postCommentTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_post_comment, "field 'mVPostComment' and method 'onViewClicked'");
    target.mVPostComment = Utils.castView(view, R.id.v_post_comment, "field 'mVPostComment'", RelativeLayout.class);
    vPostCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The reload and to-comment views have click handlers but no activity field, so only the
    // listener reference is kept.
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    reloadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_to_comment, "method 'onViewClicked'");
    toCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentLsActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise try to detach listeners from views
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCommonHeaderLeft = null;
    target.mTxtCommonHeader = null;
    target.mXlsComments = null;
    target.mVLoadDataProgress = null;
    target.mVCommonNetError = null;
    target.mVEmptyData = null;
    target.mVToComment = null;
    target.mEdtContentDetailComment = null;
    target.mtxtPostComment = null;
    target.mVPostComment = null;

    // Each clickable view is detached from its listener before its reference is released, so the
    // views no longer hold the activity through the listener.
    imgCommonHeaderLeftView.setOnClickListener(null);
    imgCommonHeaderLeftView = null;
    postCommentTextView.setOnClickListener(null);
    postCommentTextView = null;
    vPostCommentView.setOnClickListener(null);
    vPostCommentView = null;
    reloadDataView.setOnClickListener(null);
    reloadDataView = null;
    toCommentView.setOnClickListener(null);
    toCommentView = null;
  }
}
