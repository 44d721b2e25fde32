/*
 * Plays back the recording of a live session on a screen that also shows the publisher, a follow
 * button and tab pages built from the loaded session data. onCreate builds the Aliyun VOD player
 * and asks the presenter for the session. When showSeedingInfo delivers it, showDirectInfo fills
 * the header and tabs, then either prepares the recording or first asks for consent to use mobile
 * data. Player callbacks reach private methods through small listener classes that hold the
 * activity by weak reference, and those methods share the flags playing, seeking, completed,
 * hasError and needsPrepare. A one-second handler loop redraws both seek bars, while gestures from
 * VideoUiView drive the seek, volume and window-brightness overlays.
 */
package com.eldario.main.zhibo;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.DirectSeedingInfo;
import com.eldario.bean.event.ChatToShareEvent;
import com.eldario.bean.event.NetChangeEvent;
import com.eldario.bean.event.TipNewChatMessageEvent;
import com.eldario.bean.event.UpdatePlayCanYuNumEvent;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.bean.vo.DirectStatusVo;
import com.eldario.broadcast.NetWorkStateReceiver;
import com.eldario.view.DirectSeedingView;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ClassificationPagerAdapter;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.main.zhibo.fragment.DistinguishedGuestFragment;
import com.eldario.main.zhibo.fragment.HotChatFragment;
import com.eldario.main.zhibo.fragment.SponsorFragment;
import com.eldario.main.zhibo.fragment.SummaryFragment;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.SlidingTabLayout;
import com.eldario.myview.VideoUiView;
import com.eldario.myview.dialog.CommonDialog;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.mvp.BasePresenter;
import com.eldario.net.response.DirectSeedingInfoResponse;
import com.eldario.presenter.DirectDetailPresenter2;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.NetworkUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the listener for the pager, the tab strip and the click,
 * brightness, drag-progress and volume callbacks of VideoUiView, so player and UI state live in
 * this one object.
 */
public class PlayBackActivity extends BaseMvpActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener, DirectSeedingView, SlidingTabLayout.PagerController, VideoUiView.CustomClickListener, VideoUiView.BrightnessListener, VideoUiView.PlayerProgressListener, VideoUiView.VolumeChangeListener {
    /**
     * Starting intents must carry a long under this key; Bundle.getLong returns 0 when the key is
     * absent, and onCreate reads getExtras() directly, so the intent needs extras.
     */
    public final static String EXTRA_LIVE_ID = "live_id";

    /**
     * Player view whose SurfaceHolder is handed to the player and which reports taps and drag
     * gestures back through the listeners set in initPlayer.
     */
    @BindView(R.id.video_payer)
    VideoUiView mVideoPayerUI;
    @BindView(R.id.img_play_back_bg)
    ImageView mImgPlayBackBg;
    @BindView(R.id.txt_play_back_error_desc)
    TextView mTxtPlayBackErrorDesc;
    @BindView(R.id.img_replay)
    ImageView mImgReplay;
    @BindView(R.id.txt_refresh)
    TextView mTxtRefresh;
    @BindView(R.id.v_play_back_net_error)
    View mVPlayBackNetError;
    @BindView(R.id.v_play_back_content)
    View mVPlayBackContent;
    @BindView(R.id.v_content_top)
    RelativeLayout mVContentTop;
    @BindView(R.id.img_circle_writer_header)
    CircleImageView imgCircleWriterHeader;
    @BindView(R.id.txt_writer_name)
    TextView txtWriterName;
    @BindView(R.id.v_yugao_writer_info)
    RelativeLayout vYugaoWriterInfo;
    @BindView(R.id.ptn_top_attention)
    ProgressButton ptnTopAttention;
    @BindView(R.id.img_all_screen)
    ImageView mImgAllScreen;
    @BindView(R.id.tab_zhibo_detail)
    SlidingTabLayout tabZhiboDetail;
    @BindView(R.id.vpager_zhibo_detail)
    ViewPager vpagerZhiboDetail;
    @BindView(R.id.txt_zhibo_canyu)
    TextView txtZhiboCanyu;
    @BindView(R.id.txt_zhibo_canyu_num)
    TextView txtZhiboCanyuNum;
    @BindView(R.id.img_sign_flag)
    ImageView mImgSignFlag;
    @BindView(R.id.v_divide_line)
    View vDivideLine;
    @BindView(R.id.v_yugao_detail)
    RelativeLayout vYugaoDetail;
    @BindView(R.id.txt_video_max_size)
    TextView mTxtVideoMaxSize;
    @BindView(R.id.timeline)
    SeekBar mTimeline;
    @BindView(R.id.seek_bottom_bar)
    SeekBar mSeekBottomBar;
    @BindView(R.id.img_share)
    ImageView mImgShare;
    @BindView(R.id.v_share)
    RelativeLayout mVShare;
    @BindView(R.id.img_video_menu)
    ImageView mImgVideoMenu;
    @BindView(R.id.v_video_opertion)
    RelativeLayout mVVideoOpertion;
    @BindView(R.id.txt_video_name)
    TextView mTxtVideoName;
    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.v_play_oncompleted)
    RelativeLayout mVPlayOncompleted;
    @BindView(R.id.v_repalyer)
    RelativeLayout mVRepalyer;
    @BindView(R.id.v_icon_jindiankankan)
    FrameLayout vIconJindiankankan;
    @BindView(R.id.txt_ads_name)
    TextView mTxtAdsName;
    @BindView(R.id.v_jindiankankan)
    View mVJinDianKanKan;
    @BindView(R.id.progress_load_video)
    ProgressBar mProgressLoadVideo;
    @BindView(R.id.txt_play_progress_max)
    TextView mTxtPlayMax;
    @BindView(R.id.seek_play_progress)
    SeekBar mSeekPlayProgress;
    @BindView(R.id.ic_set_play)
    ImageView mIcSetPlay;
    @BindView(R.id.txt_play_progress)
    TextView mTxtPlayProgress;
    @BindView(R.id.v_seting_play_progress)
    RelativeLayout mVSetingPlayProgress;
    @BindView(R.id.img_controw_btn)
    ImageView mImgControwBtn;
    @BindView(R.id.txt_volume_progress)
    TextView mTxtSetVolumeProgress;
    @BindView(R.id.seek_volume_progress)
    SeekBar mSeekVolumeProgress;
    @BindView(R.id.v_seting_volume)
    RelativeLayout mVSetingVolume;
    @BindView(R.id.txt_brightness_progress)
    TextView mTxtBrightnessProgress;
    @BindView(R.id.seek_brightness_progress)
    SeekBar mSeekBrightnessProgress;
    @BindView(R.id.v_seting_screen_brightness)
    RelativeLayout mVSetingScreenBrightness;
    @BindView(R.id.v_wait_for_live_record)
    View mVWaitForLiveRecord;
    @BindView(R.id.txt_video_player_progress)
    TextView mTxtVideoPlayerProgress;

    /**
     * Replaced by a new adapter each time setupTabs runs.
     */
    protected ClassificationPagerAdapter pagerAdapter;
    /**
     * True while a requested seek has not finished; updateProgress leaves both bars alone while it
     * is set so they do not jump back to the old position. Cleared by onSeekFinished,
     * onFirstFrameRendered, and after completion.
     */
    private boolean seeking = false;
    /**
     * Set when playback reaches the end; seekToPosition refuses to seek while it is set, and the
     * replay button clears it.
     */
    private boolean completed = false;
    /**
     * The UI's idea of playback, flipped by the play button and by prepare, error and completion;
     * the three-second auto-hide of the controls only acts while it is true.
     */
    private boolean playing = false;
    /**
     * Set by pausePlayback and not reset anywhere in this class; the mobile-data dialog reads it
     * to choose between resuming and preparing.
     */
    private boolean paused = false;
    /**
     * While true, taps on the video do not bring the controls back over the error view; a rendered
     * first frame clears it.
     */
    private boolean hasError = false;
    /**
     * Set once the player has stopped, so the next prepareVideo releases and rebuilds the player
     * before preparing again.
     */
    private boolean needsPrepare = false;
    /**
     * Tab titles; entry i must describe fragment i, since both lists go to the adapter together.
     */
    protected ArrayList<ContentClassification> classifications = new ArrayList<ContentClassification>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private DirectSeedingInfo directInfo;
    /**
     * Built from the session's record URL in showDirectInfo; null until a session with a non-empty
     * URL arrives, and the dialog's continue button does nothing while it is null.
     */
    private AliyunLocalSource videoSource = null;
    private AliyunVodPlayer player;
    private UiHandler uiHandler = null;
    private HideControlsTask hideControlsTask = null;
    /**
     * Length and position in milliseconds, refreshed by updateProgress; duration caps onSeekDrag
     * and fills the timeline on completion.
     */
    private int duration = 0;
    private int position = 0;
    private ProgressHandler progressHandler = null;
    private long liveId;
    /**
     * Index of the selected tab; page 0 hides the ad strip.
     */
    private int currentPage = 0;
    /**
     * Set once the user confirms mobile playback; after that, network changes no longer pause or
     * ask again.
     */
    private boolean mobileDataAllowed = false;
    /**
     * Built on first use and reused afterwards.
     */
    private CommonDialog mobileDataDialog;
    /**
     * -1 means no timeline seek has run yet; otherwise the time in milliseconds of the last seek
     * that seekToPosition let through.
     */
    private long lastSeekTime = -1l;
    /**
     * System brightness on Android's 0–255 scale, read once in initPlayer; restoreBrightness
     * returns the window to it.
     */
    private float originalBrightness;
    /**
     * Current window brightness on the same 0–255 scale, changed by the brightness gestures.
     */
    private float brightness;
    private BroadcastReceiver networkReceiver;
    /**
     * Seek target in milliseconds built up during a horizontal drag; 0 means no drag in progress
     * and makes onSeekDrag start again from the player's position.
     */
    private int dragPosition;

    /**
     * newPresenter is protected so a subclass may supply another presenter; every cast of
     * presenter in this class expects a DirectDetailPresenter2.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The order of steps matters: views must be bound before initPlayer uses them, the handlers
     * must exist before any progress or hide task is queued, and the player must exist before
     * loadDirectInfo, whose reply may call prepareVideo.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // A missing extra reads as 0 here, and the presenter is then asked for that id.
        liveId = getIntent().getExtras().getLong(EXTRA_LIVE_ID);
        uiHandler = new UiHandler(this);
        hideControlsTask = new HideControlsTask(this);
        progressHandler = new ProgressHandler(this);

        initPlayer();
        loadDirectInfo();

        // Listens for connectivity changes; onDestroy unregisters the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetWorkStateReceiver();
        registerReceiver(networkReceiver, intentFilter);
    }

    protected DirectDetailPresenter2 newPresenter() {
        return new DirectDetailPresenter2();
    }

    /**
     * Called from onCreate and again from prepareVideo after a release, so each call wires a fresh
     * player to the same listeners and views. Every player listener forwards to this activity
     * through a weak reference.
     */
    private void initPlayer() {
        player = new AliyunVodPlayer(this);
        // 缩放模式：等比填充并裁剪
        player.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        // 准备监听
        player.setOnPreparedListener(new PreparedListener(this));
        // 首帧显示监听
        player.setOnFirstFrameStartListener(new FirstFrameListener(this));
        // 停止监听
        player.setOnStoppedListner(new StoppedListener(this));
        // 错误监听
        player.setOnErrorListener(new ErrorListener(this));
        // 播放完成监听
        player.setOnCompletionListener(new CompletionListener(this));
        // Seek完成监听
        player.setOnSeekCompleteListener(new SeekCompleteListener(this));
        // 缓冲更新监听
        player.setOnBufferingUpdateListener(new BufferingListener(this));
        // SurfaceView回调
        mVideoPayerUI.getHolder().addCallback(new SurfaceHolder.Callback() {
            // Reads the player field when the surface appears, so a player rebuilt earlier still
            // gets the surface once it exists.
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // 保持屏幕常亮
                holder.setKeepScreenOn(true);
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            // Lets the player adapt its output when the surface size or format changes.
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (player != null) {
                    player.surfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        mVideoPayerUI.setCustomClickListener(this);
        mVideoPayerUI.setAbrightMgListener(this);
        mVideoPayerUI.setmControlPlayerProgressListener(this);
        mVideoPayerUI.setmVolumeChangerListener(this);
        setupSeekBarListeners();
        // The volume bar's maximum equals the view's maximum stream volume, so raw volume values
        // from onVolumeChanged can be used as progress directly.
        mSeekVolumeProgress.setMax(mVideoPayerUI.getmMaxStreamMusic());
        // 255 is the top of Android's screen-brightness setting range.
        mSeekBrightnessProgress.setMax(255);
        loadScreenBrightness();
        vpagerZhiboDetail.addOnPageChangeListener(this);
    }

    /**
     * If the setting cannot be read, both brightness fields keep their default 0.
     */
    public void loadScreenBrightness() {
        ContentResolver contentResolver = getContentResolver();
        try {
            brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            originalBrightness = brightness;
        } catch (Settings.SettingNotFoundException e) {
        }
    }

    /**
     * One handler for all the bound views, dispatching on the clicked view's id.
     */
    @OnClick({R.id.v_repalyer, R.id.facybtn_refresh_back, R.id.ptn_top_attention, R.id.v_yugao_writer_info, R.id.v_jindiankankan, R.id.v_play_oncompleted, R.id.video_payer, R.id.img_controw_btn,
            R.id.v_video_opertion, R.id.img_share, R.id.img_all_screen, R.id.img_common_header_left, R.id.img_video_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Hides the error view and asks for the session again; the reply goes through
            // showSeedingInfo, which rebuilds the tabs and the video source.
            case R.id.facybtn_refresh_back:
                mVPlayBackNetError.setVisibility(View.GONE);
                mImgPlayBackBg.setVisibility(View.GONE);
                ((DirectDetailPresenter2) presenter).loadDirectDetail(liveId);
                break;
            // Requests the other orientation; onConfigurationChanged then switches the layout
            // between full screen and the normal page.
            case R.id.img_all_screen:
                if (isLandscape()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            // In landscape, back returns to portrait and restores brightness instead of closing
            // the screen.
            case R.id.img_common_header_left:
                if (isLandscape()) {
                    restoreBrightness();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
            case R.id.v_jindiankankan:
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra(BaseWebActivity.TAG, directInfo.getAdvUrl());
                startActivity(intent);
            // Toggles between pause and resume; only resume arms the auto-hide of the controls, so
            // a paused video keeps its controls shown.
            case R.id.img_controw_btn:
                if (playing) {
                    playing = false;
                    mImgControwBtn.setImageDrawable(getResources().getDrawable(R.drawable.selector_ic_playing));
                    pausePlayback();
                } else {
                    playing = true;
                    mImgControwBtn.setImageDrawable(getResources().getDrawable(R.drawable.selector_ic_pause));
                    resumePlayback();
                    scheduleHideControls();
                }
                break;
            case R.id.img_share:
                showShareDialog();
                break;
            case R.id.img_video_menu:
                showShareDialog();
                break;
            // An attention value of 0 means the publisher is not followed yet; any other value
            // means followed.
            case R.id.ptn_top_attention:
                if (directInfo != null) {
                    if (directInfo.getAttention() == 0) {
                        followWriter();
                    } else {
                        unfollowWriter();
                    }
                }
                break;
            // Hides the end overlay and clears completed, so seeking works again after the replay.
            case R.id.v_repalyer:
                mVPlayOncompleted.setVisibility(View.GONE);
                mSeekBottomBar.setVisibility(View.VISIBLE);
                replayVideo();
                playing = true;
                completed = false;
                break;
            // Tapping the control overlay hides it at once; in landscape the title and back button
            // go with it.
            case R.id.v_video_opertion:
                mVVideoOpertion.setVisibility(View.GONE);
                mImgVideoMenu.setVisibility(View.GONE);
                mSeekBottomBar.setVisibility(View.VISIBLE);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mTxtVideoName.setVisibility(View.GONE);
                    mImgCommonHeaderLeft.setVisibility(View.GONE);
                }
                break;
            // Opens the publisher's page; the id is narrowed from long to int before it is passed
            // on.
            case R.id.v_yugao_writer_info:
                if (directInfo != null) {
                    intent = new Intent(this, WriterIndexV2Activity.class);
                    intent.putExtra("pid", (int) directInfo.getPublishUser());
                    intent.putExtra("mode", 1);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until session data has loaded. A successful share is reported with the current
     * user's pid and this live id.
     */
    private void showShareDialog() {
        if (directInfo != null) {
            UMImage img = new UMImage(this, "http://oss.media-host.example/ic_zb_share.png");
            new SharePopupWindow2.ShareBuilder()
                    .setUrl(directInfo.getLiveShareUrl())
                    .setTitle(directInfo.getLiveTitle())
                    .setContent(getString(R.string.share_zhibo_ing))
                    .setThumb(img)
                    .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                        @Override
                        public void onShareSuccess() {
                            ((DirectDetailPresenter2) presenter).reportShare(SpUtils.getUserPid(getApplicationContext()), liveId);
                        }
                    })
                    .setFinishListener(new SharePopupWindow2.ShareFinishListener() {
                        @Override
                        public void onShareFinished() {
                            // Status 4 is the same value showTaskCompleted answers with the
                            // share-task toast.
                            if (LoginUtils.isLogin(getApplicationContext())) {
                                ((DirectDetailPresenter2) presenter).addTask(4);
                            }
                        }
                    })
                    .build(PlayBackActivity.this).show(findViewById(R.id.v_play_back));
        }
    }

    /**
     * Runs on the main thread; counts for other live sessions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onUpdatePlayCanYuNumEvent(UpdatePlayCanYuNumEvent event) {
        if (liveId == event.getLiveId()) {
            txtZhiboCanyuNum.setText("" + event.getPersonNum());
        }
    }

    private void replayVideo() {
        if (player != null) {
            player.replay();
        }
    }

    /**
     * Precondition: directInfo is not null, as the click handler checks. The button shows a
     * spinner until showFollowed or a status callback stops it; a user who is not logged in gets a
     * toast and the login screen.
     */
    private void followWriter() {
        if (LoginUtils.isLogin(getApplicationContext())) {
            ptnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_white_bg_5));
            ptnTopAttention.startLoading();
            ((DirectDetailPresenter2) presenter).follow((int) directInfo.getPublishUser());
        } else {
            ToastUtils.show("您还未登录哦，请先登录~");
            startActivity(new Intent(this, QuickLoginActivity.class));
        }
    }

    /**
     * Mirrors followWriter; a successful result arrives in showFollowCancelled.
     */
    private void unfollowWriter() {
        if (LoginUtils.isLogin(getApplicationContext())) {
            ptnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_white_bg_5));
            ptnTopAttention.startLoading();
            ((DirectDetailPresenter2) presenter).cancelFollow((int) directInfo.getPublishUser());
        } else {
            ToastUtils.show("您还未登录哦，请先登录~");
            startActivity(new Intent(this, QuickLoginActivity.class));
        }
    }

    /**
     * Assumes the player exists; it starts playback and restarts the one-second progress loop.
     */
    private void resumePlayback() {
        mVVideoOpertion.setVisibility(View.GONE);
        mVideoPayerUI.onPlayStart();
        player.start();
        scheduleProgressUpdate();
    }

    /**
     * Removing any queued tick first keeps at most one progress message pending, so repeated calls
     * never speed the loop up.
     */
    private void scheduleProgressUpdate() {
        progressHandler.removeMessages(0);
        progressHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Stops the progress loop together with the player so no ticks read a paused player.
     */
    private void pausePlayback() {
        mVideoPayerUI.onPlayPause();
        if (player != null) {
            playing = false;
            player.pause();
            paused = true;
            cancelProgressUpdate();
        }
    }

    private void cancelProgressUpdate() {
        progressHandler.removeMessages(0);
    }

    /**
     * A reply without data is ignored and the screen keeps its current state.
     */
    @Override
    public void showSeedingInfo(DirectSeedingInfoResponse response) {
        if (response.getData() != null) {
            directInfo = response.getData();
            showDirectInfo();
            updateAttentionButton();
        }
    }

    private void loadDirectInfo() {
        ((DirectDetailPresenter2) presenter).loadDirectDetail(liveId);
    }

    /**
     * Fills the header and tabs, then picks the playback path. With an empty record URL the
     * waiting overlay appears; on a mobile network the consent dialog comes first; otherwise
     * prepareVideo starts at once.
     */
    private void showDirectInfo() {
        if (directInfo != null) {
            setupTabs();
            com.bumptech.glide.Glide.with(getApplicationContext())
                    .load(directInfo.getPublishUserImage())
                    .error(R.drawable.ic_default_header)
                    .into(imgCircleWriterHeader);
            txtWriterName.setText("" + directInfo.getPublishUserName());
            if (!StringUtils.isEmpty(directInfo.getLiveRecordUrl())) {
                AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                asb.setSource(directInfo.getLiveRecordUrl());
                videoSource = asb.build();
                if (NetworkUtils.isMobile()) {
                    showMobileDataDialog();
                } else {
                    prepareVideo();
                }
            } else {
                mVWaitForLiveRecord.setVisibility(View.VISIBLE);
                mImgVideoMenu.setVisibility(View.VISIBLE);
            }
            // Flag 1 and flag 2 each show their own badge; any other value hides it.
            if (directInfo.getUserFlag() == 1) {
                mImgSignFlag.setVisibility(View.VISIBLE);
                mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
            } else if (directInfo.getUserFlag() == 2) {
                mImgSignFlag.setVisibility(View.VISIBLE);
                mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
            } else {
                mImgSignFlag.setVisibility(View.GONE);
            }
            if (directInfo != null) {
                // The ad strip needs a non-empty ad URL and a selected tab other than 0; the name
                // is only replaced when one is given.
                if (!StringUtils.isEmpty(directInfo.getAdvUrl())) {
                    if (currentPage == 0) {
                        mVJinDianKanKan.setVisibility(View.GONE);
                    } else {
                        mVJinDianKanKan.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isEmpty(directInfo.getAdvName())) {
                        mTxtAdsName.setText("" + directInfo.getAdvName());
                    }
                } else {
                    mVJinDianKanKan.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * When the last player has stopped, it is released and rebuilt before preparing. Preparation
     * is asynchronous: PreparedListener later calls startOnPrepared, yet playing and the pause
     * icon are set right away.
     */
    private void prepareVideo() {
        showLoading();
        if (needsPrepare) {
            player.release();
            initPlayer();
            // The view's surface is not created again here, so the rebuilt player is given the
            // existing surface directly. A surface created later still arrives in surfaceCreated.
            mVideoPayerUI.setVisibility(View.GONE);
            mVideoPayerUI.setVisibility(View.VISIBLE);
            if (mVideoPayerUI.getHolder().getSurface() != null && mVideoPayerUI.getHolder().getSurface().isValid()) {
                player.setDisplay(mVideoPayerUI.getHolder());
            }
            player.prepareAsync(videoSource);
        } else {
            player.prepareAsync(videoSource);
        }
        needsPrepare = false;
        playing = true;
        mImgControwBtn.setImageDrawable(getResources().getDrawable(R.drawable.selector_ic_pause));
    }

    /**
     * Always builds the two fixed tabs, then adds the guest and sponsor tabs only when their lists
     * are non-empty, so there are two to four tabs, with the hot-chat tab at index 0 as
     * showUnreadTip expects.
     */
    private void setupTabs() {
        classifications.clear();
        fragments.clear();
        ContentClassification hotChatCC = new ContentClassification();
        hotChatCC.setContentClassificationName("热聊");
        ContentClassification summaryCC = new ContentClassification();
        summaryCC.setContentClassificationName("简介");
        classifications.add(hotChatCC);
        classifications.add(summaryCC);
        fragments.add(HotChatFragment.newInstance(directInfo));
        fragments.add(SummaryFragment.newInstance(directInfo));

        if (directInfo.getGuestList() != null && directInfo.getGuestList().size() > 0) {
            ContentClassification distinguished = new ContentClassification();
            distinguished.setContentClassificationName("嘉宾");
            classifications.add(distinguished);
            fragments.add(DistinguishedGuestFragment.newInstance(directInfo.getGuestList()));
        }
        if (directInfo.getSponsorList() != null && directInfo.getSponsorList().size() > 0) {
            ContentClassification sponsor = new ContentClassification();
            sponsor.setContentClassificationName("赞助");
            classifications.add(sponsor);
            fragments.add(SponsorFragment.newInstance(directInfo.getSponsorList()));
        }

        pagerAdapter = new ClassificationPagerAdapter(getSupportFragmentManager(), getApplicationContext(), classifications, fragments);
        vpagerZhiboDetail.setAdapter(pagerAdapter);
        tabZhiboDetail.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.txt_red_post);
            }

            @Override
            public int getDividerColor(int position) {
                return getResources().getColor(R.color.dividColor);
            }

            @Override
            public int getIndicatorThickness() {
                return ScreenUtils.dp2px(getAppContext(), 15.0F);
            }

            @Override
            public int getDividerThickness() {
                return 1;
            }
        });
        tabZhiboDetail.setCustomTabView(R.layout.layout_top_tab_zhi_bo, 0);
        // Keeping every page off screen alive means switching tabs never recreates a fragment.
        vpagerZhiboDetail.setOffscreenPageLimit(fragments.size());
        tabZhiboDetail.setViewPager(vpagerZhiboDetail);
        tabZhiboDetail.setmPagerControler(this);
        tabZhiboDetail.setSelectedColor(getResources().getColor(R.color.txt_red_post));
        tabZhiboDetail.setDefaultColor(getResources().getColor(R.color.txt_login_statuts));
        tabZhiboDetail.setCurentPagerItem(0);
    }

    @Override
    public void showDirectStatus(DirectStatusVo vo) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Shows the error view with a retry label and sets hasError, so taps do not bring the controls
     * up over it.
     */
    @Override
    public void showDetailError(String desc, int status) {
        hasError = true;
        showErrorView(desc, "刷新重试");
        ToastUtils.show(desc);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Page 0 hides the ad strip and clears the unread marker; other pages show the strip only when
     * an ad URL exists.
     */
    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
        if (currentPage == 0) {
            mVJinDianKanKan.setVisibility(View.GONE);
            hideUnreadTip();
        } else {
            if (directInfo != null && !StringUtils.isEmpty(directInfo.getAdvUrl())) {
                mVJinDianKanKan.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Each tap shows the controls unless an error is shown, and while playing re-arms the
     * three-second hide.
     */
    @Override
    public void onViewTapped() {
        if (!hasError) {
            showControls();
        }
        if (playing) {
            scheduleHideControls();
        }
    }

    /**
     * Shared by load errors and playback errors, which pass different button text.
     */
    private void showErrorView(String message, String refreshText) {
        mImgPlayBackBg.setVisibility(View.VISIBLE);
        mVPlayBackNetError.setVisibility(View.VISIBLE);
        mTxtPlayBackErrorDesc.setText(message);
        mTxtRefresh.setText(refreshText);
    }

    private void hideLoading() {
        mProgressLoadVideo.setVisibility(View.GONE);
    }

    private void showLoading() {
        mProgressLoadVideo.setVisibility(View.VISIBLE);
    }

    /**
     * This marks the writer as not followed. showFollowed marks them as followed.
     */
    @Override
    public void showFollowCancelled() {
        ptnTopAttention.stopLoading();
        // The status is only changed when session data is present.
        if (directInfo != null) {
            directInfo.setAttention(0);
            updateAttentionButton();
        }
    }

    /**
     * Always stops the spinner, whatever the outcome, and shows the presenter's text.
     */
    @Override
    public void showStatusText(int status, String text) {
        ptnTopAttention.stopLoading();
        ToastUtils.show(text);
    }

    /**
     * Passes the result to the Umeng share API so a share started from this screen can finish its
     * callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Expects directInfo to be present, since a follow request can only start once it is loaded.
     */
    @Override
    public void showFollowed() {
        ptnTopAttention.stopLoading();
        directInfo.setAttention(1);
        updateAttentionButton();
    }

    /**
     * Behaves the same as showStatusText.
     */
    @Override
    public void updateStatusText(int status, String text) {
        ptnTopAttention.stopLoading();
        ToastUtils.show(text);
    }

    @Override
    public void showTaskCompleted(int taskId) {
        // Other task ids produce no message.
        if (taskId == 4) {
            ToastUtils.show("分享任务已完成,去领取奖励吧~");
        }
    }

    /**
     * Forwards the prepared callback to startOnPrepared; nothing happens once the weak reference
     * has been cleared.
     */
    private class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<PlayBackActivity> activityRef;

        public PreparedListener(PlayBackActivity activity) {
            activityRef = new WeakReference<PlayBackActivity>(activity);
        }

        @Override
        public void onPrepared() {
            PlayBackActivity activity = activityRef.get();
            if (activity != null) {
                activity.startOnPrepared();
            }
        }
    }

    /**
     * Starts playback as soon as the source is ready; the progress loop starts later, when the
     * first frame calls updateProgress.
     */
    private void startOnPrepared() {
        hideLoading();
        if (player != null) {
            player.start();
        }
    }

    private class FirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<PlayBackActivity> activityRef;

        public FirstFrameListener(PlayBackActivity activity) {
            activityRef = new WeakReference<PlayBackActivity>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            PlayBackActivity activity = activityRef.get();
            if (activity != null) {
                activity.onFirstFrameRendered();
            }
        }

    }

    /**
     * A rendered frame proves playback works, so the error flag and spinner are cleared, and
     * updateProgress queues the first tick of the one-second loop.
     */
    private void onFirstFrameRendered() {
        hasError = false;
        hideLoading();
        seeking = false;
        updateProgress();
    }

    private class StoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<PlayBackActivity> activityRef;

        public StoppedListener(PlayBackActivity activity) {
            activityRef = new WeakReference<PlayBackActivity>(activity);
        }

        @Override
        public void onStopped() {
            PlayBackActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayerStopped();
            }
        }
    }

    /**
     * The player stops after completion, after an error and in onDestroy; each case forces
     * prepareVideo to rebuild the player next time.
     */
    private void onPlayerStopped() {
        needsPrepare = true;
    }

    private class ErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private WeakReference<PlayBackActivity> activityRef;

        public ErrorListener(PlayBackActivity activity) {
            activityRef = new WeakReference<PlayBackActivity>(activity);
        }

        @Override
        public void onError(int code, int extra, String msg) {
            PlayBackActivity activity = activityRef.get();
            if (activity != null) {
                activity.showPlayError(msg);
            }
        }
    }

    /**
     * Marks the error, shows it, and stops the player with needsPrepare set, so pressing refresh
     * leads to a rebuilt player.
     */
    private void showPlayError(String msg) {
        hasError = true;
        playing = false;
        hideLoading();
        ToastUtils.show(msg);
        showErrorView(msg, "刷新");
        if (player != null) {
            needsPrepare = true;
            player.stop();
        }
    }

    private class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<PlayBackActivity> activityRef;

        public CompletionListener(PlayBackActivity activity) {
            activityRef = new WeakReference<PlayBackActivity>(activity);
        }

        @Override
        public void onCompletion() {
            PlayBackActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlaybackCompleted();
            }
        }
    }

    /**
     * Leaves full screen, stops the player and pins the timeline and time text to the last known
     * duration, then shows the replay overlay and hides every gesture overlay.
     */
    private void onPlaybackCompleted() {
        if (isLandscape()) {
            restoreBrightness();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        completed = true;
        playing = false;
        player.stop();
        mTimeline.setProgress(duration);
        mTxtVideoPlayerProgress.setText(DateTimeUtils.formatTime(duration));
        mVPlayOncompleted.setVisibility(View.VISIBLE);
        mSeekBottomBar.setVisibility(View.GONE);
        mVVideoOpertion.setVisibility(View.GONE);
        mImgVideoMenu.setVisibility(View.VISIBLE);
        mImgCommonHeaderLeft.setVisibility(View.VISIBLE);
        mVSetingScreenBrightness.setVisibility(View.GONE);
        mVSetingVolume.setVisibility(View.GONE);
        mVSetingPlayProgress.setVisibility(View.GONE);
    }

    private class QualityChangeListener implements IAliyunVodPlayer.OnChangeQualityListener {
        private WeakReference<PlayBackActivity> activityRef;

        public QualityChangeListener(PlayBackActivity activity) {
            activityRef = new WeakReference<PlayBackActivity>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String s) {

        }

        @Override
        public void onChangeQualityFail(int i, String s) {

        }
    }

    /**
     * Landscape makes the window full screen, hides the lower content and lets the top area fill
     * the screen with the title shown. Portrait undoes this, restores brightness and gives the top
     * area a fixed height.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (isLandscape()) {
            mVideoPayerUI.setFullScreen(true);
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mVPlayBackContent.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mVContentTop.setLayoutParams(lp);
            mVContentTop.setOnTouchListener(this);
            mVPlayBackContent.setVisibility(View.GONE);
            mTxtVideoName.setText(directInfo != null ? "" + directInfo.getLiveTitle() : "");
            mImgAllScreen.setBackground(getResources().getDrawable(R.drawable.ic_close_screen));
        } else {
            mVideoPayerUI.setFullScreen(false);
            restoreBrightness();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mVPlayBackContent.setVisibility(View.VISIBLE);
            // The portrait video area is 200 dp tall, converted to pixels for this screen.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getApplicationContext(), 200.0F));
            mVContentTop.setLayoutParams(lp);
            mVContentTop.setOnTouchListener(null);
            mTxtVideoName.setText("");
            mImgAllScreen.setBackground(getResources().getDrawable(R.drawable.ic_screen));
        }
    }

    /**
     * Static, so it reaches the activity only through the weak reference and calls onSeekFinished.
     */
    private static class SeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        WeakReference<PlayBackActivity> activityRef = null;

        public SeekCompleteListener(PlayBackActivity activity) {
            activityRef = new WeakReference<PlayBackActivity>(activity);
        }

        @Override
        public void onSeekComplete() {
            PlayBackActivity activity = activityRef.get();
            if (activity != null) {
                activity.onSeekFinished();
            }
        }
    }

    /**
     * The timeline seeks through the throttled seekToPosition on release, while the bottom bar
     * seeks directly on every release.
     */
    private void setupSeekBarListeners() {
        mTimeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Swaps back to the normal thumb that onStartTrackingTouch replaced with the
                // pressed one.
                seekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_normal));
                if (player != null) {
                    seekToPosition(seekBar.getProgress());
                    // After completion no seek is pending, so seeking must stay false or progress
                    // updates would stay blocked. seekToPosition sets seeking only when a seek runs.
                    if (completed) {
                        seeking = false;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_pressed));
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
        mSeekBottomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // No throttle here: each release seeks, and seeking stays false after completion
                // so progress updates are not blocked.
                if (player != null) {
                    player.seekTo(seekBar.getProgress());
                    if (completed) {
                        seeking = false;
                    } else {
                        seeking = true;
                    }
                }
            }
        });
    }

    /**
     * The thin bottom bar is hidden while the full controls, which include the timeline, are
     * shown.
     */
    private void showControls() {
        mImgVideoMenu.setVisibility(View.VISIBLE);
        mVVideoOpertion.setVisibility(View.VISIBLE);
        mImgCommonHeaderLeft.setVisibility(View.VISIBLE);
        mSeekBottomBar.setVisibility(View.GONE);
        mTxtVideoName.setVisibility(View.VISIBLE);
    }

    /**
     * Removing the pending task first means only the last call's three-second countdown counts.
     */
    private void scheduleHideControls() {
        uiHandler.removeCallbacks(hideControlsTask);
        uiHandler.postDelayed(hideControlsTask, 3000);
    }

    /**
     * Posted through uiHandler by scheduleHideControls and run three seconds later, if the
     * activity is still reachable.
     */
    private static class HideControlsTask implements Runnable {
        WeakReference<PlayBackActivity> activityRef = null;

        public HideControlsTask(PlayBackActivity activity) {
            activityRef = new WeakReference<PlayBackActivity>(activity);
        }

        @Override
        public void run() {
            PlayBackActivity activity = activityRef.get();
            if (activity != null) {
                activity.hideControlsIfPlaying();
            }
        }
    }

    /**
     * Does nothing unless playing, so a paused video keeps its controls. In portrait the back
     * button stays visible.
     */
    private void hideControlsIfPlaying() {
        if (playing) {
            mVVideoOpertion.setVisibility(View.GONE);
            mSeekBottomBar.setVisibility(View.VISIBLE);
            mImgVideoMenu.setVisibility(View.GONE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mImgCommonHeaderLeft.setVisibility(View.GONE);
                mTxtVideoName.setVisibility(View.GONE);
            } else {
                mImgCommonHeaderLeft.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any orientation other than landscape, including undefined, counts as not landscape.
     */
    private boolean isLandscape() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * Each message calls updateProgress, which queues the next message, so the loop runs once a
     * second until cancelProgressUpdate removes it.
     */
    private static class ProgressHandler extends Handler {
        WeakReference<PlayBackActivity> activityRef = null;

        public ProgressHandler(PlayBackActivity activity) {
            activityRef = new WeakReference<PlayBackActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayBackActivity activity = activityRef.get();
            if (activity != null) {
                activity.updateProgress();
            }
        }
    }

    /**
     * Here it only carries the posted hide task; handleMessage takes no action.
     */
    private static class UiHandler extends Handler {
        WeakReference<PlayBackActivity> activityRef = null;

        public UiHandler(PlayBackActivity activity) {
            activityRef = new WeakReference<PlayBackActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayBackActivity activity = activityRef.get();
        }
    }

    /**
     * Reads position, duration and buffer position in milliseconds on every tick, but redraws only
     * while the player is playing and no seek is pending. Example: position 65000 and duration
     * 300000 give both bars a max of 300000 and a progress of 65000. The next tick is queued
     * either way.
     */
    private void updateProgress() {
        position = (int) player.getCurrentPosition();
        int duration = (int) player.getDuration();
        this.duration = duration;
        int bufferPosition = player.getBufferingPosition();
        if (this.player.isPlaying() && !seeking) {
            mTxtVideoMaxSize.setText(DateTimeUtils.formatTime(duration));
            mTxtVideoPlayerProgress.setText(DateTimeUtils.formatTime(position));
            mTimeline.setMax(duration);
            mTimeline.setSecondaryProgress(bufferPosition);
            mTimeline.setProgress(position);
            mSeekBottomBar.setMax(duration);
            mSeekBottomBar.setSecondaryProgress(bufferPosition);
            mSeekBottomBar.setProgress(position);
        }
        scheduleProgressUpdate();
    }

    /**
     * Called when the player finishes a seek, letting updateProgress redraw the bars again.
     */
    private void onSeekFinished() {
        seeking = false;
    }

    /**
     * Leaving the foreground pauses playback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pauseIfPlaying();
    }

    /**
     * Checks the player itself rather than the playing flag, then leaves the controls visible with
     * the play icon so the user can resume.
     */
    private void pauseIfPlaying() {
        if (player.isPlaying()) {
            mVVideoOpertion.setVisibility(View.VISIBLE);
            mImgControwBtn.setVisibility(View.VISIBLE);
            mImgControwBtn.setImageDrawable(getResources().getDrawable(R.drawable.selector_ic_playing));
            pausePlayback();
            cancelProgressUpdate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The player is stopped and released, and queued progress ticks are removed so none runs
     * afterwards; the receiver and EventBus registrations from onCreate are undone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
        }
        cancelProgressUpdate();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    // 拖动时至少间隔一秒才真正执行一次 seek
    private void seekToPosition(int position) {
        if (player == null) {
            return;
        }
        if (completed) {
            seeking = false;
            return;
        }
        // The first seek always runs. After that, one only runs when more than 1000 ms have
        // passed: releases at 0, 800 and 1200 ms seek at 0 and 1200, while the 800 ms release is
        // dropped and leaves seeking unchanged.
        if (lastSeekTime < 0) {
            lastSeekTime = System.currentTimeMillis();
            seeking = true;
            player.seekTo(position);
        } else {
            long seekTime = System.currentTimeMillis();
            if ((seekTime - lastSeekTime) > 1000) {
                seeking = true;
                player.seekTo(position);
                lastSeekTime = seekTime;
            }
        }
    }

    /**
     * Forwards the buffer percentage to onBuffering, which takes no action.
     */
    private static class BufferingListener implements IAliyunVodPlayer.OnBufferingUpdateListener {
        WeakReference<PlayBackActivity> activityRef = null;

        public BufferingListener(PlayBackActivity activity) {
            activityRef = new WeakReference<PlayBackActivity>(activity);
        }

        @Override
        public void onBufferingUpdate(int percent) {
            activityRef.get().onBuffering(percent);
        }
    }

    private void onBuffering(int percent) {
    }

    /**
     * Any key press in landscape is consumed to return to portrait with the original brightness;
     * in portrait keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isLandscape()) {
            restoreBrightness();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requires directInfo to be set. An attention of 0 shows the filled follow style; any other
     * value shows the outlined followed style.
     */
    private void updateAttentionButton() {
        if (directInfo.getAttention() == 0) {
            ptnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_bg_5));
            ptnTopAttention.setTextColor(R.color.white);
            ptnTopAttention.setText("关注");
        } else {
            ptnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
            ptnTopAttention.setTextColor(R.color.txt_hint);
            ptnTopAttention.setText("已关注");
        }
    }

    /**
     * Sets only this window's brightness, not the system setting; an original value of 128 gives
     * 128/255, about 0.50.
     */
    public void restoreBrightness() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = originalBrightness / 255f;
        getWindow().setAttributes(lp);
    }

    /**
     * The first call of a drag starts from the player's current position; each call then moves the
     * target by 1000 ms per unit of distanceX, clamped to 0..duration, and shows it in the
     * progress overlay.
     */
    @Override
    public void onSeekDrag(float distanceX, float distanceY) {
        synchronized (this) {
            if (dragPosition == 0) {
                dragPosition = (int) player.getCurrentPosition();
            }
            // The compound assignment narrows the float result to int: from 10000 with distanceX
            // -2.5 the target becomes 12500.
            dragPosition -= 1000 * distanceX;
            if (dragPosition > duration) {
                dragPosition = duration;
            } else if (dragPosition < 0) {
                dragPosition = 0;
            }
            if (distanceX > 0) {
                mIcSetPlay.setBackground(getResources().getDrawable(R.drawable.ic_forward_progress));
            } else {
                mIcSetPlay.setBackground(getResources().getDrawable(R.drawable.ic_back_progress));
            }
            mTxtPlayProgress.setText(DateTimeUtils.formatTime(dragPosition));
            mSeekPlayProgress.setMax(duration);
            mSeekPlayProgress.setProgress(dragPosition);
            mVSetingPlayProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seeks once to the dragged target at the end of the gesture and resets the target to 0, ready
     * for the next drag.
     */
    @Override
    public void onSeekEnd() {
        player.seekTo(dragPosition);
        mVSetingPlayProgress.setVisibility(View.GONE);
        dragPosition = 0;
    }

    /**
     * currentVolume is a raw stream volume, shown as a share of the view's maximum and used
     * directly as bar progress.
     */
    @Override
    public void onVolumeChanged(int currentVolume) {
        mTxtSetVolumeProgress.setText("" + StringUtils.formatProgress(currentVolume, mVideoPayerUI.getmMaxStreamMusic()));
        mSeekVolumeProgress.setProgress(currentVolume);
        mVSetingVolume.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVolumeEnd() {
        mVSetingVolume.setVisibility(View.GONE);
    }

    /**
     * Lowers brightness by one unit per callback, whatever the deltas, with a floor of 0, then
     * applies value/255 to the window.
     */
    @Override
    public void decreaseBrightness(float deltaX, float deltaY) {
        brightness -= 1;
        if (brightness <= 0.0F) {
            brightness = 0.0F;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness / 255f;
        getWindow().setAttributes(lp);
        mTxtBrightnessProgress.setText("" + StringUtils.formatProgress((int) brightness, 255));
        mSeekBrightnessProgress.setProgress((int) brightness);
        mVSetingScreenBrightness.setVisibility(View.VISIBLE);
    }

    /**
     * Adds deltaX and clamps the result to 0..255; 250 plus 10 becomes 255, which gives the window
     * a brightness of 1.0.
     */
    @Override
    public void increaseBrightness(float deltaX, float deltaY) {
        brightness += deltaX;
        if (brightness > 255.0F) {
            brightness = 255.0F;
        } else if (brightness < 0) {
            brightness = 0.0F;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness / 255f;
        getWindow().setAttributes(lp);
        mTxtBrightnessProgress.setText("" + StringUtils.formatProgress((int) brightness, 255));
        mSeekBrightnessProgress.setProgress((int) brightness);
        mVSetingScreenBrightness.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBrightnessEnd() {
        mVSetingScreenBrightness.setVisibility(View.GONE);
    }

    @Override
    public void onGestureScroll(float deltaX, float deltaY) {
    }

    @Override
    public void onPagerControl() {
    }

    /**
     * Returning false leaves every touch unconsumed, so the views beneath still handle it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Runs on the main thread and only marks messages for this live session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onShowNewMessage(TipNewChatMessageEvent event) {
        if (liveId == event.getLiveId()) {
            showUnreadTip();
        }
    }

    /**
     * Expects the tabs to exist with hot chat as the first tab; the marker is as tall as the
     * measured tab label.
     */
    private void showUnreadTip() {
        TextView hotChat = (TextView) tabZhiboDetail.getmTabStrip().getChildAt(0);
        Drawable newDrawable = getResources().getDrawable(R.drawable.tip_read_msg);
        newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), hotChat.getMeasuredHeight());
        hotChat.setCompoundDrawables(null, null, newDrawable, null);
    }

    /**
     * Clearing all compound drawables removes the unread marker from the first tab.
     */
    private void hideUnreadTip() {
        TextView hotChat = (TextView) tabZhiboDetail.getmTabStrip().getChildAt(0);
        hotChat.setCompoundDrawables(null, null, null, null);
    }

    /**
     * The dialog is built once. Cancel closes the screen; continue records consent, then resumes
     * if playback was paused before or prepares the video otherwise, but only once a video source
     * exists.
     */
    private void showMobileDataDialog() {
        if (mobileDataDialog == null) {
            mobileDataDialog = new CommonDialog.Builder(this)
                    .setTitle("流量提醒")
                    .setMessage("您正在使用移动网络，继续播放将消耗流量，请确认！")
                    .setLeftButton("取消播放", new CommonDialog.Builder.LeftClickListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    })
                    .setRightButton("继续播放", new CommonDialog.Builder.RightClickListener() {
                        @Override
                        public void onClick() {
                            if (videoSource != null) {
                                mobileDataAllowed = true;
                                if (paused) {
                                    resumePlayback();
                                } else {
                                    prepareVideo();
                                }
                            }
                        }
                    })
                    .create();
            mobileDataDialog.show();
        } else if (!mobileDataDialog.isShowing()) {
            mobileDataDialog.show();
        }
    }

    /**
     * Until the user consents, every connectivity change pauses playback and shows the dialog,
     * whichever network is now active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChangeEvent(NetChangeEvent event) {
        if (!mobileDataAllowed) {
            pauseIfPlaying();
            showMobileDataDialog();
        }
    }

    /**
     * Requires loaded session data; share requests for other live sessions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatToShare(ChatToShareEvent event){
        if(directInfo.getLiveId() == event.getmLiveId()){
            showShareDialog();
        }
    }
}
