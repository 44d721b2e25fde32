/*
 * Connects VideoPlayerActivity's view fields and click handling to an inflated layout, and later
 * disconnects them. The constructor walks the layout once. For each required id under a root view,
 * it looks the view up, checks it against the field's declared type and stores it on the activity.
 * Each clickable view gets a debounced listener that passes the clicked view to the activity's
 * single onViewClicked method, and the binding keeps its own reference to that view. unbind undoes
 * all of this once: it nulls the activity's view fields, then detaches every listener it
 * installed.
 */
package com.eldario.main.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.CustomScrollView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.VideoUiView;
import com.eldario.myview.listview.NoScrollListView;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * An instance lives from the end of construction until unbind. Its only state is the target
 * activity and the references to the views it attached listeners to.
 */
public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it back to null and uses that null to detect a
   * second call.
   */
  private VideoPlayerActivity target;

  /**
   * Each view-prefixed field holds a view that got a listener in the constructor. They exist so
   * unbind can still reach those views, because by the time it removes listeners it has already
   * nulled the activity's fields.
   */
  private View viewVideoPayer;

  private View viewImgAllScreen;

  private View viewVideoOpertion;

  private View viewImgControwBtn;

  private View viewPlayOnCompleted;

  private View viewPtnAttention;

  private View viewPraise;

  private View viewNotLike;

  private View viewFbtnRelatvieDetail;

  private View viewRelativeCentent;

  private View viewToComment;

  private View viewImgContentComment;

  private View viewImgContentCollect;

  private View viewImgContentShare;

  private View viewTxtPostComment;

  private View viewAdvertisement;

  private View viewImgHeaderLeft;

  private View viewImgVideoMenu;

  /**
   * This view and the next three have listeners but no matching field on the activity, so these
   * are the only references the binding keeps to them.
   */
  private View viewShare;

  private View viewRepalyer;

  private View viewWriterInfo;

  private View viewCloseContentAds;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the window. The
   * content view must already be set; otherwise the first required lookup fails.
   */
  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order. Each required lookup throws an IllegalStateException naming the field
   * when its id is not found under source. One missing id therefore stops binding partway, with
   * the earlier fields and listeners already assigned.
   */
  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, carrying it from lookup through cast,
    // storage and listener setup.
    View view;
    // The description string names both the field and the handler method. It only feeds the
    // exception message, so it has no effect when binding succeeds.
    view = Utils.findRequiredView(source, R.id.video_payer, "field 'mVideoPayer' and method 'onViewClicked'");
    // castView checks the found view against VideoUiView and throws, again naming the field, if
    // the layout declares an incompatible type for this id.
    target.mVideoPayer = Utils.castView(view, R.id.video_payer, "field 'mVideoPayer'", VideoUiView.class);
    // Kept apart from target.mVideoPayer because unbind clears the activity field before it
    // detaches this listener.
    viewVideoPayer = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap produces a
    // single doClick call instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every handler in this class forwards to the same method with the clicked view, so
        // onViewClicked has to tell the sources apart from the view it receives.
        target.onViewClicked(clicked);
      }
    });
    // Fields with no handler use findRequiredViewAsType, which does the lookup and the type check
    // in one call.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'mProgressBar'", SeekBar.class);
    target.mTxtVideoPlayerProgress = Utils.findRequiredViewAsType(source, R.id.txt_video_player_progress, "field 'mTxtVideoPlayerProgress'", TextView.class);
    target.mTxtVideoMaxSize = Utils.findRequiredViewAsType(source, R.id.txt_video_max_size, "field 'mTxtVideoMaxSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_all_screen, "field 'mImgAllScreen' and method 'onViewClicked'");
    target.mImgAllScreen = Utils.castView(view, R.id.img_all_screen, "field 'mImgAllScreen'", ImageView.class);
    viewImgAllScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSeekBottomBar = Utils.findRequiredViewAsType(source, R.id.seek_bottom_bar, "field 'mSeekBottomBar'", SeekBar.class);
    target.mVCenterContent = Utils.findRequiredViewAsType(source, R.id.v_center_content, "field 'mVCenterContent'", LinearLayout.class);
    target.mVContentTop = Utils.findRequiredViewAsType(source, R.id.v_content_top, "field 'mVContentTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.v_video_opertion, "field 'mVideoOpertion' and method 'onViewClicked'");
    // This field is declared as a plain View, so no cast is needed; the field and the listener
    // share the raw lookup result.
    target.mVideoOpertion = view;
    viewVideoOpertion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_controw_btn, "field 'mImgControwBtn' and method 'onViewClicked'");
    target.mImgControwBtn = Utils.castView(view, R.id.img_controw_btn, "field 'mImgControwBtn'", ImageView.class);
    viewImgControwBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Another container bound as a plain View that still forwards its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.v_play_oncompleted, "field 'mViewPlayOnCompleted' and method 'onViewClicked'");
    target.mViewPlayOnCompleted = view;
    viewPlayOnCompleted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Untyped field: whatever view class the layout uses for this id is accepted.
    target.mViewBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'mViewBottom'");
    target.mTxtWriterTitle = Utils.findRequiredViewAsType(source, R.id.txt_writer_title, "field 'mTxtWriterTitle'", TextView.class);
    target.mImgWriterHeader = Utils.findRequiredViewAsType(source, R.id.img_writer_header, "field 'mImgWriterHeader'", CircleImageView.class);
    target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'mTxtWriterName'", TextView.class);
    target.mTxtWirterDesc = Utils.findRequiredViewAsType(source, R.id.txt_wirter_desc, "field 'mTxtWirterDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ptn_attention, "field 'mPtnAttention' and method 'onViewClicked'");
    // The cast here is to a custom view class, so changing this element's type in the layout fails
    // at binding time rather than at first use.
    target.mPtnAttention = Utils.castView(view, R.id.ptn_attention, "field 'mPtnAttention'", ProgressButton.class);
    viewPtnAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTxtContentPraiseNum = Utils.findRequiredViewAsType(source, R.id.txt_content_praise_num, "field 'mTxtContentPraiseNum'", TextView.class);
    target.mImgPraiseContent = Utils.findRequiredViewAsType(source, R.id.img_praise_content, "field 'mImgPraiseContent'", ImageView.class);
    // The strings passed along are only used in error messages; what the lookup depends on is the
    // id and the declared type.
    view = Utils.findRequiredView(source, R.id.v_praise, "field 'mVpraise' and method 'onViewClicked'");
    target.mVpraise = Utils.castView(view, R.id.v_praise, "field 'mVpraise'", RelativeLayout.class);
    viewPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mImgNotlike = Utils.findRequiredViewAsType(source, R.id.img_notlike, "field 'mImgNotlike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_not_like, "field 'mVNotLike' and method 'onViewClicked'");
    target.mVNotLike = Utils.castView(view, R.id.v_not_like, "field 'mVNotLike'", RelativeLayout.class);
    viewNotLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTxtRelatvieZixun = Utils.findRequiredViewAsType(source, R.id.txt_relatvie_zixun, "field 'mTxtRelatvieZixun'", TextView.class);
    target.mVRelativeLine = Utils.findRequiredView(source, R.id.v_relative_line, "field 'mVRelativeLine'");
    target.txtDataSource = Utils.findRequiredViewAsType(source, R.id.txt_data_source, "field 'txtDataSource'", TextView.class);
    target.vRelationName = Utils.findRequiredViewAsType(source, R.id.v_relation_name, "field 'vRelationName'", RelativeLayout.class);
    target.txtRelationTitle = Utils.findRequiredViewAsType(source, R.id.txt_relation_title, "field 'txtRelationTitle'", TextView.class);
    // FancyButton comes from a third-party button library, and the cast checks the found view
    // against that class.
    view = Utils.findRequiredView(source, R.id.fbtn_relatvie_detail, "field 'fbtnRelatvieDetail' and method 'onViewClicked'");
    target.fbtnRelatvieDetail = Utils.castView(view, R.id.fbtn_relatvie_detail, "field 'fbtnRelatvieDetail'", FancyButton.class);
    viewFbtnRelatvieDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vRelation = Utils.findRequiredViewAsType(source, R.id.v_relation, "field 'vRelation'", RelativeLayout.class);
    // The three numbered image fields come from three distinct ids, and each of them is required
    // to exist in the layout.
    target.vImgRelativeAds01 = Utils.findRequiredViewAsType(source, R.id.v_img_relative_ads_01, "field 'vImgRelativeAds01'", ImageView.class);
    target.vImgRelativeAds02 = Utils.findRequiredViewAsType(source, R.id.v_img_relative_ads_02, "field 'vImgRelativeAds02'", ImageView.class);
    target.vImgRelativeAds03 = Utils.findRequiredViewAsType(source, R.id.v_img_relative_ads_03, "field 'vImgRelativeAds03'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_relative_centent, "field 'vRelativeCentent' and method 'onViewClicked'");
    target.vRelativeCentent = Utils.castView(view, R.id.v_relative_centent, "field 'vRelativeCentent'", RelativeLayout.class);
    viewRelativeCentent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both list fields use the custom NoScrollListView type, so the type check fails if the layout
    // puts a standard list under either id.
    target.lsRecommdVideo = Utils.findRequiredViewAsType(source, R.id.ls_recommd_video, "field 'lsRecommdVideo'", NoScrollListView.class);
    target.lsContentComment = Utils.findRequiredViewAsType(source, R.id.ls_content_comment, "field 'lsContentComment'", NoScrollListView.class);
    target.txtLoadMoreComment = Utils.findRequiredViewAsType(source, R.id.txt_load_more_comment, "field 'txtLoadMoreComment'", TextView.class);
    target.vLoadMoreComment = Utils.findRequiredViewAsType(source, R.id.v_load_more_comment, "field 'vLoadMoreComment'", RelativeLayout.class);
    target.vNomoreData = Utils.findRequiredViewAsType(source, R.id.v_nomore_data, "field 'vNomoreData'", RelativeLayout.class);
    target.vEmptyCommentData = Utils.findRequiredViewAsType(source, R.id.v_empty_comment_data, "field 'vEmptyCommentData'", RelativeLayout.class);
    target.mScrollCustomView = Utils.findRequiredViewAsType(source, R.id.scroll_custom_view, "field 'mScrollCustomView'", CustomScrollView.class);
    target.mImgWriterComment = Utils.findRequiredViewAsType(source, R.id.img_writer_comment, "field 'mImgWriterComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_to_comment, "field 'mVToComment' and method 'onViewClicked'");
    target.mVToComment = Utils.castView(view, R.id.v_to_comment, "field 'mVToComment'", RelativeLayout.class);
    viewToComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_content_comment, "field 'mImgContentComment' and method 'onViewClicked'");
    target.mImgContentComment = Utils.castView(view, R.id.img_content_comment, "field 'mImgContentComment'", ImageView.class);
    viewImgContentComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_content_collect, "field 'mImgContentCollect' and method 'onViewClicked'");
    target.mImgContentCollect = Utils.castView(view, R.id.img_content_collect, "field 'mImgContentCollect'", ImageView.class);
    viewImgContentCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_content_share, "field 'mImgContentShare' and method 'onViewClicked'");
    target.mImgContentShare = Utils.castView(view, R.id.img_content_share, "field 'mImgContentShare'", ImageView.class);
    viewImgContentShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVBottomContent = Utils.findRequiredViewAsType(source, R.id.v_bottom_content, "field 'mVBottomContent'", RelativeLayout.class);
    // The comment input field is bound but gets no listener here, so any text handling must be set
    // up by the activity itself.
    target.mEdtContentDetailComment = Utils.findRequiredViewAsType(source, R.id.edt_content_detail_comment, "field 'mEdtContentDetailComment'", EditText.class);
    // This view is needed both as a typed field and as a click source. That is why a generic
    // lookup is followed by an explicit cast instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.txt_post_comment, "field 'mTxtPostComment' and method 'onViewClicked'");
    target.mTxtPostComment = Utils.castView(view, R.id.txt_post_comment, "field 'mTxtPostComment'", TextView.class);
    viewTxtPostComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVPostComment = Utils.findRequiredViewAsType(source, R.id.v_post_comment, "field 'mVPostComment'", RelativeLayout.class);
    target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
    target.mVLoadProgress = Utils.findRequiredViewAsType(source, R.id.v_load_progress, "field 'mVLoadProgress'", RelativeLayout.class);
    target.imgAdvertisement = Utils.findRequiredViewAsType(source, R.id.img_advertisement, "field 'imgAdvertisement'", ImageView.class);
    target.imgContentAds = Utils.findRequiredViewAsType(source, R.id.img_content_ads, "field 'imgContentAds'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_advertisement, "field 'mViewAdvertisement' and method 'onViewClicked'");
    // Untyped like the other containers; the activity field and the listener refer to the same
    // instance.
    target.mViewAdvertisement = view;
    viewAdvertisement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound untyped with no listener, so any view class in the layout is accepted here.
    target.mVAdsTopLine = Utils.findRequiredView(source, R.id.v_ads_top_line, "field 'mVAdsTopLine'");
    target.vAdsContent = Utils.findRequiredViewAsType(source, R.id.v_ads_content, "field 'vAdsContent'", FrameLayout.class);
    target.txtAdvertisementTitle = Utils.findRequiredViewAsType(source, R.id.txt_advertisement_title, "field 'txtAdvertisementTitle'", TextView.class);
    target.mTxtContentCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_content_comment_num, "field 'mTxtContentCommentNum'", TextView.class);
    // The id differs in form from the field name. Binding depends only on the id, so this id must
    // be present in the activity's layout.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgHeaderLeft' and method 'onViewClicked'");
    target.mImgHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgHeaderLeft'", ImageView.class);
    viewImgHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_menu, "field 'mImgVideoMenu' and method 'onViewClicked'");
    target.mImgVideoMenu = Utils.castView(view, R.id.img_video_menu, "field 'mImgVideoMenu'", ImageView.class);
    viewImgVideoMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The typed fields from here down to the sign flag get no listeners in this class. Any seek or
    // touch handling for them is set up elsewhere.
    target.mTxtVideoName = Utils.findRequiredViewAsType(source, R.id.txt_video_name, "field 'mTxtVideoName'", TextView.class);
    target.mProgressLoadVideo = Utils.findRequiredViewAsType(source, R.id.progress_load_video, "field 'mProgressLoadVideo'", ProgressBar.class);
    target.mVSetingVolume = Utils.findRequiredViewAsType(source, R.id.v_seting_volume, "field 'mVSetingVolume'", RelativeLayout.class);
    target.mVSetingScreenBrightness = Utils.findRequiredViewAsType(source, R.id.v_seting_screen_brightness, "field 'mVSetingScreenBrightness'", RelativeLayout.class);
    target.mVSetingPlayProgress = Utils.findRequiredViewAsType(source, R.id.v_seting_play_progress, "field 'mVSetingPlayProgress'", RelativeLayout.class);
    target.mTxtSetVolumeProgress = Utils.findRequiredViewAsType(source, R.id.txt_volume_progress, "field 'mTxtSetVolumeProgress'", TextView.class);
    target.mSeekVolumeProgress = Utils.findRequiredViewAsType(source, R.id.seek_volume_progress, "field 'mSeekVolumeProgress'", SeekBar.class);
    target.mTxtBrightnessProgress = Utils.findRequiredViewAsType(source, R.id.txt_brightness_progress, "field 'mTxtBrightnessProgress'", TextView.class);
    target.mSeekBrightnessProgress = Utils.findRequiredViewAsType(source, R.id.seek_brightness_progress, "field 'mSeekBrightnessProgress'", SeekBar.class);
    target.mIcSetPlay = Utils.findRequiredViewAsType(source, R.id.ic_set_play, "field 'mIcSetPlay'", ImageView.class);
    target.mTxtPlayProgress = Utils.findRequiredViewAsType(source, R.id.txt_play_progress, "field 'mTxtPlayProgress'", TextView.class);
    target.mSeekPlayProgress = Utils.findRequiredViewAsType(source, R.id.seek_play_progress, "field 'mSeekPlayProgress'", SeekBar.class);
    target.mTxtPlayMax = Utils.findRequiredViewAsType(source, R.id.txt_play_progress_max, "field 'mTxtPlayMax'", TextView.class);
    // Untyped, like the other plain View fields: only the presence of the id is checked.
    target.mVTopOperation = Utils.findRequiredView(source, R.id.v_top_operations, "field 'mVTopOperation'");
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
    // The description names only the method because the activity has no field for this view;
    // viewShare is its sole reference.
    view = Utils.findRequiredView(source, R.id.v_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Listener-only binding again. If this id is missing, the exception message names only
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.v_repalyer, "method 'onViewClicked'");
    viewRepalyer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_writer_info, "method 'onViewClicked'");
    viewWriterInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last binding. If it throws, the partly built binding never returns to its caller, so its
    // unbind can never run for the listeners already attached.
    view = Utils.findRequiredView(source, R.id.v_close_content_ads, "method 'onViewClicked'");
    viewCloseContentAds = view;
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
    // Copies target into a local before the field is cleared, so the rest of the method can still
    // reach the activity.
    VideoPlayerActivity target = this.target;
    // A null target means unbind has already run. Throwing here stops a second call from
    // dereferencing the view fields below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call, even if a later step in this
    // method throws.
    this.target = null;

    // Nulls every field the constructor assigned on the activity, so the activity stops holding
    // the views. Activity code that reads these fields after teardown gets null.
    target.mVideoPayer = null;
    target.mProgressBar = null;
    target.mTxtVideoPlayerProgress = null;
    target.mTxtVideoMaxSize = null;
    target.mImgAllScreen = null;
    target.mSeekBottomBar = null;
    target.mVCenterContent = null;
    target.mVContentTop = null;
    target.mVideoOpertion = null;
    target.mImgControwBtn = null;
    target.mViewPlayOnCompleted = null;
    target.mViewBottom = null;
    target.mTxtWriterTitle = null;
    target.mImgWriterHeader = null;
    target.mTxtWriterName = null;
    target.mTxtWirterDesc = null;
    target.mPtnAttention = null;
    target.mTxtContentPraiseNum = null;
    target.mImgPraiseContent = null;
    target.mVpraise = null;
    target.mImgNotlike = null;
    target.mVNotLike = null;
    target.mTxtRelatvieZixun = null;
    target.mVRelativeLine = null;
    target.txtDataSource = null;
    target.vRelationName = null;
    target.txtRelationTitle = null;
    target.fbtnRelatvieDetail = null;
    target.vRelation = null;
    target.vImgRelativeAds01 = null;
    target.vImgRelativeAds02 = null;
    target.vImgRelativeAds03 = null;
    target.vRelativeCentent = null;
    target.lsRecommdVideo = null;
    target.lsContentComment = null;
    target.txtLoadMoreComment = null;
    target.vLoadMoreComment = null;
    target.vNomoreData = null;
    target.vEmptyCommentData = null;
    target.mScrollCustomView = null;
    target.mImgWriterComment = null;
    target.mVToComment = null;
    target.mImgContentComment = null;
    target.mImgContentCollect = null;
    target.mImgContentShare = null;
    target.mVBottomContent = null;
    target.mEdtContentDetailComment = null;
    target.mTxtPostComment = null;
    target.mVPostComment = null;
    target.mImgLoading = null;
    target.mVLoadProgress = null;
    target.imgAdvertisement = null;
    target.imgContentAds = null;
    target.mViewAdvertisement = null;
    target.mVAdsTopLine = null;
    target.vAdsContent = null;
    target.txtAdvertisementTitle = null;
    target.mTxtContentCommentNum = null;
    target.mImgHeaderLeft = null;
    target.mImgVideoMenu = null;
    target.mTxtVideoName = null;
    target.mProgressLoadVideo = null;
    target.mVSetingVolume = null;
    target.mVSetingScreenBrightness = null;
    target.mVSetingPlayProgress = null;
    target.mTxtSetVolumeProgress = null;
    target.mSeekVolumeProgress = null;
    target.mTxtBrightnessProgress = null;
    target.mSeekBrightnessProgress = null;
    target.mIcSetPlay = null;
    target.mTxtPlayProgress = null;
    target.mSeekPlayProgress = null;
    target.mTxtPlayMax = null;
    target.mVTopOperation = null;
    target.mImgSignFlag = null;

    // Each anonymous listener captured the activity as its final target, so a listener left
    // attached would let the view keep the activity reachable. Removing the listener and dropping
    // the binding's reference breaks both links.
    viewVideoPayer.setOnClickListener(null);
    viewVideoPayer = null;
    viewImgAllScreen.setOnClickListener(null);
    viewImgAllScreen = null;
    viewVideoOpertion.setOnClickListener(null);
    viewVideoOpertion = null;
    viewImgControwBtn.setOnClickListener(null);
    viewImgControwBtn = null;
    viewPlayOnCompleted.setOnClickListener(null);
    viewPlayOnCompleted = null;
    viewPtnAttention.setOnClickListener(null);
    viewPtnAttention = null;
    viewPraise.setOnClickListener(null);
    viewPraise = null;
    viewNotLike.setOnClickListener(null);
    viewNotLike = null;
    viewFbtnRelatvieDetail.setOnClickListener(null);
    viewFbtnRelatvieDetail = null;
    viewRelativeCentent.setOnClickListener(null);
    viewRelativeCentent = null;
    viewToComment.setOnClickListener(null);
    viewToComment = null;
    viewImgContentComment.setOnClickListener(null);
    viewImgContentComment = null;
    viewImgContentCollect.setOnClickListener(null);
    viewImgContentCollect = null;
    viewImgContentShare.setOnClickListener(null);
    viewImgContentShare = null;
    viewTxtPostComment.setOnClickListener(null);
    viewTxtPostComment = null;
    viewAdvertisement.setOnClickListener(null);
    viewAdvertisement = null;
    viewImgHeaderLeft.setOnClickListener(null);
    viewImgHeaderLeft = null;
    viewImgVideoMenu.setOnClickListener(null);
    viewImgVideoMenu = null;
    // The last four views have no activity field, so this is the only place their listeners are
    // removed.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewRepalyer.setOnClickListener(null);
    viewRepalyer = null;
    viewWriterInfo.setOnClickListener(null);
    viewWriterInfo = null;
    // After this line the binding holds no references. It cannot be reused; a fresh binding is
    // needed for a new layout.
    viewCloseContentAds.setOnClickListener(null);
    viewCloseContentAds = null;
  }
}
