/*
 * Plays one short video with ijkplayer on a TextureView and overlays publisher, title, like,
 * comment, share and follow controls. newInstance puts the video model, a source flag and a
 * show-comment flag into the arguments, and onCreate reads them back. onCreateView then binds
 * views, registers with EventBus, builds the player and asks WeVideoDetailPresenter for fresh
 * details; these come back through the VideoDetailView callbacks and rebind the overlay.
 * Visibility changes, taps and lifecycle callbacks drive playback through startPlayback,
 * pausePlayback, resumePlayback and stopPlayback, which share the paused, playing and started
 * flags with the player's prepared and info listeners. User actions go to the presenter, and its
 * result callbacks update the local WeVideo copy and post EventBus events, while subscribers keep
 * the comment count and follow state in step with other screens.
 */
package com.eldario.main.wevideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alivc.player.MediaPlayer;
import com.bumptech.glide.Glide;
import com.eldario.base.AppConfig;
import com.eldario.base.PresenterFragment;
import com.eldario.bean.WeVideo;
import com.eldario.bean.WeVideoComment;
import com.eldario.bean.event.NetChangeEvent;
import com.eldario.bean.event.UpdateWeVideoAttentStatusEvent;
import com.eldario.bean.event.UpdateWeVideoComNumEvent;
import com.eldario.bean.event.UpdateWeVideoCountEvent;
import com.eldario.bean.event.UpdateWeVideoDatasEvent;
import com.eldario.bean.event.UpdateWeVideoLsEvent;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.WeVideoDetailPresenter;
import com.eldario.view.VideoDetailView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.fragments.model.Pair;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.main.wevideo.fragment.WeVideoCommentDialog;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.dialog.CommonDialog;
import com.eldario.myview.ijkplayer.WeVideoTextUIView;
import com.eldario.myview.window.SharePopupWindow;
import com.eldario.utils.AnimatorHelper;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.NetworkUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Implements two sets of player listeners, but initPlayer registers only the IMediaPlayer ones
 * (onPrepared, onInfo, onError); the MediaPlayer callbacks near the end have empty bodies.
 */
public class WeVideoPlayerFragment extends PresenterFragment implements TextureView.SurfaceTextureListener,
        MediaPlayer.MediaPlayerErrorListener, MediaPlayer.MediaPlayerFrameInfoListener,
        MediaPlayer.MediaPlayerStoppedListener, VideoDetailView, WeVideoTextUIView.GestureListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    /**
     * Argument keys shared by newInstance and onCreate; the show-comment flag uses the literal key
     * "ishowComment" in both places.
     */
    public static final String WE_VIDEO_KEY = "we_video";
    public static final String SOURCE_KEY = "source";
    @BindView(R.id.we_video_player)
    WeVideoTextUIView mWeVideoPlayerUi;
    @BindView(R.id.img_we_video_player)
    ImageView mImgWeVideoPlayer;
    @BindView(R.id.txt_we_video_pulisername)
    TextView mTxtWeVideoPulisername;
    @BindView(R.id.cir_img_wevide_publisher_header)
    CircleImageView mCirImgWevidePublisherHeader;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are unusable after
     * unbind.
     */
    Unbinder unbinder;
    @BindView(R.id.ptn_top_attention)
    ProgressButton mPtnTopAttention;
    @BindView(R.id.txt_we_video_title)
    TextView mTxtWeVideoTitle;
    @BindView(R.id.txt_we_video_comment_num)
    TextView mTxtWeVideoCommentNum;
    @BindView(R.id.txt_we_video_share)
    TextView mTxtWeVideoShare;
    @BindView(R.id.txt_dianzan_num)
    TextView mTxtDianzanNum;
    @BindView(R.id.img_we_video_thumb)
    ImageView mImgWeVideoThumb;
    @BindView(R.id.v_we_video_player)
    FrameLayout mVWeVideoPlayerMain;
    @BindView(R.id.img_cover_img)
    ImageView mImgCoverImg;
    @BindView(R.id.progress_load_video)
    ProgressBar mProgressLoadVideo;
    /**
     * Overlay made visible by showDeletedState.
     */
    @BindView(R.id.v_content_haved_deleted)
    View mVContentHavedDel;
    @BindView(R.id.img_we_video_sign_flag)
    ImageView mImgWeVideoSignFlag;
    /**
     * pausePlayback sets paused; resume, stop and the first rendered frame clear it. playing is
     * true from the first rendered frame or a resume until a pause or stop. started is set once
     * onPrepared starts the player and cleared on every stop path. networkConnected holds the
     * result of LoginUtils.isLogin, so onStart can notice a login or logout.
     */
    private boolean paused,
            showCommentOnStart,
            playing,
            started,
            networkConnected;
    /**
     * Created on first use and reused afterwards; the reference is dropped in onDestroyView.
     */
    private WeVideoCommentDialog commentFragment;
    /**
     * ijkPlayer and mediaPlayer refer to the same player object created in initPlayer; playback
     * calls all go through the IMediaPlayer field.
     */
    IjkMediaPlayer ijkPlayer;
    IMediaPlayer mediaPlayer;
    private WeVideo weVideo;
    /**
     * Wraps the TextureView's SurfaceTexture; kept so startPlayback can reattach it after reset
     * and so it can be released later.
     */
    private Surface surface;
    /**
     * Built on the first warning and reused for later ones.
     */
    private CommonDialog mobileDataDialog;
    /**
     * Read from the arguments; value 1 makes taps on the publisher close the screen instead of
     * opening a profile.
     */
    private int source = 0;
    /**
     * Rotation angles; showHeartAnimation picks one at random for each heart.
     */
    float[] heartOffsets = {-30, -20, 0, 20, 30};

    public WeVideoPlayerFragment() {
        paused = false;
        showCommentOnStart = false;
        playing = false;
        started = false;
        networkConnected = false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife binds the @BindView fields right after, so every
        // step below can use them.
        rootView = inflater.inflate(R.layout.fragment_we_video_player, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so the subscribers below receive events
        // only while the view exists.
        EventBus.getDefault().register(this);
        // Stores the current login state so onStart can reload details when the user logs in or
        // out elsewhere.
        networkConnected = LoginUtils.isLogin(getActivity().getApplicationContext());
        // initPlayer runs before setupPlayerView; setupPlayerView sets the aspect ratio again with
        // 0 after initPlayer set 4.
        initPlayer();
        setupPlayerView();
        loadCoverImage();
        bindVideoInfo();
        // Fetches fresh details for the argument's video. The result arrives in showVideo or
        // showLoadError and updates the overlay.
        if (weVideo != null) {
            ((WeVideoDetailPresenter) presenter).loadVideoDetail(weVideo.getId());
        }
        return rootView;
    }

    /**
     * Creates the ijkplayer instance and makes this fragment its error, prepared and info listener
     * and the gesture listener of the player view. Any exception is ignored and leaves the setup
     * only partly done.
     */
    private void initPlayer() {
        try {
            ijkPlayer = new IjkMediaPlayer();
            // Sets the mediacodec player option before any data source is set, because ijkplayer
            // applies options when it prepares.
            ijkPlayer.setOption(4, "mediacodec", 1L);
            mediaPlayer = ijkPlayer;
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnInfoListener(this);
            mWeVideoPlayerUi.setOnScrollVideoUiListener(this);
            mWeVideoPlayerUi.setAspectRatio(4);
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills the overlay from weVideo. It runs first with the argument copy from onCreateView and
     * again with the presenter's fresh copy from showVideo. With a null weVideo nothing changes,
     * and the progress bar stays as it was.
     */
    private void bindVideoInfo() {
        if (weVideo != null) {
            mProgressLoadVideo.setVisibility(View.GONE);
            //设置昵称
            mTxtWeVideoPulisername.setText(weVideo.getPublishUserName() + "");
            //设置头像
            Glide.with(getActivity()).load(weVideo.getUserHeadImg()).error(R.drawable.ic_default_header).into(mCirImgWevidePublisherHeader);

            // userFlag 1 and 2 select two different badge icons; any other value hides the badge.
            if (weVideo.getUserFlag() == 1) {
                mImgWeVideoSignFlag.setVisibility(View.VISIBLE);
                mImgWeVideoSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
            } else if (weVideo.getUserFlag() == 2) {
                mImgWeVideoSignFlag.setVisibility(View.VISIBLE);
                mImgWeVideoSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
            } else {
                mImgWeVideoSignFlag.setVisibility(View.GONE);
            }
            //设置标题
            if (StringUtils.isEmpty(weVideo.getTitle())) {
                mTxtWeVideoTitle.setVisibility(View.GONE);
            } else {
                mTxtWeVideoTitle.setVisibility(View.VISIBLE);
                mTxtWeVideoTitle.setText(weVideo.getTitle() + "");
            }

            // Hides the follow button on the current user's own video; otherwise
            // updateAttentionButton styles it from isAttention.
            if (SpUtils.getUserPid(getActivity()) == weVideo.getPid()) {
                mPtnTopAttention.setVisibility(View.GONE);
            } else {
                mPtnTopAttention.setVisibility(View.VISIBLE);
                updateAttentionButton();
            }
            //评论数
            mTxtWeVideoCommentNum.setText(StringUtils.formatCount(weVideo.getCommentCount()) + "");

            //设置图片点赞状态
            updateThumbView();

            // A zero share count shows a fixed label instead of "0"; updateThumbView uses the same
            // rule for the like count.
            if (weVideo.getShareCount() == 0) {
                mTxtWeVideoShare.setText("分享");
            } else {
                mTxtWeVideoShare.setText(StringUtils.formatCount(weVideo.getShareCount()) + "");
            }
        }
    }

    /**
     * Loads the cover picture with the application context and a black placeholder. The cover
     * hides the video view until the first frame renders, and stopPlayback shows it again.
     */
    private void loadCoverImage() {
        if (weVideo != null) {
            Glide.with(getActivity().getApplicationContext()).load(weVideo.getPic()).placeholder(R.color.black).into(mImgCoverImg);
        }
    }

    /**
     * Requires a non-null weVideo. isThumb 1 draws the filled heart and a red count; any other
     * value draws the outline heart and a white count.
     */
    private void updateThumbView() {
        if (weVideo.getThumbCount() == 0) {
            mTxtDianzanNum.setText("赞");
        } else {
            mTxtDianzanNum.setText(StringUtils.formatCount(weVideo.getThumbCount()) + "");
        }

        if (weVideo.getIsThumb() == 1) {
            mImgWeVideoThumb.setBackground(getResources().getDrawable(R.drawable.ic_we_video_hearted));
            mTxtDianzanNum.setTextColor(getResources().getColor(R.color.txt_red_post));
        } else {
            mImgWeVideoThumb.setBackground(getResources().getDrawable(R.drawable.ic_we_video_heart));
            mTxtDianzanNum.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void updateAttentionButton() {
        // Guards calls made after the views were unbound; like updateThumbView, this method needs
        // weVideo to be set.
        if (mPtnTopAttention == null) {
            return;
        }
        if (weVideo.getIsAttention() == 1) {
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
            mPtnTopAttention.setTextColor(R.color.txt_hint);
            mPtnTopAttention.setText("已关注");
        } else {
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_bg_5));
            mPtnTopAttention.setTextColor(R.color.white);
            mPtnTopAttention.setText("关注");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //检查登录状态是否有变化
        boolean result = LoginUtils.isLogin(getActivity());
        // If the login state changed since the last check, the details are reloaded so the like,
        // follow and collect flags match the current user. For example, logged out at creation,
        // then logged in through QuickLoginActivity and back here: true differs from false, so a
        // reload is sent. The stored flag updates only when a reload is actually sent.
        if (networkConnected != result) {
            if (weVideo != null && presenter != null) {
                networkConnected = result;
                ((WeVideoDetailPresenter) presenter).loadVideoDetail(weVideo.getId());
            }
        }


    }

    /**
     * Keeps the screen on while the view is shown and registers this fragment for surface events;
     * those events attach the Surface to the player.
     */
    private void setupPlayerView() {
        mWeVideoPlayerUi.setKeepScreenOn(true);
        mWeVideoPlayerUi.setSurfaceTextureListener(this);
        mWeVideoPlayerUi.setAspectRatio(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance. Without a bundle, weVideo stays null, source stays 0
        // and showCommentOnStart stays false.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            try {
                weVideo = (WeVideo) bundle.getSerializable(WE_VIDEO_KEY);
                source = bundle.getInt(SOURCE_KEY);
            } catch (NullPointerException ignore) {
            }

            try {
                showCommentOnStart = bundle.getBoolean("ishowComment");
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * Factory used by createPresenter; it is protected so a subclass can supply its own
     * WeVideoDetailPresenter.
     */
    protected WeVideoDetailPresenter newPresenter() {
        return new WeVideoDetailPresenter();
    }

    /**
     * Stores the video, the show-comment flag and the source flag in the arguments, which onCreate
     * reads back. putSerializable needs WeVideo to be Serializable.
     */
    public static WeVideoPlayerFragment newInstance(WeVideo weVideo, boolean showComment, int from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(WE_VIDEO_KEY, weVideo);
        bundle.putBoolean("ishowComment", showComment);
        bundle.putInt(SOURCE_KEY, from);
        WeVideoPlayerFragment fragment = new WeVideoPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views and stops event delivery when the view goes. The player itself is kept
        // until onDestroy.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (mWeVideoPlayerUi != null) {
            mWeVideoPlayerUi.setKeepScreenOn(false);
        }
        // Releases the Surface wrapper; a new one is made when the next view's texture becomes
        // available.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (commentFragment != null) {
            commentFragment = null;
        }
    }

    @OnClick({R.id.v_back_we_video, R.id.cir_img_wevide_publisher_header, R.id.ptn_top_attention
            , R.id.txt_we_video_pulisername, R.id.v_we_video_comment, R.id.v_we_video_thumb
            , R.id.v_we_video_share, R.id.v_input_we_video_comment
            , R.id.v_top_share, R.id.v_pai_yi_pai})
    public void onViewClicked(View view) {
        // Handles every tap on the overlay controls.
        switch (view.getId()) {
            case R.id.v_pai_yi_pai:
                startActivity(new Intent(getActivity(), RecordingWeVideoActivity.class));
                break;
            case R.id.v_top_share:
                // Hidden videos cannot be shared from the top share button; the bottom share
                // button goes straight to shareVideo.
                if (weVideo != null && weVideo.isHideVideo()) {
                    ToastUtils.show("你查看的文章已被下架，已不能再分享~");
                    return;
                }
                shareVideo();
                break;
            case R.id.v_back_we_video:
                getActivity().finish();
                break;
            case R.id.cir_img_wevide_publisher_header:
                if (weVideo != null) {
                    // With source 1 the tap closes the activity instead of opening the publisher's
                    // profile; the name tap below follows the same rule.
                    if (source == 1) {
                        getActivity().finish();
                        return;
                    }
                    openUserIndex(weVideo.getIsWriter(), weVideo.getPid());
                }
                break;
            case R.id.ptn_top_attention:
                if (weVideo == null) {
                    return;
                }
                // A logged-in user toggles follow based on the current isAttention: 1 sends
                // cancelFollowWriter, anything else sends followWriter. Only the cancel path calls
                // startLoading, and all four follow and unfollow callbacks call stopLoading.
                if (LoginUtils.isLogin(getActivity())) {
                    if (weVideo.getIsAttention() == 1) {
                        mPtnTopAttention.startLoading();
                        ((WeVideoDetailPresenter) presenter).cancelFollowWriter(weVideo.getPid());
                    } else {
                        ((WeVideoDetailPresenter) presenter).followWriter(weVideo.getPid());
                    }
                } else {
                    ToastUtils.show("关注前，必须登录哦~");
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.txt_we_video_pulisername:
                if (weVideo != null) {
                    if (source == 1) {
                        getActivity().finish();
                        return;
                    }
                    openUserIndex(weVideo.getIsWriter(), weVideo.getPid());
                }
                break;
            case R.id.v_we_video_comment:
                // Status 1 blocks comments with a toast. The same check guards the input box,
                // onFlingUp and showCommentIfRequested.
                if (weVideo != null && weVideo.getStatus() == 1) {
                    ToastUtils.show("视频审核中，审核通过后方可评论");
                    return;
                }
                showCommentListOnly();
                break;
            case R.id.v_input_we_video_comment:
                if (weVideo != null && weVideo.getStatus() == 1) {
                    ToastUtils.show("视频审核中，审核通过后方可评论");
                    return;
                }
                showCommentDialog();
                break;
            case R.id.v_we_video_thumb:
                onThumbClicked();
                break;
            case R.id.v_we_video_share:
                shareVideo();
                break;
        }
    }

    /**
     * Toggles the like. It needs a loaded video that is not in status 1, a pass from the
     * LoginUtils.isClickAllowed throttle and a login. The requested state is the inverse of
     * isThumb (0 sends 1, 1 sends 0), and the answer arrives in showThumbResult.
     */
    private void onThumbClicked() {
        if (weVideo == null) {
            return;
        }
        if (weVideo.getStatus() == 1) {
            ToastUtils.show("视频审核中，审核通过后方可点赞");
            return;
        }
        if (LoginUtils.isClickAllowed()) {
            if (LoginUtils.isLogin(getActivity())) {
                ((WeVideoDetailPresenter) presenter).thumbVideo(weVideo.getId(), weVideo.getPid(), weVideo.getIsThumb() == 0 ? 1 : 0);
            } else {
                ToastUtils.show("点赞前，必须登录哦~");
                startActivity(new Intent(getActivity(), QuickLoginActivity.class));
            }
        } else {
            ToastUtils.show("您点击太快了，请稍后再试~");
        }
    }

    /**
     * Called on every rendering-start event. If the dialog does not exist yet, it is created and
     * shown but the flag stays set. On a later rendering start the existing dialog is shown again
     * only if hidden, and then the flag is cleared.
     */
    private void showCommentIfRequested() {
        if (weVideo != null && weVideo.getStatus() == 1) {
            return;
        }
        if (showCommentOnStart) {
            if (commentFragment == null) {
                showCommentDialog();
            } else {
                if (!commentFragment.isVisible()) {
                    showCommentDialog();
                }
                showCommentOnStart = false;
            }
        }
    }

    @Override
    public void onError(int status, String message) {
        mProgressLoadVideo.setVisibility(View.GONE);
        ToastUtils.show(message);
        pausePlayback();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback rather than pausing it. stopPlayback clears paused, so the next time the
        // fragment becomes visible, playback starts again from the data source.
        stopPlayback();
    }

    /**
     * Starts playback from the beginning. On mobile data without AppConfig.sEnabled it only shows
     * the warning dialog. Otherwise it enables looping and calls prepareAsync; onPrepared then
     * starts the player. Exceptions are ignored.
     */
    private void startPlayback(String url) {
        if (NetworkUtils.isMobile() && !AppConfig.sEnabled) {
            showMobileDataWarning();
            return;
        }
        if (mediaPlayer != null) {
            try {
                // The player must go back to idle with reset before it can take a new data source
                // after a previous one.
                mediaPlayer.reset();
                mProgressLoadVideo.setVisibility(View.VISIBLE);
                mImgWeVideoPlayer.setVisibility(View.GONE);
                mediaPlayer.setLooping(true);
                mediaPlayer.setDataSource(url);
                // If the texture is not available yet, onSurfaceTextureAvailable attaches the
                // surface later.
                if (surface != null) {
                    mediaPlayer.setSurface(surface);
                }
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
            }
        }
    }

    private void pausePlayback() {
        try {
            if (mediaPlayer != null) {
                // Pauses when either the player reports playing or the playing flag is set. It
                // shows the play icon, hides the cover and leaves paused true and playing false.
                if (mediaPlayer.isPlaying() || playing) {
                    mediaPlayer.pause();
                    mProgressLoadVideo.setVisibility(View.GONE);
                    mImgWeVideoPlayer.setVisibility(View.VISIBLE);
                    mImgCoverImg.setVisibility(View.GONE);
                    paused = true;
                    playing = false;
                } else if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * A paused player is resumed at its current position. Otherwise the video starts again through
     * startPlayback, which may stop at the mobile-data warning; that path needs a non-null
     * weVideo.
     */
    private void resumePlayback() {
        try {
            if (mediaPlayer != null) {
                if (paused) {
                    Log.e("webvideo_isactive", "" + mWeVideoPlayerUi.isActivated());
                    mediaPlayer.start();
                    mImgWeVideoPlayer.setVisibility(View.GONE);
                    paused = false;
                    playing = true;
                } else {
                    startPlayback(weVideo.getUrl());
                }
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // If playing, it pauses so the position is kept; otherwise it stops. onStop then calls
            // stopPlayback either way.
            if (mediaPlayer.isPlaying() || playing) {
                pausePlayback();
            } else {
                stopPlayback();
            }

        }
    }

    /**
     * Resets all three flags and shows the cover again, so the last frame stays hidden until the
     * next rendering start.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            //视频播放状态标记复位
            paused = false;
            playing = false;
            mediaPlayer.stop();
            if (mImgCoverImg != null) {
                mImgCoverImg.setVisibility(View.VISIBLE);
            }
            started = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields point to the single player from initPlayer. Both are set to null so every
        // later null check skips playback calls; exceptions here are ignored.
        try {
            started = false;
            if (ijkPlayer != null) {
                ijkPlayer.release();
                ijkPlayer = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void showThumbResult(int position) {
        // position 0 means unliked, so the count drops by 1; any other value means liked, so the
        // count rises by 1. For example, isThumb 0 and count 9, request 1, callback position 1:
        // isThumb becomes 1 and the count 10.
        if (position == 0) {
            weVideo.setIsThumb(0);
            weVideo.setThumbCount(weVideo.getThumbCount() - 1);
        } else {
            weVideo.setIsThumb(1);
            weVideo.setThumbCount(weVideo.getThumbCount() + 1);
        }
        updateThumbView();
    }

    @Override
    public void showThumbError(String message, int code) {
        // Code 1002 clears the saved user info and opens the login screen; other codes only show
        // the message.
        if (code == 1002) {
            ToastUtils.show("您的登录状态已过期，请重新登录~");
            SpUtils.clearUserInfo(getActivity());
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void showCollectResult(int status) {
        // Updates the local collect flag, then posts UpdateWeVideoLsEvent mode 2 with the new
        // status so other lists can update.
        if (status == 1) {
            weVideo.setIsCollection(1);
            ToastUtils.show("收藏成功~");
        } else {
            weVideo.setIsCollection(0);
            ToastUtils.show("取消收藏成功~");
        }
        EventBus.getDefault().post(new UpdateWeVideoLsEvent(2, weVideo.getId(), status));
    }

    @Override
    public void showCollectError(String message, int code) {
        ToastUtils.show(message);
        if (code == 1002) {
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
        }
    }

    @Override
    public void showFollowSuccess() {
        mPtnTopAttention.stopLoading();
        weVideo.setIsAttention(1);
        updateAttentionButton();
        // Posts two events. UpdateWeVideoLsEvent mode 3 goes to lists.
        // UpdateWeVideoAttentStatusEvent lets changeAttentStatus in every registered fragment of
        // this type copy the follow state for the same publisher.
        UpdateWeVideoLsEvent event = new UpdateWeVideoLsEvent(3, weVideo.getId());
        event.setIsAttent(1);
        event.setPid(weVideo.getPid());
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new UpdateWeVideoAttentStatusEvent(weVideo.getPid(), weVideo.getIsAttention()));
    }

    @Override
    public void showFollowError(String message, int code) {
        mPtnTopAttention.stopLoading();
    }

    /**
     * Same as showFollowSuccess, but with follow state 0.
     */
    @Override
    public void showCancelFollowSuccess() {
        mPtnTopAttention.stopLoading();
        weVideo.setIsAttention(0);
        updateAttentionButton();
        UpdateWeVideoLsEvent event = new UpdateWeVideoLsEvent(3, weVideo.getId());
        event.setIsAttent(0);
        event.setPid(weVideo.getPid());
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new UpdateWeVideoAttentStatusEvent(weVideo.getPid(), weVideo.getIsAttention()));
    }

    @Override
    public void showCancelFollowError(String message, int code) {
        mPtnTopAttention.stopLoading();
    }

    @Override
    public void showDeleteSuccess() {
        // Posts the deletion three ways, each carrying the video id: UpdateWeVideoDatasEvent,
        // UpdateWeVideoLsEvent mode 1 and a Pair with key 7. This screen itself stays open.
        ToastUtils.show("删除小视频成功~");
        EventBus.getDefault().post(new UpdateWeVideoDatasEvent(weVideo.getId()));
        EventBus.getDefault().post(new UpdateWeVideoLsEvent(1, weVideo.getId()));
        EventBus.getDefault().post(new Pair(7, weVideo.getId()));
    }

    @Override
    public void showDeleteError(String message, int code) {
        ToastUtils.show(message);
        if (code == 1002) {
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
        }
    }

    @Override
    public void showVideo(WeVideo weVideo) {
        // A null result keeps the old model. After the model is replaced, later actions use the
        // server's flags.
        if (weVideo != null) {
            this.weVideo = weVideo;
            bindVideoInfo();
            if (this.weVideo.isHideVideo()) {
                showDeletedState();
            }
        }
    }

    @Override
    public void showLoadError(String message, int code) {
        // Code 10001 switches to the deleted overlay; the message is shown for every code.
        if (code == 10001) {
            showDeletedState();
        }
        ToastUtils.show(message);
    }

    @Override
    public void updatePlayCount(int count) {
        // Forwards the server's play count to other screens, keyed by video id.
        EventBus.getDefault().post(new UpdateWeVideoCountEvent(weVideo.getId(), count));
    }

    @Override
    public void showTaskCompleted(int count) {
        // Shows the toast only when the count is 4, the same number that completeTask receives
        // from the share callback.
        if (count == 4) {
            ToastUtils.show("分享任务已完成,去领取奖励吧~");
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showComments(ArrayList<WeVideoComment> comments) {

    }


    /**
     * Shows the deleted overlay and, when the view is bound and a player exists, stops playback.
     * It always posts UpdateWeVideoLsEvent mode 1 so lists can drop the video, which requires
     * weVideo to be non-null.
     */
    private void showDeletedState() {
        if (mVContentHavedDel != null) {
            mVContentHavedDel.setVisibility(View.VISIBLE);
            if (mediaPlayer != null) {
                mProgressLoadVideo.setVisibility(View.GONE);
                mediaPlayer.stop();
                started = false;
            }
        }
        EventBus.getDefault().post(new UpdateWeVideoLsEvent(1, weVideo.getId()));
    }

    /**
     * One dialog instance is reused per view, and isAdded stops a second show while it is
     * attached. The list-only variant differs only in the last showDialog flag.
     */
    private void showCommentDialog() {
        if (commentFragment == null) {
            commentFragment = WeVideoCommentDialog.newInstance(weVideo.getId(), weVideo.getPid());
        }
        if (!commentFragment.isAdded()) {
            commentFragment.showDialog(getActivity().getFragmentManager(), "we_video_comment", false);
        }
    }

    private void showCommentListOnly() {
        if (commentFragment == null) {
            commentFragment = WeVideoCommentDialog.newInstance(weVideo.getId(), weVideo.getPid());
        }
        if (!commentFragment.isAdded()) {
            commentFragment.showDialog(getActivity().getFragmentManager(), "we_video_comment", true);
        }
    }

    private void shareVideo() {
        // Checks weVideo for null before showShareDialog, which reads weVideo throughout.
        if (weVideo == null) {
            return;
        }
        showShareDialog();
    }


    /**
     * Builds the share popup. For example, title "Cat" gives share text "【Cat】" + the fixed app
     * label in brackets + the share URL, and circle title "Cat". An empty title drops the first
     * bracket and uses the fixed app label as the circle title.
     */
    private void showShareDialog() {
        hideKeyboard();
        UMImage thumb = createShareImage();
        String circleTitle;
        if (StringUtils.isEmpty(weVideo.getTitle())) {
            circleTitle = "示例资讯-小视频";
        } else {
            circleTitle = weVideo.getTitle();
        }
        String shareTitle = "";
        if (!StringUtils.isEmpty(weVideo.getTitle())) {
            shareTitle = "【" + weVideo.getTitle() + "】";
        }

        new SharePopupWindow.ShareBuilder()
                .setUrl(weVideo.getShareUrl())
                .setThumbnail(thumb)
                .setShareText(shareTitle + "【" + "示例资讯-小视频" + "】" + weVideo.getShareUrl())
                .setDescription(circleTitle)
                .setTitle(weVideo.getPublishUserName() + "的小视频")
                .setCircleTitle(circleTitle)
                .setActionListener(new SharePopupWindow.ShareActionListener() {
                    @Override
                    public void onShareSuccess() {
                        ((WeVideoDetailPresenter) presenter).reportShare(weVideo.getId());
                        // After a successful share the server is told, and the shown count goes up
                        // by one without waiting for a reply.
                        weVideo.setShareCount(weVideo.getShareCount() + 1);
                        mTxtWeVideoShare.setText(StringUtils.formatCount(weVideo.getShareCount()) + "");
                    }

                    @Override
                    public void onCollectToggle() {
                        // Requests the opposite of isCollection; the result returns through
                        // showCollectResult.
                        if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
                            ((WeVideoDetailPresenter) presenter).collectVideo(weVideo.getId(),
                                    weVideo.getPid(), weVideo.getIsCollection() == 0 ? 1 : 0);
                        } else {
                            ToastUtils.show("收藏前，需要登录哦~");
                            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                        }
                    }

                    @Override
                    public void onDelete() {
                        // Delete is offered only when setShowDelete receives a true isSelf, and it
                        // asks for confirmation first.
                        confirmDelete();
                    }
                })
                .setCallback(new SharePopupWindow.ShareCallback() {
                    @Override
                    public void onShared() {
                        // Shares by logged-in users also report task 4; the result comes back
                        // through showTaskCompleted.
                        if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
                            ((WeVideoDetailPresenter) presenter).completeTask(4);
                        }
                    }
                })
                .setCircleTitle(circleTitle)
                .setCollectState(weVideo.getIsCollection())
                .setShowDelete(weVideo.getIsSelf())
                .build(getActivity()).show(mVWeVideoPlayerMain);
    }

    @NonNull
    private UMImage createShareImage() {
        UMImage thumb;
        // Uses the cover picture, and falls back to the publisher's head image when pic is null.
        if (weVideo.getPic() != null) {
            thumb = new UMImage(getActivity(), weVideo.getPic());
        } else {
            thumb = new UMImage(getActivity(), weVideo.getUserHeadImg());
        }
        return thumb;
    }

    public void confirmDelete() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage("删除后内容将无法找回，是否确定？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // The confirm button sends deleteVideo with the id and 0; the outcome goes to
        // showDeleteSuccess or showDeleteError.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((WeVideoDetailPresenter) presenter).deleteVideo(weVideo.getId(), 0);
            }
        });
        builder.show();
    }

    /**
     * 向上滑动的时候弹出评论框
     */
    @Override
    public void onFlingUp() {
        // Videos in status 1 get a toast instead of the comment dialog.
        if (weVideo != null && weVideo.getStatus() == 1) {
            ToastUtils.show("视频审核中，审核通过后方可评论");
            return;
        }
        showCommentDialog();
    }

    @Override
    public void onSingleTap() {
        // Toggles playback; taps on hidden videos are ignored. When the player is not playing,
        // resumePlayback either resumes a paused player or starts the video again.
        if (weVideo != null && weVideo.isHideVideo()) {
            return;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                pausePlayback();
            } else {
                resumePlayback();
                mImgWeVideoPlayer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDoubleTapAt(float x, float y) {
        if (weVideo != null) {
            // A double tap only likes an unliked video and never unlikes one, but the heart
            // animates on every double tap.
            if (weVideo.getIsThumb() == 0) {
                onThumbClicked();
            }
            showHeartAnimation(x, y);
        }
    }

    private void showHeartAnimation(float x, float y) {
        // Adds a 100×100 heart whose top-left corner sits at the tap point inside the player
        // container, animates it, then removes it.
        final ImageView heart = new ImageView(getActivity());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 100);
        heart.setImageDrawable(getResources().getDrawable(R.drawable.ic_we_video_hearted));

        lp.topMargin = (int) y;
        lp.leftMargin = (int) x;
        heart.setLayoutParams(lp);
        mVWeVideoPlayerMain.addView(heart);
        // Every animator is joined with with(), so they all begin at start(). Any staging between
        // them comes only from the numbers passed to AnimatorHelper, and the rotation uses one
        // random entry of heartOffsets.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(AnimatorHelper.animateProperty(heart, "scaleX", 2, 0.9f, 100, 0))
                .with(AnimatorHelper.animateProperty(heart, "scaleY", 2, 0.9f, 100, 0))
                .with(AnimatorHelper.rotate(heart, 0, 0, heartOffsets[new Random().nextInt(heartOffsets.length)]))
                .with(AnimatorHelper.fade(heart, 0, 1, 100, 0))

                .with(AnimatorHelper.animateProperty(heart, "scaleX", 0.9f, 1, 50, 150))
                .with(AnimatorHelper.animateProperty(heart, "scaleY", 0.9f, 1, 50, 150))
                .with(AnimatorHelper.translateY(heart, 0, -600, 800, 400))
                .with(AnimatorHelper.fade(heart, 1, 0, 300, 400))
                .with(AnimatorHelper.animateProperty(heart, "scaleX", 1, 3, 700, 400))
                .with(AnimatorHelper.animateProperty(heart, "scaleY", 1, 3, 700, 400));
        animatorSet.start();
        // The listener is added after start but still receives the end. removeViewInLayout removes
        // the heart without requesting a new layout pass.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    mVWeVideoPlayerMain.removeViewInLayout(heart);
                } catch (NullPointerException ignore) {
                }
            }
        });
    }

    /**
     * 用于Fragment页面切换时，实现滚动停止视频播放功能
     *
     * @param isVisible 页面是否可见
     */
    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        if (weVideo != null && weVideo.isHideVideo()) {
            return;
        }
        if (isVisible) {
            // Visible and not paused: a fragment that is neither playing nor started starts fresh;
            // one that was started but is not playing starts again from the source. Visible and
            // paused: playback resumes in place.
            if (!paused) {
                if (weVideo != null && !playing && !started) {
                    startPlayback(weVideo.getUrl());
                } else if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    playing = false;
                    startPlayback(weVideo.getUrl());
                }
            } else {
                resumePlayback();
            }
            // Redraws the follow button, because changeAttentStatus may have changed the model
            // while the fragment was hidden.
            updateAttentionButton();
        } else {
            if (mediaPlayer != null) {
                // Hidden and not paused: a playing player is paused, while one that is preparing
                // or stopped is stopped with the spinner hidden and started cleared. An already
                // paused player goes through pausePlayback again.
                if (!paused) {
                    if (mediaPlayer.isPlaying() && playing) {
                        pausePlayback();
                    } else {
                        mProgressLoadVideo.setVisibility(View.GONE);
                        mediaPlayer.stop();
                        started = false;
                    }
                } else {
                    pausePlayback();
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Does nothing if initPlayer did not create a player.
        if (mediaPlayer != null) {
            attachSurface(surface);
        }
    }

    private void attachSurface(SurfaceTexture texture) {
        mediaPlayer.setSurface(createSurface(texture));
    }

    @NonNull
    private Surface createSurface(SurfaceTexture texture) {
        // The Surface is stored in the field as well as returned, so startPlayback and
        // onDestroyView can reach it.
        surface = new Surface(texture);
        return surface;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Releases the Surface created in createSurface.
        if (surface != null) {
            surface.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Returns false and does not change any state or view for player errors.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // The first rendered frame sets playing true and paused false, hides the spinner and
        // cover, may open a requested comment dialog and asks the presenter to count a play, which
        // needs a non-null weVideo.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            paused = false;
            playing = true;
            showCommentIfRequested();
            if (mProgressLoadVideo != null) {
                mProgressLoadVideo.setVisibility(View.GONE);
            }
            if (mImgCoverImg != null) {
                mImgCoverImg.setVisibility(View.GONE);
            }
            if (presenter != null) {
                ((WeVideoDetailPresenter) presenter).addPlayCount(weVideo.getId());
            }
        }
        return false;
    }

    /**
     * Empty callbacks for the MediaPlayer listener interfaces; initPlayer registers no MediaPlayer
     * with them.
     */
    @Override
    public void onFrameInfoListener() {
    }

    @Override
    public void onStopped() {
    }

    private void openUserIndex(int isWriter, int pid) {
        // Writers open WriterIndexV2Activity and others OrdinaryUserIndexActivity. For the current
        // user's own pid the extra is 2 with no pid; for anyone else it is 1 plus the pid, under
        // key mode for writers and visitor_mode otherwise.
        if (isWriter == 1) {
            Intent writerIntent = new Intent(getActivity(), WriterIndexV2Activity.class);
            if (pid == SpUtils.getUserPid(getActivity())) {
                writerIntent.putExtra("mode", 2);
            } else {
                writerIntent.putExtra("mode", 1);
                writerIntent.putExtra("pid", pid);
            }
            writerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(writerIntent);
        } else {
            Intent indexIntent = new Intent(getActivity(), OrdinaryUserIndexActivity.class);
            if (pid == SpUtils.getUserPid(getActivity())) {
                indexIntent.putExtra("visitor_mode", 2);
            } else {
                indexIntent.putExtra("visitor_mode", 1);
                indexIntent.putExtra("pid", pid);
            }
            indexIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(indexIntent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentNum(UpdateWeVideoComNumEvent event) {
        // Keeps the comment count in step with the comment dialog and other screens, and ignores
        // events for other ids. Mode 0 subtracts one but never goes below 0, mode 1 adds one, mode
        // 2 sets event.getNum(), and other modes only redraw. For example, count 0 with mode 0
        // stays 0, and count 5 becomes 4.
        if (weVideo != null && weVideo.getId() != event.getId()) {
            return;
        }
        if (weVideo != null) {
            switch (event.getMode()) {
                case 0:
                    if (weVideo.getCommentCount() > 0) {
                        weVideo.setCommentCount(weVideo.getCommentCount() - 1);
                    }
                    break;
                case 1:
                    weVideo.setCommentCount(weVideo.getCommentCount() + 1);
                    break;
                case 2:
                    weVideo.setCommentCount(event.getNum());
                    break;
            }

            if (mTxtWeVideoCommentNum != null) {
                mTxtWeVideoCommentNum.setText(StringUtils.formatCount(weVideo.getCommentCount()) + "");
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChangeEvent(NetChangeEvent event) {
        // While mobile playback is not allowed, any network change pauses a playing video and
        // shows the warning; the event's content is not read.
        if (!AppConfig.sEnabled) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pausePlayback();
                showMobileDataWarning();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void changeAttentStatus(UpdateWeVideoAttentStatusEvent event) {
        // Runs on a background thread, so it only changes the model, and onVisibilityChanged
        // redraws the button later. It also receives this fragment's own posts from the follow
        // callbacks.
        if (weVideo != null && weVideo.getPid() == event.getPid()) {
            weVideo.setIsAttention(event.getStatus());
        }
    }

    private void showMobileDataWarning() {
        // The dialog is built once, and later calls show it again if hidden. Cancel finishes the
        // activity. Continue sets the global AppConfig.sEnabled, so later startPlayback calls and
        // network changes skip the warning, then resumes a paused video or starts it again.
        if (mobileDataDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
            mobileDataDialog = builder.setTitle("流量提醒").setMessage("您正在使用移动网络，继续播放将消耗流量，是否继续？").setLeftButton("取消播放", new CommonDialog.Builder.LeftClickListener() {
                @Override
                public void onClick() {
                    getActivity().finish();
                }
            }).setRightButton("继续播放", new CommonDialog.Builder.RightClickListener() {
                @Override
                public void onClick() {
                    AppConfig.sEnabled = true;
                    if (paused) {
                        resumePlayback();
                    } else {
                        startPlayback(weVideo.getUrl());
                    }
                }
            }).create();
            mobileDataDialog.show();
        } else {
            if (!mobileDataDialog.isShowing()) {
                mobileDataDialog.show();
            }
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Called after prepareAsync: starts the player and sets started. playing stays false until
        // onInfo reports the first rendered frame.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            started = true;
        }
    }
}
