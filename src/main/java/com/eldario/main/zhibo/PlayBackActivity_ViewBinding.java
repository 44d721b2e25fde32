/*
 * Binds the playback activity's view fields to views found under a root view, and sends clicks on
 * thirteen of those views to the activity's single onViewClicked handler. The constructor looks up
 * each id under the source view. It casts the view to the field's declared type and assigns it to
 * the target. For clickable views it also keeps a private reference, so unbind can detach the
 * listener later. unbind reverses everything, and it may run only once per binding: a second call
 * throws.
 */
package com.eldario.main.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.SlidingTabLayout;
import com.eldario.myview.VideoUiView;

public class PlayBackActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind clears it. A null value therefore doubles as the flag
     * that the bindings have already been released.
     */
    private PlayBackActivity target;

    /**
     * These thirteen private references exist only so unbind can reach each view that received a
     * click listener. Each one is assigned right before its listener is set, and each is cleared
     * with its listener in unbind.
     */
    private View viewVideoPayer;
    private View viewRepalyer;
    private View viewImgShare;
    private View viewPlayOncompleted;
    private View viewControwBtn;
    private View viewAllScreen;
    private View viewVideoOpertion;
    private View viewHeaderLeft;
    private View viewVideoMenu;
    private View viewTopAttention;
    private View viewYugaoWriterInfo;
    private View viewJinDianKanKan;
    private View viewRefreshBack;

    /**
     * This constructor searches the activity's window decor view, so it can only succeed once the
     * activity's layout has been set. Until then the ids are not in the tree, and findRequiredView
     * throws IllegalStateException.
     */
    @UiThread
    public PlayBackActivity_ViewBinding(PlayBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * This constructor accepts any root view to search. All lookups below are required lookups, so
     * a single missing id aborts the whole binding partway through. Fields assigned before the
     * failure stay set on the target.
     */
    @UiThread
    public PlayBackActivity_ViewBinding(final PlayBackActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message. If video_payer is absent,
        // the error names field 'mVideoPayerUI' and method 'onViewClicked', so a maintainer can
        // see which binding failed.
        view = Utils.findRequiredView(source, R.id.video_payer, "field 'mVideoPayerUI' and method 'onViewClicked'");
        // castView checks that the found view is a VideoUiView. If the layout declares a different
        // widget under this id, binding fails with an IllegalStateException instead of a later
        // ClassCastException.
        target.mVideoPayerUI = Utils.castView(view, R.id.video_payer, "field 'mVideoPayerUI'", VideoUiView.class);
        viewVideoPayer = view;
        // The anonymous listener captures the final target parameter and forwards the clicked
        // view. onViewClicked therefore has to tell the callers apart, for example by v.getId().
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast in one call. It is used for
        // every field that needs no click listener, so no private reference is kept for these.
        target.mImgReplay = Utils.findRequiredViewAsType(source, R.id.img_replay, "field 'mImgReplay'", ImageView.class);
        // This follows the same find, cast, remember and listen sequence as the video player view.
        // The spelling of the id and field names must match the layout and the activity exactly,
        // or binding fails.
        view = Utils.findRequiredView(source, R.id.v_repalyer, "field 'mVRepalyer' and method 'onViewClicked'");
        target.mVRepalyer = Utils.castView(view, R.id.v_repalyer, "field 'mVRepalyer'", RelativeLayout.class);
        viewRepalyer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onViewClicked'");
        target.mImgShare = Utils.castView(view, R.id.img_share, "field 'mImgShare'", ImageView.class);
        viewImgShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mVShare is only looked up and stored. Clicks on it are not routed here, unlike the
        // mImgShare image before it.
        target.mVShare = Utils.findRequiredViewAsType(source, R.id.v_share, "field 'mVShare'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.v_play_oncompleted, "field 'mVPlayOncompleted' and method 'onViewClicked'");
        target.mVPlayOncompleted = Utils.castView(view, R.id.v_play_oncompleted, "field 'mVPlayOncompleted'", RelativeLayout.class);
        viewPlayOncompleted = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_controw_btn, "field 'mImgControwBtn' and method 'onViewClicked'");
        target.mImgControwBtn = Utils.castView(view, R.id.img_controw_btn, "field 'mImgControwBtn'", ImageView.class);
        viewControwBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The progress text, the timeline seek bar and the max size text are bound as plain
        // fields. Any seek listeners for them are not set in this class.
        target.mTxtVideoPlayerProgress = Utils.findRequiredViewAsType(source, R.id.txt_video_player_progress, "field 'mTxtVideoPlayerProgress'", TextView.class);
        target.mTimeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'mTimeline'", SeekBar.class);
        target.mTxtVideoMaxSize = Utils.findRequiredViewAsType(source, R.id.txt_video_max_size, "field 'mTxtVideoMaxSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_all_screen, "field 'mImgAllScreen' and method 'onViewClicked'");
        target.mImgAllScreen = Utils.castView(view, R.id.img_all_screen, "field 'mImgAllScreen'", ImageView.class);
        viewAllScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_video_opertion, "field 'mVVideoOpertion' and method 'onViewClicked'");
        target.mVVideoOpertion = Utils.castView(view, R.id.v_video_opertion, "field 'mVVideoOpertion'", RelativeLayout.class);
        viewVideoOpertion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
        target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
        viewHeaderLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTxtVideoName = Utils.findRequiredViewAsType(source, R.id.txt_video_name, "field 'mTxtVideoName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_video_menu, "field 'mImgVideoMenu' and method 'onViewClicked'");
        target.mImgVideoMenu = Utils.castView(view, R.id.img_video_menu, "field 'mImgVideoMenu'", ImageView.class);
        viewVideoMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here through mTxtPlayMax, the bindings are for the loading indicator and the
        // volume, brightness and play-progress overlays. None of them is clickable through this
        // binding.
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
        target.mVContentTop = Utils.findRequiredViewAsType(source, R.id.v_content_top, "field 'mVContentTop'", RelativeLayout.class);
        // imgCircleWriterHeader and txtWriterName must be a CircleImageView and a TextView in the
        // layout. A mismatch throws during construction.
        target.imgCircleWriterHeader = Utils.findRequiredViewAsType(source, R.id.img_circle_writer_header, "field 'imgCircleWriterHeader'", CircleImageView.class);
        target.txtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'txtWriterName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ptn_top_attention, "field 'ptnTopAttention' and method 'onViewClicked'");
        // The attention button is cast to ProgressButton, but its click still goes to the shared
        // onViewClicked, like every other listener here.
        target.ptnTopAttention = Utils.castView(view, R.id.ptn_top_attention, "field 'ptnTopAttention'", ProgressButton.class);
        viewTopAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtZhiboCanyuNum = Utils.findRequiredViewAsType(source, R.id.txt_zhibo_canyu_num, "field 'txtZhiboCanyuNum'", TextView.class);
        target.txtZhiboCanyu = Utils.findRequiredViewAsType(source, R.id.txt_zhibo_canyu, "field 'txtZhiboCanyu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.v_yugao_writer_info, "field 'vYugaoWriterInfo' and method 'onViewClicked'");
        target.vYugaoWriterInfo = Utils.castView(view, R.id.v_yugao_writer_info, "field 'vYugaoWriterInfo'", RelativeLayout.class);
        viewYugaoWriterInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // vDivideLine, mVPlayBackContent, mVWaitForLiveRecord and mVPlayBackNetError are fetched
        // with findRequiredView and no cast. The target fields hold them only as plain Views.
        target.vDivideLine = Utils.findRequiredView(source, R.id.v_divide_line, "field 'vDivideLine'");
        target.tabZhiboDetail = Utils.findRequiredViewAsType(source, R.id.tab_zhibo_detail, "field 'tabZhiboDetail'", SlidingTabLayout.class);
        target.vYugaoDetail = Utils.findRequiredViewAsType(source, R.id.v_yugao_detail, "field 'vYugaoDetail'", RelativeLayout.class);
        target.vpagerZhiboDetail = Utils.findRequiredViewAsType(source, R.id.vpager_zhibo_detail, "field 'vpagerZhiboDetail'", ViewPager.class);
        target.vIconJindiankankan = Utils.findRequiredViewAsType(source, R.id.v_icon_jindiankankan, "field 'vIconJindiankankan'", FrameLayout.class);
        target.mVPlayBackContent = Utils.findRequiredView(source, R.id.v_play_back_content, "field 'mVPlayBackContent'");
        target.mSeekBottomBar = Utils.findRequiredViewAsType(source, R.id.seek_bottom_bar, "field 'mSeekBottomBar'", SeekBar.class);
        target.mVWaitForLiveRecord = Utils.findRequiredView(source, R.id.v_wait_for_live_record, "field 'mVWaitForLiveRecord'");
        // mVJinDianKanKan is assigned the raw view without castView. Any view type in the layout
        // therefore satisfies this binding, as long as the id exists.
        view = Utils.findRequiredView(source, R.id.v_jindiankankan, "field 'mVJinDianKanKan' and method 'onViewClicked'");
        target.mVJinDianKanKan = view;
        viewJinDianKanKan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTxtAdsName = Utils.findRequiredViewAsType(source, R.id.txt_ads_name, "field 'mTxtAdsName'", TextView.class);
        target.mVPlayBackNetError = Utils.findRequiredView(source, R.id.v_play_back_net_error, "field 'mVPlayBackNetError'");
        target.mTxtPlayBackErrorDesc = Utils.findRequiredViewAsType(source, R.id.txt_play_back_error_desc, "field 'mTxtPlayBackErrorDesc'", TextView.class);
        target.mTxtRefresh = Utils.findRequiredViewAsType(source, R.id.txt_refresh, "field 'mTxtRefresh'", TextView.class);
        target.mImgPlayBackBg = Utils.findRequiredViewAsType(source, R.id.img_play_back_bg, "field 'mImgPlayBackBg'", ImageView.class);
        target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
        // facybtn_refresh_back gets only a click listener and no target field. viewRefreshBack is
        // the sole reference to it, which unbind needs in order to remove the listener.
        view = Utils.findRequiredView(source, R.id.facybtn_refresh_back, "method 'onViewClicked'");
        viewRefreshBack = view;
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
        // The target is copied to a local and the field is cleared before the views are released.
        // After that point, this binding no longer references the activity.
        PlayBackActivity target = this.target;
        // A second unbind call finds target null and throws. Callers must unbind exactly once per
        // binding, for example from onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here. This means the activity must not
        // touch these views after unbind, or it will hit a NullPointerException.
        target.mVideoPayerUI = null;
        target.mImgReplay = null;
        target.mVRepalyer = null;
        target.mImgShare = null;
        target.mVShare = null;
        target.mVPlayOncompleted = null;
        target.mImgControwBtn = null;
        target.mTxtVideoPlayerProgress = null;
        target.mTimeline = null;
        target.mTxtVideoMaxSize = null;
        target.mImgAllScreen = null;
        target.mVVideoOpertion = null;
        target.mImgCommonHeaderLeft = null;
        target.mTxtVideoName = null;
        target.mImgVideoMenu = null;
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
        target.mVContentTop = null;
        target.imgCircleWriterHeader = null;
        target.txtWriterName = null;
        target.ptnTopAttention = null;
        target.txtZhiboCanyuNum = null;
        target.txtZhiboCanyu = null;
        target.vYugaoWriterInfo = null;
        target.vDivideLine = null;
        target.tabZhiboDetail = null;
        target.vYugaoDetail = null;
        target.vpagerZhiboDetail = null;
        target.vIconJindiankankan = null;
        target.mVPlayBackContent = null;
        target.mSeekBottomBar = null;
        target.mVWaitForLiveRecord = null;
        target.mVJinDianKanKan = null;
        target.mTxtAdsName = null;
        target.mVPlayBackNetError = null;
        target.mTxtPlayBackErrorDesc = null;
        target.mTxtRefresh = null;
        target.mImgPlayBackBg = null;
        target.mImgSignFlag = null;

        // The listeners must be removed and not just dropped. Each anonymous listener captures the
        // activity, so a view that outlives this binding would otherwise keep the activity
        // reachable and forward clicks to it after unbind.
        viewVideoPayer.setOnClickListener(null);
        viewVideoPayer = null;
        viewRepalyer.setOnClickListener(null);
        viewRepalyer = null;
        viewImgShare.setOnClickListener(null);
        viewImgShare = null;
        viewPlayOncompleted.setOnClickListener(null);
        viewPlayOncompleted = null;
        viewControwBtn.setOnClickListener(null);
        viewControwBtn = null;
        viewAllScreen.setOnClickListener(null);
        viewAllScreen = null;
        viewVideoOpertion.setOnClickListener(null);
        viewVideoOpertion = null;
        viewHeaderLeft.setOnClickListener(null);
        viewHeaderLeft = null;
        viewVideoMenu.setOnClickListener(null);
        viewVideoMenu = null;
        viewTopAttention.setOnClickListener(null);
        viewTopAttention = null;
        viewYugaoWriterInfo.setOnClickListener(null);
        viewYugaoWriterInfo = null;
        viewJinDianKanKan.setOnClickListener(null);
        viewJinDianKanKan = null;
        // The refresh button listener is removed last. Its reference, like the other twelve, is
        // nulled so the binding itself holds no views afterward.
        viewRefreshBack.setOnClickListener(null);
        viewRefreshBack = null;
    }
}
