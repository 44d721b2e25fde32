/*
 * Drives one video page from VideoDetailPresenter callbacks and a player wrapper drawing to the
 * surface of mVideoPayer. onCreate reads the extras, wires the views and the surface callback,
 * then issues the detail, related, ad and comment requests, plus the status request when logged
 * in. Playback starts only once both the detail url and the surface exist; both the surface
 * callback and showVideoDetail call startPlay, and the later of the two gets past its guard. A
 * main-thread Handler runs a one-second progress ticker and a three-second auto-hide for the
 * controls, which pause, completion and destroy cancel. contentStatus is the shared copy of
 * follow, collect, praise and comment count that taps read and result callbacks change. While it
 * is null, follow, collect and praise taps do nothing.
 */
package com.eldario.main.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldario.base.BaseActivity;
import com.eldario.bean.event.UpdateHavedDelContentEvent;
import com.eldario.bean.event.UpdateReadHistoryEvent;
import com.eldario.bean.PageManager;
import com.eldario.bean.vo.AdsImageVo;
import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.bean.vo.ContentStatusVo;
import com.eldario.bean.vo.NotLikeVo;
import com.eldario.bean.vo.VideoDetailVo;
import com.eldario.bean.vo.VideoVo;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ImageCommentAdapter;
import com.eldario.main.adpater.NotLikeAdapter;
import com.eldario.main.adpater.VideoRecommdAdapter;
import com.eldario.main.detail.player.AliPlayerWrapper;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.CustomScrollView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.VideoUiView;
import com.eldario.myview.listview.NoScrollListView;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentAdsResponse;
import com.eldario.presenter.VideoDetailPresenter;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.VideoCommentView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;
import org.greenrobot.eventbus.EventBus;

/**
 * A video article (content type 2, extras contentId, contentTypeCode, coverUrl1, and from the
 * lists source, position, classificationId): the player on top with its controls, full screen
 * with swipe gestures for seek, brightness and volume; below it the writer with follow, praise,
 * not-like, the related ad, recommended videos, the banner ad and the comments; at the bottom
 * comment, collect and share.
 */
public class VideoPlayerActivity extends BaseActivity implements VideoCommentView,
        VideoUiView.CustomClickListener, VideoUiView.BrightnessListener,
        VideoUiView.PlayerProgressListener, VideoUiView.VolumeChangeListener,
        AdapterView.OnItemClickListener, CustomScrollView.ScrollBottomListener,
        ImageCommentAdapter.OnCommentActionListener {

    /**
     * Comment page size. A page returning fewer items than this marks the end of the comments in
     * showComments.
     */
    private static final int PAGE_SIZE = 15;
    private static final int RECOMMEND_ROWS = 10;
    /**
     * Error code that showVideoDetailError treats as deleted content, to tell the list screen.
     */
    private static final int CONTENT_DELETED = 10001;

    VideoUiView mVideoPayer;
    SeekBar mProgressBar;
    TextView mTxtVideoPlayerProgress;
    TextView mTxtVideoMaxSize;
    ImageView mImgAllScreen;
    SeekBar mSeekBottomBar;
    LinearLayout mVCenterContent;
    RelativeLayout mVContentTop;
    View mVideoOpertion;
    ImageView mImgControwBtn;
    View mViewPlayOnCompleted;
    View mViewBottom;
    TextView mTxtWriterTitle;
    CircleImageView mImgWriterHeader;
    TextView mTxtWriterName;
    TextView mTxtWirterDesc;
    ProgressButton mPtnAttention;
    TextView mTxtContentPraiseNum;
    ImageView mImgPraiseContent;
    RelativeLayout mVpraise;
    ImageView mImgNotlike;
    RelativeLayout mVNotLike;
    TextView mTxtRelatvieZixun;
    View mVRelativeLine;
    TextView txtDataSource;
    RelativeLayout vRelationName;
    TextView txtRelationTitle;
    FancyButton fbtnRelatvieDetail;
    RelativeLayout vRelation;
    ImageView vImgRelativeAds01;
    ImageView vImgRelativeAds02;
    ImageView vImgRelativeAds03;
    RelativeLayout vRelativeCentent;
    NoScrollListView lsRecommdVideo;
    NoScrollListView lsContentComment;
    TextView txtLoadMoreComment;
    RelativeLayout vLoadMoreComment;
    RelativeLayout vNomoreData;
    RelativeLayout vEmptyCommentData;
    CustomScrollView mScrollCustomView;
    ImageView mImgWriterComment;
    RelativeLayout mVToComment;
    ImageView mImgContentComment;
    ImageView mImgContentCollect;
    ImageView mImgContentShare;
    RelativeLayout mVBottomContent;
    EditText mEdtContentDetailComment;
    TextView mTxtPostComment;
    RelativeLayout mVPostComment;
    ImageView mImgLoading;
    RelativeLayout mVLoadProgress;
    ImageView imgAdvertisement;
    ImageView imgContentAds;
    View mViewAdvertisement;
    View mVAdsTopLine;
    FrameLayout vAdsContent;
    TextView txtAdvertisementTitle;
    TextView mTxtContentCommentNum;
    ImageView mImgHeaderLeft;
    ImageView mImgVideoMenu;
    TextView mTxtVideoName;
    ProgressBar mProgressLoadVideo;
    RelativeLayout mVSetingVolume;
    RelativeLayout mVSetingScreenBrightness;
    RelativeLayout mVSetingPlayProgress;
    TextView mTxtSetVolumeProgress;
    SeekBar mSeekVolumeProgress;
    TextView mTxtBrightnessProgress;
    SeekBar mSeekBrightnessProgress;
    ImageView mIcSetPlay;
    TextView mTxtPlayProgress;
    SeekBar mSeekPlayProgress;
    TextView mTxtPlayMax;
    View mVTopOperation;
    ImageView mImgSignFlag;

    private VideoDetailPresenter presenter;
    private AliPlayerWrapper player;
    /**
     * Created on the main thread, so both runnables and the seek-bar listeners touch views on that
     * thread.
     */
    private final Handler handler = new Handler();
    private int contentId;
    private int contentTypeCode = 2;
    private int classificationId;
    private String coverUrl = "";
    private String source = "";
    /**
     * Index of this item in the list that opened the page, or -1 when not opened from a list. It
     * goes out with the read-history and deleted-content events.
     */
    private int position = -1;
    private VideoDetailVo detail;
    private ContentStatusVo contentStatus;
    private AdsImageVo bannerAds;
    private AdsImageVo relativeAds;
    private final ArrayList<VideoVo> recommendList = new ArrayList<>();
    private VideoRecommdAdapter recommendAdapter;
    private final ArrayList<ContentCommentVo> commentList = new ArrayList<>();
    private ImageCommentAdapter commentAdapter;
    private PageManager pageManager = new PageManager(PAGE_SIZE);
    private PopupWindow notLikePopup;
    /**
     * Set and cleared by the surface callback. startPlay refuses to run without it because the
     * player has no surface to draw on.
     */
    private boolean surfaceReady;
    /**
     * True from the moment playback is requested, even before the first frame. Cleared only by
     * replay, so startPlay cannot prepare the same video twice.
     */
    private boolean started;
    private boolean completed;
    /**
     * Remembers across onPause and onResume whether this activity paused a running video, so
     * onResume never resumes one the user had paused.
     */
    private boolean resumeOnStart;
    /**
     * Guards the praise toggle against a second tap while a request is out. Every praise result
     * and error callback clears it.
     */
    private boolean praising;
    /**
     * Cached from the player on each tick. onSeekDrag refuses to work while it is 0 or less.
     */
    private int duration;
    /**
     * Target position of an ongoing swipe seek in ms, or -1 when no swipe is in progress.
     */
    private int dragPosition = -1;
    /**
     * Screen brightness on the 0–255 scale of the system setting. It stays 125 when the setting
     * cannot be read.
     */
    private float brightness = 125f;
    /**
     * Negative while no brightness override is on the window. The first swipe stores a value here,
     * and restoreBrightness clears the override and sets it back to -1.
     */
    private float originalBrightness = -1f;
    // 0 comment on the video, 1 reply to commentList[replyPosition]
    private int replyMode = 0;
    private int replyPosition = -1;

    /** Once a second while the video plays: times, bars, and the end of the video. */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Runs one update right away; updateProgress may itself call onPlayCompleted, which
            // sets completed and stops the rescheduling below.
            updateProgress();
            if (started && !completed) {
                // Each run reschedules itself. Removing the callback, as pausePlay and the seek
                // bars do, is what stops the chain.
                handler.postDelayed(this, 1000);
            }
        }
    };

    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            // Controls stay up while paused or finished; they only auto-hide during actual
            // playback.
            if (started && !player.isPaused() && !completed) {
                hideControls();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        // Extras are read before the presenter and views exist because loadContent uses contentId
        // and contentTypeCode.
        readIntentExtras();
        presenter = new VideoDetailPresenter(this);
        initViews();
        // The player is created before loadContent, so a fast detail callback can already reach
        // startPlay, which still waits for the surface.
        initPlayer();
        loadContent();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        contentId = intent.getIntExtra("contentId", 0);
        contentTypeCode = intent.getIntExtra("contentTypeCode", 2);
        classificationId = intent.getIntExtra("classificationId", 0);
        position = intent.getIntExtra("position", -1);
        String cover = intent.getStringExtra("coverUrl1");
        coverUrl = cover == null ? "" : cover;
        String from = intent.getStringExtra("source");
        source = from == null ? "" : from;
    }

    private void initViews() {
        // Animated loading image shown by mVLoadProgress until the detail or its error arrives.
        Glide.with(getApplicationContext()).load(R.drawable.load_detail).asGif().into(mImgLoading);
        recommendAdapter = new VideoRecommdAdapter(this, recommendList);
        lsRecommdVideo.setAdapter(recommendAdapter);
        lsRecommdVideo.setOnItemClickListener(this);
        commentAdapter = new ImageCommentAdapter(this, commentList);
        commentAdapter.setListener(this);
        lsContentComment.setAdapter(commentAdapter);
        lsContentComment.setOnItemClickListener(this);
        mScrollCustomView.setOnScrollBottomListener(this);
        // The ad box is 53% as tall as the screen width minus 40dp. On a 1080px screen at density
        // 3 that is 960px wide and (int) 508.8 = 508px tall.
        int width = ScreenUtils.getScreenWidth(getApplicationContext()) - ScreenUtils.dp2px(getApplicationContext(), 40);
        vAdsContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width * 0.53)));
        SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time label; programmatic setProgress calls from the
                // ticker already set it themselves.
                if (fromUser) {
                    mTxtVideoPlayerProgress.setText(DateTimeUtils.formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While a finger is on a bar, the ticker and the auto-hide are stopped so neither
                // moves the thumb or hides the bar under the finger.
                handler.removeCallbacks(hideControlsTask);
                handler.removeCallbacks(progressTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag before playback started only moves the thumb; nothing is sought.
                if (started) {
                    player.seekTo(seekBar.getProgress());
                    if (!completed && !player.isPaused()) {
                        handler.removeCallbacks(progressTask);
                        // The ticker restarts after one second, which gives the seek time to land
                        // before the bar is refreshed. A paused or finished video gets no ticker.
                        handler.postDelayed(progressTask, 1000);
                    }
                }
                // Runs for every release, so the controls hide three seconds after the drag even
                // if nothing was sought.
                scheduleHideControls();
            }
        };
        // Both the overlay bar and the thin bottom bar share this listener, so dragging either
        // seeks the same way.
        mProgressBar.setOnSeekBarChangeListener(seekListener);
        mSeekBottomBar.setOnSeekBarChangeListener(seekListener);
        // The volume bar's range matches the stream maximum reported by the video view, and
        // onVolumeChanged sets its progress in the same units.
        mSeekVolumeProgress.setMax(mVideoPayer.getmMaxStreamMusic());
        mSeekBrightnessProgress.setMax(255);
        try {
            // Seeds the swipe brightness from the current system value; if the setting is missing
            // the 125 default stays.
            brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
    }

    private void initPlayer() {
        player = new AliPlayerWrapper(this);
        player.init(mVideoPayer);
        mVideoPayer.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The screen stays awake only while this surface exists.
                holder.setKeepScreenOn(true);
                player.setSurface(holder.getSurface());
                // The flag is set before startPlay because startPlay checks it; if the detail is
                // already there, playback begins here.
                surfaceReady = true;
                startPlay();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.onSurfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Playback state is not changed here; only later startPlay calls are blocked until
                // a new surface arrives.
                surfaceReady = false;
            }
        });
        mVideoPayer.setCustomClickListener(this);
        mVideoPayer.setAbrightMgListener(this);
        mVideoPayer.setmControlPlayerProgressListener(this);
        mVideoPayer.setmVolumeChangerListener(this);
    }

    private void loadContent() {
        mVLoadProgress.setVisibility(View.VISIBLE);
        presenter.loadVideoDetail(contentId, contentTypeCode);
        presenter.loadRelatedVideos(contentId, RECOMMEND_ROWS);
        presenter.loadAds();
        // Paging starts from the first index so showComments clears the list when page one
        // arrives.
        pageManager.initPageIndex();
        presenter.loadComments(contentId, pageManager.getPageIndex(), pageManager.getPageSize());
        if (LoginUtils.isLogin(getApplicationContext())) {
            // Without login contentStatus stays null, which disables follow, collect and praise
            // taps and leaves the comment count hidden.
            presenter.loadContentStatus(contentId);
        }
    }

    /** Starts the video once both the detail (its url) and the surface are there. */
    private void startPlay() {
        // Returns quietly until both the detail url and the surface exist; an empty url never
        // plays.
        if (started || !surfaceReady || detail == null || StringUtils.isEmpty(detail.getContentVideoUrl())) {
            return;
        }
        // Marked started before the player is prepared, so a second caller in the meantime is
        // turned away.
        started = true;
        completed = false;
        mProgressLoadVideo.setVisibility(View.VISIBLE);
        mViewPlayOnCompleted.setVisibility(View.GONE);
        player.prepareAndPlay(detail.getContentVideoUrl());
        // The wrapper's pause flag is cleared so isPaused reads false for the new run, which
        // updateProgress and hideControlsTask depend on.
        player.setPaused(false);
        onPlaying();
    }

    private void onPlaying() {
        mVideoPayer.onPlayStart();
        mImgControwBtn.setImageDrawable(getResources().getDrawable(R.drawable.selector_ic_pause));
        // The ticker is removed before posting again so a play after a pause never runs two chains
        // at once.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
        scheduleHideControls();
    }

    private void pausePlay() {
        player.pause();
        mVideoPayer.onPlayPause();
        mImgControwBtn.setImageDrawable(getResources().getDrawable(R.drawable.selector_ic_playing));
        handler.removeCallbacks(progressTask);
        // Pausing shows the controls, and hideControlsTask will not hide them while paused.
        showControls();
    }

    private void resumePlay() {
        player.play();
        onPlaying();
    }

    private void replay() {
        // started is cleared so startPlay's guard lets the same url be prepared again from the
        // beginning.
        started = false;
        startPlay();
    }

    private void updateProgress() {
        int current = player.getCurrentPosition();
        duration = player.getDuration();
        // The loading spinner goes away once there is a position or playback; until then it stays
        // over the player.
        if (current > 0 || player.isPlaying()) {
            mProgressLoadVideo.setVisibility(View.GONE);
        }
        mProgressBar.setMax(duration);
        mProgressBar.setProgress(current);
        mProgressBar.setSecondaryProgress(player.getBufferPosition());
        mSeekBottomBar.setMax(duration);
        mSeekBottomBar.setProgress(current);
        mTxtVideoPlayerProgress.setText(DateTimeUtils.formatTime(current));
        mTxtVideoMaxSize.setText(DateTimeUtils.formatTime(duration));
        // End of playback is found by polling. With duration 60000 and current 60000, while
        // neither playing nor paused, the video counts as finished; a pause at the end does not.
        if (duration > 0 && current >= duration && !player.isPlaying() && !player.isPaused()) {
            onPlayCompleted();
        }
    }

    private void onPlayCompleted() {
        completed = true;
        // The wrapper is told playback ended so it can handle the next play from a finished state.
        player.setEnded(true);
        mVideoPayer.onPlayPause();
        handler.removeCallbacks(progressTask);
        if (isLandscape()) {
            // Full screen is left at the end so the completion view shows in portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mImgControwBtn.setImageDrawable(getResources().getDrawable(R.drawable.selector_ic_playing));
        mVideoOpertion.setVisibility(View.GONE);
        mSeekBottomBar.setVisibility(View.GONE);
        mVSetingScreenBrightness.setVisibility(View.GONE);
        mVSetingVolume.setVisibility(View.GONE);
        mVSetingPlayProgress.setVisibility(View.GONE);
        mViewPlayOnCompleted.setVisibility(View.VISIBLE);
    }

    private void showControls() {
        mVideoOpertion.setVisibility(View.VISIBLE);
        // While the full controls are visible, the thin bottom bar is hidden; hideControls swaps
        // them back.
        mSeekBottomBar.setVisibility(View.GONE);
        scheduleHideControls();
    }

    private void hideControls() {
        mVideoOpertion.setVisibility(View.GONE);
        // After completion neither bar is shown, leaving only the completion view.
        mSeekBottomBar.setVisibility(completed ? View.GONE : View.VISIBLE);
    }

    private void scheduleHideControls() {
        // Removing first means any tap restarts the three-second countdown instead of adding
        // another timer.
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 3000);
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_payer:
                onViewTapped();
                break;
            case R.id.v_video_opertion:
                hideControls();
                break;
            case R.id.img_controw_btn:
                // The button picks one of four actions from the playback flags, checked in this
                // order: finished leads to replay, not started leads to start, paused leads to
                // resume, and otherwise it pauses.
                if (completed) {
                    replay();
                } else if (!started) {
                    startPlay();
                } else if (player.isPaused()) {
                    resumePlay();
                } else {
                    pausePlay();
                }
                break;
            case R.id.img_all_screen:
                setRequestedOrientation(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.img_common_header_left:
                onBackPressed();
                break;
            // Taps on the completion overlay are consumed so they do not reach the player view
            // below.
            case R.id.v_play_oncompleted:
                break;
            case R.id.v_repalyer:
                replay();
                break;
            case R.id.img_video_menu:
            case R.id.v_share:
            case R.id.img_content_share:
                share();
                break;
            case R.id.ptn_attention:
                // The follow action is chosen from contentStatus, not from the button label.
                if (!checkLogin() || detail == null || contentStatus == null) return;
                mPtnAttention.startLoading();
                if (contentStatus.getAttention() == 1) {
                    presenter.cancelFollowWriter(detail.getPid());
                } else {
                    presenter.followWriter(detail.getPid());
                }
                break;
            case R.id.v_praise:
                // A pending praise request blocks further taps until its result or error clears
                // praising.
                if (!checkLogin() || contentStatus == null || praising) return;
                praising = true;
                if (contentStatus.getThumbContent() == 1) {
                    presenter.cancelThumbContent(contentId);
                } else {
                    presenter.thumbContent(contentId);
                }
                break;
            case R.id.v_not_like:
                showNotLikePopup();
                break;
            case R.id.fbtn_relatvie_detail:
            case R.id.v_relative_centent:
                openAds(relativeAds);
                break;
            case R.id.v_advertisement:
                openAds(bannerAds);
                break;
            case R.id.v_close_content_ads:
                // Closing the banner only hides it for this screen; the ad data stays in
                // bannerAds.
                mViewAdvertisement.setVisibility(View.GONE);
                mVAdsTopLine.setVisibility(View.GONE);
                break;
            case R.id.v_to_comment:
                // Opening the input from here always means a comment on the video, so any earlier
                // reply target is cleared.
                replyMode = 0;
                replyPosition = -1;
                showCommentInput();
                break;
            case R.id.img_content_comment:
                if (detail != null) {
                    Intent intent = new Intent(this, CommentLsActivity.class);
                    intent.putExtra(CommentLsActivity.EXTRA_CONTENT_ID, contentId);
                    intent.putExtra(CommentLsActivity.EXTRA_CONTENT_PID, detail.getPid());
                    startActivity(intent);
                }
                break;
            case R.id.img_content_collect:
                if (!checkLogin() || detail == null || contentStatus == null) return;
                // The collect request is chosen from contentStatus, which the collect result
                // callbacks update.
                if (contentStatus.getCollect() == 1) {
                    presenter.cancelCollectContent(contentId);
                } else {
                    presenter.collectContent(detail.getPid(), contentId);
                }
                break;
            case R.id.txt_post_comment:
                postComment();
                break;
            case R.id.v_writer_info:
                if (detail != null) {
                    Intent intent = new Intent(this, WriterIndexV2Activity.class);
                    intent.putExtra("mode", 1);
                    intent.putExtra("pid", detail.getPid());
                    startActivity(intent);
                }
                break;
        }
    }

    private boolean checkLogin() {
        if (LoginUtils.isLogin(getApplicationContext())) {
            return true;
        }
        startActivity(new Intent(this, QuickLoginActivity.class));
        return false;
    }

    private void openAds(AdsImageVo ads) {
        // An ad with no link does nothing when tapped.
        if (ads != null && !StringUtils.isEmpty(ads.getAdvertisingUrl())) {
            Intent intent = new Intent(this, BaseWebActivity.class);
            intent.putExtra(BaseWebActivity.TAG, ads.getAdvertisingUrl());
            startActivity(intent);
        }
    }

    private void showCommentInput() {
        mVPostComment.setVisibility(View.VISIBLE);
        // The bottom bar and the input share the same place, so one is hidden while the other
        // shows.
        mVBottomContent.setVisibility(View.GONE);
        mEdtContentDetailComment.requestFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up even though the field only just took focus.
        imm.showSoftInput(mEdtContentDetailComment, android.view.inputmethod.InputMethodManager.SHOW_FORCED);
    }

    private void hideCommentInput() {
        LoginUtils.hideKeyboard(mEdtContentDetailComment);
        mVPostComment.setVisibility(View.GONE);
        mVBottomContent.setVisibility(View.VISIBLE);
    }

    private void postComment() {
        String comment = mEdtContentDetailComment.getText().toString().trim();
        if (StringUtils.isEmpty(comment)) {
            ToastUtils.show("评论不能为空！");
            return;
        }
        // The 200 limit counts Java chars after trimming, so a character outside the BMP takes
        // two.
        if (comment.length() > 200) {
            ToastUtils.show("评论内容长度不能大于200！");
            return;
        }
        // Length and emptiness are checked before login, so a logged-out user sees the text errors
        // first.
        if (!checkLogin() || detail == null) return;
        int newsId = 0;
        // A reply uses the newsId of the chosen comment, and anything else sends 0 as a comment on
        // the video. Replying to index 2 whose newsId is 88 sends 88; an index that no longer
        // exists falls back to 0.
        if (replyMode == 1 && replyPosition >= 0 && replyPosition < commentList.size()) {
            newsId = commentList.get(replyPosition).getNewsId();
        }
        presenter.addComment(contentId, detail.getPid(), newsId, comment);
    }

    private void share() {
        if (detail == null || StringUtils.isEmpty(detail.getShareUrl())) return;
        SharePopupWindow2.ShareBuilder builder = new SharePopupWindow2.ShareBuilder().setUrl(detail.getShareUrl())
                .setTitle(detail.getContentTitle());
        // The cover, from the intent or from the detail, becomes the share thumbnail only when one
        // is known.
        if (!StringUtils.isEmpty(coverUrl)) {
            builder.setThumb(new UMImage(this, coverUrl));
        }
        builder.setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
            @Override
            public void onShareSuccess() {
                presenter.addShare(detail.getPid(), contentId, detail.getShareUrl());
            }
        }).setFinishListener(new SharePopupWindow2.ShareFinishListener() {
            @Override
            public void onShareFinished() {
                if (LoginUtils.isLogin(getApplicationContext())) {
                    // Task 4 is reported for a logged-in user when the popup finishes, whether or
                    // not the share succeeded.
                    presenter.completeTask(4);
                }
            }
        });
        builder.build(this).show(findViewById(android.R.id.content));
    }

    private void showNotLikePopup() {
        if (detail == null) return;
        // The popup and its list are built once. Later opens reuse the list made from the first
        // detail.
        if (notLikePopup == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_not_like, null);
            ArrayList<NotLikeVo> likes = new ArrayList<>();
            addNotLike(likes, detail.getWriterName());
            addNotLike(likes, detail.getClassificationName());
            if (!StringUtils.isEmpty(detail.getLabel())) {
                // Each tag from the label string becomes its own entry after the writer name and
                // the category; blank parts are skipped by addNotLike.
                for (String tag : StringUtils.splitLabel(detail.getLabel())) {
                    addNotLike(likes, tag);
                }
            }
            ((ListView) contentView.findViewById(R.id.ls_not_like)).setAdapter(new NotLikeAdapter(likes, getApplicationContext()));
            notLikePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            notLikePopup.setOutsideTouchable(true);
            contentView.findViewById(R.id.v_outsid_not_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notLikePopup.dismiss();
                }
            });
            contentView.findViewById(R.id.v_complete_not_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notLikePopup.dismiss();
                    // Completing marks the not-like icon as selected.
                    mImgNotlike.setSelected(true);
                    ToastUtils.show("已修改成功", R.drawable.ic_success_toast, 2000);
                }
            });
        }
        notLikePopup.showAtLocation(findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }

    private void addNotLike(ArrayList<NotLikeVo> likes, String name) {
        // Empty or null names are dropped, so the list may be shorter than three entries or empty.
        if (!StringUtils.isEmpty(name)) {
            NotLikeVo vo = new NotLikeVo();
            vo.setNotLikeName(name);
            likes.add(vo);
        }
    }

    @Override
    public void showVideoDetail(VideoDetailVo data) {
        // The loading overlay goes away even for a null detail, which leaves the page without
        // playback.
        mVLoadProgress.setVisibility(View.GONE);
        if (data == null) return;
        detail = data;
        // The intent's cover wins; the detail's cover only fills in when the caller gave none, and
        // the share thumbnail uses it.
        if (StringUtils.isEmpty(coverUrl) && !StringUtils.isEmpty(data.getCoverUrl1())) {
            coverUrl = data.getCoverUrl1();
        }
        mTxtWriterTitle.setText(StringUtils.isEmpty(data.getContentTitle()) ? "" : data.getContentTitle());
        mTxtWriterName.setText(StringUtils.isEmpty(data.getWriterName()) ? "" : data.getWriterName());
        // Play count formatted, then the relative age of the publish date parsed to minute
        // precision.
        mTxtWirterDesc.setText(StringUtils.formatCount(data.getCount()) + "次播放  "
                + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(data.getPublishDate())));
        Glide.with(getApplicationContext()).load(data.getHeadSculpture()).error(R.drawable.ic_default_header).into(mImgWriterHeader);
        if (data.getUserFlag() == 1) {
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
        } else if (data.getUserFlag() == 2) {
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
        } else {
            mImgSignFlag.setVisibility(View.GONE);
        }
        mTxtContentPraiseNum.setText(String.valueOf(data.getThumbNum()));
        bindRelativeAds(data);
        // The list that opened this page is told the new play count only when source and position
        // came with the intent; recommended videos opened from here carry neither.
        if (!StringUtils.isEmpty(source) && position >= 0) {
            EventBus.getDefault().post(new UpdateReadHistoryEvent(data.getCount(), position, contentId));
        }
        presenter.addReadHistory(data.getPid(), contentId, classificationId);
        // If the surface is already ready, this is the call that starts playback.
        startPlay();
    }

    private void bindRelativeAds(VideoDetailVo data) {
        relativeAds = data.getAdvertisingImagesVo();
        if (relativeAds == null) {
            vRelation.setVisibility(View.GONE);
            return;
        }
        vRelation.setVisibility(View.VISIBLE);
        txtRelationTitle.setText(StringUtils.isEmpty(relativeAds.getAdvertisingTitle()) ? "" : relativeAds.getAdvertisingTitle());
        txtDataSource.setText("数据来源于" + data.getWriterName());
        ImageView[] images = {vImgRelativeAds01, vImgRelativeAds02, vImgRelativeAds03};
        // The ad image field holds several urls that splitUrls separates; an empty field gives
        // none.
        String[] urls = StringUtils.isEmpty(relativeAds.getAdvertisingImageUrl()) ? new String[0]
                : StringUtils.splitUrls(relativeAds.getAdvertisingImageUrl());
        // Up to three images are filled in order and the rest are hidden. Two urls show the first
        // two views and hide the third; a fourth url is ignored.
        for (int i = 0; i < images.length; i++) {
            if (i < urls.length) {
                images[i].setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(urls[i]).into(images[i]);
            } else {
                images[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showRelatedVideos(ArrayList<VideoVo> videos) {
        recommendList.clear();
        if (videos != null) {
            recommendList.addAll(videos);
        }
        // Title, divider and list are shown or hidden together; an empty result hides the whole
        // section.
        int visibility = recommendList.isEmpty() ? View.GONE : View.VISIBLE;
        mTxtRelatvieZixun.setVisibility(visibility);
        mVRelativeLine.setVisibility(visibility);
        lsRecommdVideo.setVisibility(visibility);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showComments(ArrayList<ContentCommentVo> data) {
        vLoadMoreComment.setVisibility(View.GONE);
        // Only the first page replaces the list; later pages append.
        if (pageManager.isFirstIndex()) {
            commentList.clear();
        }
        if (data != null) {
            commentList.addAll(data);
        }
        // A short or null page ends paging. With page size 15, a reply of 15 keeps loading on
        // scroll, while 7 sets end load and shows the no-more row.
        boolean end = data == null || data.size() < PAGE_SIZE;
        mScrollCustomView.setEndLoad(end);
        vEmptyCommentData.setVisibility(commentList.isEmpty() ? View.VISIBLE : View.GONE);
        // The no-more row needs at least one comment; an empty list shows the empty view instead.
        vNomoreData.setVisibility(end && !commentList.isEmpty() ? View.VISIBLE : View.GONE);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollBottom() {
        // No next page is requested while the list is empty.
        if (!commentList.isEmpty()) {
            vLoadMoreComment.setVisibility(View.VISIBLE);
            // The next index comes from pageManager; the load-more row stays until showComments or
            // showError hides it.
            presenter.loadComments(contentId, pageManager.getNexPageIndex(), pageManager.getPageSize());
        }
    }

    @Override
    public void showContentStatus(ContentStatusVo status) {
        // Stored before the null check, so a null reply also clears an earlier status and disables
        // the status-driven taps.
        contentStatus = status;
        if (status == null) return;
        updateAttention(status.getAttention());
        // Collect state is shown by swapping the background drawable, not by the selected state.
        mImgContentCollect.setBackground(getResources().getDrawable(status.getCollect() == 1
                ? R.drawable.ic_content_collected : R.drawable.ic_content_collect));
        updatePraise();
        updateCommentNum();
    }

    private void updateAttention(int attention) {
        mPtnAttention.stopLoading();
        mPtnAttention.setText(attention == 1 ? "已关注" : "关注");
    }

    private void updatePraise() {
        mImgPraiseContent.setBackground(getResources().getDrawable(contentStatus.getThumbContent() == 1
                ? R.drawable.ic_dz_pressed : R.drawable.ic_dz_default));
        mTxtContentPraiseNum.setText(String.valueOf(contentStatus.getThumbNum()));
    }

    private void updateCommentNum() {
        // A zero count hides the badge rather than showing 0.
        if (contentStatus.getNewsNum() > 0) {
            mTxtContentCommentNum.setVisibility(View.VISIBLE);
            mTxtContentCommentNum.setText(StringUtils.formatCount(contentStatus.getNewsNum()));
        } else {
            mTxtContentCommentNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAds(ContentAdsResponse response) {
        bannerAds = response.getData();
        // Missing ad data, an empty url field and an empty split all lead to the hidden banner.
        String[] urls = bannerAds == null || StringUtils.isEmpty(bannerAds.getAdvertisingImageUrl()) ? null
                : StringUtils.splitUrls(bannerAds.getAdvertisingImageUrl());
        if (urls == null || urls.length == 0) {
            mViewAdvertisement.setVisibility(View.GONE);
            mVAdsTopLine.setVisibility(View.GONE);
            return;
        }
        // Only the first url of the banner ad is shown.
        Glide.with(getApplicationContext()).load(urls[0]).into(imgAdvertisement);
        txtAdvertisementTitle.setText(StringUtils.isEmpty(bannerAds.getAdvertisingTitle()) ? "" : bannerAds.getAdvertisingTitle());
        mViewAdvertisement.setVisibility(View.VISIBLE);
        mVAdsTopLine.setVisibility(View.VISIBLE);
    }

    /** Collected. */
    @Override
    public void showCollectResult(CheckResponse response) {
        // The flag only flips when the server reports success and a status exists; otherwise the
        // server's message is shown.
        if (response.isData() && contentStatus != null) {
            contentStatus.setCollect(1);
            mImgContentCollect.setBackground(getResources().getDrawable(R.drawable.ic_content_collected));
            ToastUtils.show("收藏成功", R.drawable.ic_success_toast, 2000);
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    /** Collection cancelled. */
    @Override
    public void showCancelCollectResult(CheckResponse response) {
        if (response.isData() && contentStatus != null) {
            contentStatus.setCollect(0);
            mImgContentCollect.setBackground(getResources().getDrawable(R.drawable.ic_content_collect));
            ToastUtils.show("取消收藏", R.drawable.ic_success_toast, 2000);
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    /** Followed. */
    @Override
    public void showFollowResult(CheckResponse response) {
        if (response.isData() && contentStatus != null) {
            contentStatus.setAttention(1);
        }
        // Always ends the button's loading, and it reads not followed when no status exists.
        updateAttention(contentStatus == null ? 0 : contentStatus.getAttention());
    }

    /** Unfollowed. */
    @Override
    public void showCancelFollowResult(CheckResponse response) {
        if (response.isData() && contentStatus != null) {
            contentStatus.setAttention(0);
        }
        updateAttention(contentStatus == null ? 0 : contentStatus.getAttention());
    }

    /** Praised. */
    @Override
    public void showPraiseResult(CheckResponse response) {
        praising = false;
        if (response.isData() && contentStatus != null) {
            contentStatus.setThumbContent(1);
            // The count is adjusted locally to avoid refetching; on withdrawal it is kept from
            // going below 0.
            contentStatus.setThumbNum(contentStatus.getThumbNum() + 1);
            updatePraise();
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    /** Praise withdrawn. */
    @Override
    public void showCancelPraiseResult(CheckResponse response) {
        praising = false;
        if (response.isData() && contentStatus != null) {
            contentStatus.setThumbContent(0);
            contentStatus.setThumbNum(Math.max(0, contentStatus.getThumbNum() - 1));
            updatePraise();
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    @Override
    public void showAddCommentResult(BaseDataResponse<ContentCommentVo> response) {
        hideCommentInput();
        mEdtContentDetailComment.setText("");
        ToastUtils.show("评论成功！");
        // Only a top-level comment is inserted, at the head of the list, and counted. A reply
        // leaves the list and the count as they are.
        if (replyMode == 0 && response.getData() != null) {
            commentList.add(0, response.getData());
            commentAdapter.notifyDataSetChanged();
            vEmptyCommentData.setVisibility(View.GONE);
            if (contentStatus != null) {
                contentStatus.setNewsNum(contentStatus.getNewsNum() + 1);
                updateCommentNum();
            }
        }
        // The reply target is cleared after each success, so the next post defaults to a comment
        // on the video.
        replyMode = 0;
        replyPosition = -1;
        if (LoginUtils.isLogin(getApplicationContext())) {
            presenter.completeTask(3);
        }
    }

    /** A comment was deleted. */
    @Override
    public void showDeleteCommentResultAt(CheckResponse response, int index) {
        // The loading dialog shown by onDelete is closed whatever the outcome.
        dismissLoading();
        // An index that no longer fits the list is handled like a failure and only shows the
        // message.
        if (!response.isData() || index < 0 || index >= commentList.size()) {
            ToastUtils.show(response.getMessage());
            return;
        }
        // A deleted comment takes its replies with it. With 3 replies and a count of 10, the count
        // drops by 4 to 6, clamped at 0.
        int removed = 1 + commentList.get(index).getChildrenCount();
        commentList.remove(index);
        commentAdapter.notifyDataSetChanged();
        if (contentStatus != null) {
            contentStatus.setNewsNum(Math.max(0, contentStatus.getNewsNum() - removed));
            updateCommentNum();
        }
        if (commentList.isEmpty()) {
            vEmptyCommentData.setVisibility(View.VISIBLE);
            vNomoreData.setVisibility(View.GONE);
        }
    }

    /** The comment (3) or share (4) task was completed. */
    @Override
    public void showTaskCompleted(int taskType) {
        if (taskType == 3) {
            ToastUtils.show("评论任务已完成,去领取奖励吧~");
        } else if (taskType == 4) {
            ToastUtils.show("分享任务已完成,去领取奖励吧~");
        }
    }

    @Override
    public void showVideoDetailError(String msg, int code) {
        mVLoadProgress.setVisibility(View.GONE);
        if (code == CONTENT_DELETED) {
            // Tells the list that opened this page that the item is gone, with the list position
            // or -1.
            EventBus.getDefault().post(new UpdateHavedDelContentEvent(contentId, position));
        }
        ToastUtils.show(msg);
    }

    @Override
    public void showCollectError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showCancelCollectError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showFollowError(String msg) {
        // Clears loading and resets the label to not followed, which matches the state before a
        // follow attempt.
        updateAttention(0);
        ToastUtils.show(msg);
    }

    @Override
    public void showCancelFollowError(String msg) {
        mPtnAttention.stopLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void showPraiseError(String msg) {
        praising = false;
        ToastUtils.show(msg);
    }

    @Override
    public void showCancelPraiseError(String msg) {
        praising = false;
        ToastUtils.show(msg);
    }

    @Override
    public void showAddCommentError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showDeleteCommentError(String msg) {
        dismissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void showRelatedVideosError(String msg) {
        // An error is handled like an empty result, hiding the recommended section.
        showRelatedVideos(null);
    }

    @Override
    public void showError(String msg) {
        // Generic errors only close the load-more row.
        vLoadMoreComment.setVisibility(View.GONE);
    }

    @Override
    public void showContentStatusError(String msg) {
    }

    @Override
    public void showAdsError(String msg) {
        mViewAdvertisement.setVisibility(View.GONE);
        mVAdsTopLine.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // The index check keeps taps on rows outside the data from reaching get.
        if (parent == lsRecommdVideo && index < recommendList.size()) {
            VideoVo video = recommendList.get(index);
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("contentId", video.getContentId());
            intent.putExtra("contentTypeCode", video.getContentTypeCode());
            intent.putExtra("coverUrl1", StringUtils.isEmpty(video.getCoverUrl1()) ? "" : video.getCoverUrl1());
            startActivity(intent);
            // A recommended video replaces this page instead of stacking, and it is opened without
            // source and position.
            finish();
        } else if (parent == lsContentComment && index < commentList.size()) {
            Intent intent = new Intent(this, CommentDetailActivity.class);
            intent.putExtra("comment_tag", commentList.get(index).getNewsId());
            startActivity(intent);
        }
    }

    /** Reply to a comment of the list. */
    @Override
    public void onItemClick2(int index) {
        // A reply remembers the list index; postComment turns it into a newsId when sending.
        replyMode = 1;
        replyPosition = index;
        showCommentInput();
    }

    @Override
    public void onDelete(final int index) {
        new AlertDialog.Builder(this).setMessage("是否确定删除该条评论？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showLoadingMessage("");
                        // The comment is looked up when the user confirms, and the index travels
                        // to showDeleteCommentResultAt, which checks it against the list again.
                        presenter.deleteComment(commentList.get(index).getNewsId(), index);
                    }
                }).show();
    }

    /** A tap on the video shows the controls. */
    @Override
    public void onViewTapped() {
        // After completion a tap does nothing, so the controls do not cover the completion view.
        if (!completed) {
            showControls();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = isLandscape();
        // In landscape everything under the player is hidden and the player fills the screen;
        // portrait puts back the fixed 200dp header.
        mVideoPayer.setFullScreen(landscape);
        if (landscape) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Leaving full screen drops the swipe brightness override so the window follows the
            // system setting again.
            restoreBrightness();
        }
        int visibility = landscape ? View.GONE : View.VISIBLE;
        mVCenterContent.setVisibility(visibility);
        mScrollCustomView.setVisibility(visibility);
        mVBottomContent.setVisibility(visibility);
        // The comment input is closed on every rotation, in either direction.
        mVPostComment.setVisibility(View.GONE);
        int height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : ScreenUtils.dp2px(getApplicationContext(), 200);
        mVContentTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The title over the player is shown only in landscape; the portrait page shows the title
        // below the player.
        mTxtVideoName.setText(landscape && detail != null ? detail.getContentTitle() : "");
        mImgAllScreen.setBackground(getResources().getDrawable(landscape ? R.drawable.ic_close_screen : R.drawable.ic_screen));
    }

    private void restoreBrightness() {
        if (originalBrightness >= 0) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // BRIGHTNESS_OVERRIDE_NONE gives control back to the system value; the brightness
            // field keeps the last swipe value for the next swipe.
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            getWindow().setAttributes(lp);
            originalBrightness = -1f;
        }
    }

    private void setBrightness(float value) {
        if (originalBrightness < 0) {
            // Records once that an override is now in place, so restoreBrightness knows there is
            // something to undo.
            originalBrightness = brightness;
        }
        // The value is clamped to 0–255 and then set on the window as a fraction. From 200 with
        // +80, 280 becomes 255, which is 1.0.
        brightness = Math.max(0f, Math.min(255f, value));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness / 255f;
        getWindow().setAttributes(lp);
        mTxtBrightnessProgress.setText(StringUtils.formatProgress((int) brightness, 255));
        mSeekBrightnessProgress.setProgress((int) brightness);
        mVSetingScreenBrightness.setVisibility(View.VISIBLE);
    }

    @Override
    public void increaseBrightness(float amount, float distanceX) {
        setBrightness(brightness + amount);
    }

    @Override
    public void decreaseBrightness(float amount, float distanceX) {
        setBrightness(brightness - amount);
    }

    @Override
    public void onBrightnessEnd() {
        mVSetingScreenBrightness.setVisibility(View.GONE);
    }

    @Override
    public void onGestureScroll(float distanceX, float distanceY) {
    }

    /** Each px of leftward travel moves the target 100 ms back. */
    @Override
    public void onSeekDrag(float distanceX, float distanceY) {
        // Swipe seeking is ignored before playback starts or before the first tick has given a
        // duration.
        if (!started || duration <= 0) return;
        if (dragPosition < 0) {
            // The first move of a swipe starts from the current playback position.
            dragPosition = player.getCurrentPosition();
        }
        // The target is clamped to the video. From 30000 ms, a move with distanceX 12 gives 28800
        // ms; it never goes below 0 or above the duration.
        dragPosition = (int) Math.max(0, Math.min(duration, dragPosition - 100 * distanceX));
        // A negative distanceX means forward travel, and the icon follows the direction of the
        // latest move.
        mIcSetPlay.setBackground(getResources().getDrawable(distanceX < 0
                ? R.drawable.ic_forward_progress : R.drawable.ic_back_progress));
        mTxtPlayProgress.setText(DateTimeUtils.formatTime(dragPosition));
        mTxtPlayMax.setText("/" + DateTimeUtils.formatTime(duration));
        mSeekPlayProgress.setMax(duration);
        mSeekPlayProgress.setProgress(dragPosition);
        mVSetingPlayProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSeekEnd() {
        if (dragPosition >= 0) {
            // The seek happens once, when the finger lifts, not on every move.
            player.seekTo(dragPosition);
        }
        dragPosition = -1;
        mVSetingPlayProgress.setVisibility(View.GONE);
    }

    @Override
    public void onVolumeChanged(int currentVolume) {
        mTxtSetVolumeProgress.setText(StringUtils.formatProgress(currentVolume, mVideoPayer.getmMaxStreamMusic()));
        mSeekVolumeProgress.setProgress(currentVolume);
        mVSetingVolume.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVolumeEnd() {
        mVSetingVolume.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen, then closes the comment input, and only then leaves the
        // page.
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mVPostComment.getVisibility() == View.VISIBLE) {
            hideCommentInput();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a video that is actually playing gets paused here and flagged for onResume.
        resumeOnStart = started && !completed && !player.isPaused();
        if (resumeOnStart) {
            pausePlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeOnStart) {
            resumeOnStart = false;
            resumePlay();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to UMShareAPI before the default handling, so share flows started from this
        // page get their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // All pending ticks and hides are removed before the player is released, so neither
        // runnable touches a released player.
        handler.removeCallbacksAndMessages(null);
        player.release();
        presenter.release();
        // The adapter's listener is cleared so the adapter no longer refers back to this activity.
        commentAdapter.setListener(null);
        // A popup still showing is dismissed before the window goes away.
        if (notLikePopup != null && notLikePopup.isShowing()) {
            notLikePopup.dismiss();
        }
        super.onDestroy();
    }
}
