/*
 * Looks up the player page's views in the fragment's root view, assigns fifteen of them to the
 * fragment's fields, and sends clicks from ten views to the fragment's single
 * `onViewClicked(View)`, which has to tell the sources apart by the view it gets. Each click
 * source is also kept in a private field here, so that `unbind` can remove its listener after
 * clearing the fragment's fields. The constructor must run after the fragment's layout exists, and
 * `unbind` may be called only once.
 */
package com.eldario.main.wevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.ijkplayer.WeVideoTextUIView;

public class WeVideoPlayerFragment_ViewBinding implements Unbinder {
  private WeVideoPlayerFragment target;

  /**
   * This and the following `view…` fields exist only so `unbind` can later detach the listener
   * from the same view objects.
   */
  private View viewPublisherHeader;

  private View viewPublisherName;

  private View viewTopAttention;

  private View viewBack;

  private View viewPaiYiPai;

  private View viewTopShare;

  private View viewThumb;

  private View viewComment;

  private View viewShare;

  private View viewInputComment;

  /**
   * `source` is the fragment's root view; if any id below is missing, the lookup throws and
   * binding stops part way.
   */
  @UiThread
  public WeVideoPlayerFragment_ViewBinding(final WeVideoPlayerFragment target, View source) {
    this.target = target;

    // Temporary holder reused for each clickable view before it is saved in its own field.
    View view;
    target.mVWeVideoPlayerMain = Utils.findRequiredViewAsType(source, R.id.v_we_video_player, "field 'mVWeVideoPlayerMain'", FrameLayout.class);
    target.mWeVideoPlayerUi = Utils.findRequiredViewAsType(source, R.id.we_video_player, "field 'mWeVideoPlayerUi'", WeVideoTextUIView.class);
    target.mImgWeVideoThumb = Utils.findRequiredViewAsType(source, R.id.img_we_video_thumb, "field 'mImgWeVideoThumb'", ImageView.class);
    target.mTxtDianzanNum = Utils.findRequiredViewAsType(source, R.id.txt_dianzan_num, "field 'mTxtDianzanNum'", TextView.class);
    target.mTxtWeVideoCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_we_video_comment_num, "field 'mTxtWeVideoCommentNum'", TextView.class);
    target.mTxtWeVideoTitle = Utils.findRequiredViewAsType(source, R.id.txt_we_video_title, "field 'mTxtWeVideoTitle'", TextView.class);
    // This view is both a fragment field and a click source, so it is first found as a plain View
    // and then cast, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.cir_img_wevide_publisher_header, "field 'mCirImgWevidePublisherHeader' and method 'onViewClicked'");
    target.mCirImgWevidePublisherHeader = Utils.castView(view, R.id.cir_img_wevide_publisher_header, "field 'mCirImgWevidePublisherHeader'", CircleImageView.class);
    viewPublisherHeader = view;
    // Debounced listener: repeated taps in quick succession reach the fragment as one call, with
    // the tapped view as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Publisher name: stored on the fragment and also clickable, bound the same way as the header
    // above.
    view = Utils.findRequiredView(source, R.id.txt_we_video_pulisername, "field 'mTxtWeVideoPulisername' and method 'onViewClicked'");
    target.mTxtWeVideoPulisername = Utils.castView(view, R.id.txt_we_video_pulisername, "field 'mTxtWeVideoPulisername'", TextView.class);
    viewPublisherName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Follow button, typed as `ProgressButton`; clicks go to the same handler.
    view = Utils.findRequiredView(source, R.id.ptn_top_attention, "field 'mPtnTopAttention' and method 'onViewClicked'");
    target.mPtnTopAttention = Utils.castView(view, R.id.ptn_top_attention, "field 'mPtnTopAttention'", ProgressButton.class);
    viewTopAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgWeVideoPlayer = Utils.findRequiredViewAsType(source, R.id.img_we_video_player, "field 'mImgWeVideoPlayer'", ImageView.class);
    target.mProgressLoadVideo = Utils.findRequiredViewAsType(source, R.id.progress_load_video, "field 'mProgressLoadVideo'", ProgressBar.class);
    target.mTxtWeVideoShare = Utils.findRequiredViewAsType(source, R.id.txt_we_video_share, "field 'mTxtWeVideoShare'", TextView.class);
    target.mImgCoverImg = Utils.findRequiredViewAsType(source, R.id.img_cover_img, "field 'mImgCoverImg'", ImageView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mVContentHavedDel = Utils.findRequiredView(source, R.id.v_content_haved_deleted, "field 'mVContentHavedDel'");
    target.mImgWeVideoSignFlag = Utils.findRequiredViewAsType(source, R.id.img_we_video_sign_flag, "field 'mImgWeVideoSignFlag'", ImageView.class);
    // From here on the views are click sources only; the fragment gets no field for them, only the
    // clicks.
    view = Utils.findRequiredView(source, R.id.v_back_we_video, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining block follows the same pattern: find, keep for `unbind`, attach a debounced
    // listener calling `onViewClicked`.
    view = Utils.findRequiredView(source, R.id.v_pai_yi_pai, "method 'onViewClicked'");
    viewPaiYiPai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_top_share, "method 'onViewClicked'");
    viewTopShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_we_video_thumb, "method 'onViewClicked'");
    viewThumb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_we_video_comment, "method 'onViewClicked'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_we_video_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click source: the comment input view.
    view = Utils.findRequiredView(source, R.id.v_input_we_video_comment, "method 'onViewClicked'");
    viewInputComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields, then detaches every listener. Throws
   * `IllegalStateException` if called after the bindings are already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // `target` is read into a local and the field nulled first, so a second call hits the check
    // above.
    WeVideoPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVWeVideoPlayerMain = null;
    target.mWeVideoPlayerUi = null;
    target.mImgWeVideoThumb = null;
    target.mTxtDianzanNum = null;
    target.mTxtWeVideoCommentNum = null;
    target.mTxtWeVideoTitle = null;
    target.mCirImgWevidePublisherHeader = null;
    target.mTxtWeVideoPulisername = null;
    target.mPtnTopAttention = null;
    target.mImgWeVideoPlayer = null;
    target.mProgressLoadVideo = null;
    target.mTxtWeVideoShare = null;
    target.mImgCoverImg = null;
    target.mVContentHavedDel = null;
    target.mImgWeVideoSignFlag = null;

    // Removing each listener drops the anonymous listener, which holds the fragment, from the view
    // before the reference here is cleared.
    viewPublisherHeader.setOnClickListener(null);
    viewPublisherHeader = null;
    viewPublisherName.setOnClickListener(null);
    viewPublisherName = null;
    viewTopAttention.setOnClickListener(null);
    viewTopAttention = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPaiYiPai.setOnClickListener(null);
    viewPaiYiPai = null;
    viewTopShare.setOnClickListener(null);
    viewTopShare = null;
    viewThumb.setOnClickListener(null);
    viewThumb = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewInputComment.setOnClickListener(null);
    viewInputComment = null;
  }
}
