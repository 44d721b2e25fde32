/*
 * Lets the user pick a local video from a gallery grid, plays it in a TextureView preview, and
 * hands the chosen file to a crop screen and then to a publish screen. onCreate binds the views,
 * sizes the grid, checks storage and phone permissions before starting the media loader, and
 * creates the MediaPlayer. The loader's first-item and item-click callbacks set videoPath and
 * prepare the player, and onPrepared starts playback and a one-second progress loop. All playback
 * changes go through setPlayState, which shares the integer playState with the player callbacks
 * and lifecycle methods. Scrolling the grid collapses or expands the preview through the outer
 * scroll view.
 */
package com.eldario.main.wevideo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.jasonparse.JSONSupportImpl;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.blueteam.alithirdtools.base.MediaInfo;
import com.blueteam.alithirdtools.shortVideo.crop.AliyunVideoCropActivity;
import com.blueteam.alithirdtools.shortVideo.crop.media.GalleryAdapter;
import com.blueteam.alithirdtools.shortVideo.crop.media.MediaAdapter;
import com.blueteam.alithirdtools.shortVideo.crop.media.MediaItem;
import com.blueteam.alithirdtools.shortVideo.crop.media.MediaLoader;
import com.blueteam.alithirdtools.shortVideo.crop.media.MediaProvider;
import com.blueteam.alithirdtools.shortVideo.crop.media.WrapContentGridLayoutManager;
import com.eldario.base.BaseActivity;
import com.eldario.main.R;
import com.eldario.myview.recyview.TjttLocalRecyclerView;
import com.eldario.myview.scrollview.TjttLocalScrollView;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.io.File;

import rx.Subscriber;

/**
 * The activity registers itself as the player's completion, error, seek and size listener, as the
 * texture listener, and as the loader's first-item and click listener, so all those callbacks
 * arrive in the methods below.
 */
public class SelectLocalWeVideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener,
        TextureView.SurfaceTextureListener, MediaLoader.OnFirstMediaLoadedListener, MediaLoader.OnItemClickListener {

    @BindView(R.id.v_top_contain)
    View mViewTopContain;
    @BindView(R.id.wvideo_select_local)
    TextureView mWvideoSelectLocal;
    @BindView(R.id.img_play_btn)
    ImageView mImgPlayBtn;
    @BindView(R.id.aliyun_gallery_media)
    TjttLocalRecyclerView mGalleryMedia;
    @BindView(R.id.timeline)
    SeekBar mTimeline;
    @BindView(R.id.txt_video_player_progress)
    TextView mTxtVideoPlayerProgress;
    @BindView(R.id.txt_video_max_size)
    TextView mTxtVideoMaxSize;
    /**
     * Outer scroll view holding the preview and the grid; scrolling it down hides most of the
     * preview, and scrolling it to 0 shows all of it.
     */
    @BindView(R.id.scroll_local_view)
    TjttLocalScrollView mScrollLocalView;
    /**
     * Shown while the preview is collapsed; tapping it expands the preview again and toggles
     * playback.
     */
    @BindView(R.id.v_cover_video)
    View mVCoverVideo;


    /**
     * Created in initPlayer, created again in onSurfaceTextureAvailable if it is null, and set to
     * null by setPlayState(9).
     */
    MediaPlayer mediaPlayer;
    private MediaLoader mediaLoader;
    /**
     * Set by onCompletion and cleared when playback starts; while it is true, togglePlayPause
     * resets and prepares the player again instead of calling start.
     */
    private boolean playbackEnded = false;
    /**
     * True from the end of a user drag until onSeekComplete, so refreshProgress does not overwrite
     * the dragged timeline with a stale position.
     */
    private boolean seeking = false;
    /**
     * Passed to the grid adapter and released in onDestroy.
     */
    private MediaProvider mediaController;
    private String videoPath;
    /**
     * Time of the last accepted tap on the next button, used for the one-second debounce.
     */
    private long lastClickTime = 0;
    /**
     * Starts at 0, which setPlayState(6) treats as having nothing to stop.
     */
    private int playState = 0;

    /**
     * True after the first loaded item is prepared automatically, and false once the user taps an
     * item; onSurfaceTextureSizeChanged reads it.
     */
    private boolean pendingSelection = false;

    /**
     * Request codes that onActivityResult uses to tell the crop result from a return from the
     * publish screen.
     */
    private static int cropRequestCode = 3002;
    private static int publishRequestCode = 3003;


    /**
     * Grid index handed to the loader as its default selection.
     */
    private int initialSelection = 0;


    /**
     * Each message calls refreshProgress, which posts the next message, so the handler forms a
     * one-second loop until stopProgressRefresh clears it.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshProgress();
        }
    };
    /**
     * Codec passed to the crop screen's parameters.
     */
    private VideoCodecs videoCodec = VideoCodecs.H264_SOFT_OPENH264;
    /**
     * Created in initMediaLoader, so it stays null until permissions are granted; the scroll math
     * reads its item count.
     */
    private MediaAdapter galleryAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_local_we_video);
        ButterKnife.bind(this);
        // Must exist before initGallery, which may request permissions through it.
        permissionRequester = new RxPermissions(this);
        initGallery();
        initPlayer();


    }


    private void initPlayer() {
        // The listener is set before the player exists; onSurfaceTextureAvailable creates a player
        // itself if it still finds none.
        bindTextureListener();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // Every successful prepare starts playback here, both for the first loaded item and after
        // a tap, and sets state 3 and the play/pause icon, and starts the progress loop.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mediaPlayer.start();
                playState = 3;
                refreshProgress();
                playbackEnded = false;
                mImgPlayBtn.setImageResource(R.drawable.ic_wevideo_pause);
            }
        });

        // refreshProgress sets the bar's max to the duration in milliseconds, so the bar's
        // progress can go straight to seekTo as a position in milliseconds.
        mTimeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The thumb image changes while the user drags it and changes back on release.
                seekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_pressed));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_normal));
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(seekBar.getProgress());

                    // After completion the flag stays false, because playbackEnded already freezes
                    // the timeline and the next toggle prepares the video again. During playback
                    // it stays true until onSeekComplete.
                    if (playbackEnded) {
                        seeking = false;
                    } else {
                        seeking = true;
                    }

                }
            }
        });
    }

    private void bindTextureListener() {
        mWvideoSelectLocal.setSurfaceTextureListener(this);
    }

    /**
     * setDataSource is only valid on a new or reset player. Callers reset before calling this, and
     * any failure here is only printed. Playback itself starts in onPrepared; until then the state
     * is preparing (5).
     */
    private void preparePlayer() {
        // An empty path, such as before any item is loaded, leaves the player untouched.
        if (StringUtils.isEmpty(videoPath)) {
            return;
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
                // Set only after prepareAsync succeeds; if setDataSource throws, playState keeps
                // its earlier value.
                playState = 5;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the position and duration on each tick, and updates the labels and timeline only while
     * the player is playing and no seek or completion is pending. It reschedules itself in every
     * case. For example, a duration of 65000 gives a max of 65000, and the position is set as the
     * progress.
     */
    private void refreshProgress() {
        int position = mediaPlayer.getCurrentPosition();
        int size = mediaPlayer.getDuration();
        if (mediaPlayer.isPlaying() && !seeking && !playbackEnded) {
            mTxtVideoMaxSize.setText(DateTimeUtils.formatMillisDuration(size));
            mTxtVideoPlayerProgress.setText(DateTimeUtils.formatMillisDuration(position));
            mTimeline.setMax(size);
            mTimeline.setProgress(position);
        }
        scheduleProgressRefresh();
    }

    private void scheduleProgressRefresh() {
        // Removing what is queued first keeps at most one tick pending, so calls from onPrepared
        // and setPlayState do not stack extra loops.
        progressHandler.removeMessages(0);
        progressHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void initGallery() {

        // Takes the screen height and subtracts the status bar, the navigation bar, the navigation
        // bar again when hasNavigationBar is true, and 90dp. For example, 1920 - 60 - 120 - 120 -
        // 270 (90dp at 3x) = 1350 px.
        int galleryMediaHeight = ScreenUtils.getScreenHeight(getApplicationContext()) - ScreenUtils.getStatusBarHeight(getApplicationContext()) - ScreenUtils.getNavigationBarHeight(getApplicationContext()) - (ScreenUtils.hasNavigationBar(getApplicationContext()) ? ScreenUtils.getNavigationBarHeight(getApplicationContext()) : 0) - ScreenUtils.dp2px(getApplicationContext(), 90);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, galleryMediaHeight);

        mGalleryMedia.setLayoutParams(layoutParams);

        // adjustPreviewSize uses these two limits to bound the preview, so they are set before any
        // video size callback.
        previewMaxHeight = ScreenUtils.dp2px(getApplicationContext(), 380);
        screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());

        // Asks the grid's parent not to intercept touch events, so the inner list gets the scroll
        // gestures.
        mGalleryMedia.getParent().requestDisallowInterceptTouchEvent(true);

        mGalleryMedia.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling stops. A pending collapse scrolls the outer view down
                // by the preview height minus 30dp, shows the cover and pauses playback. A pending
                // expand scrolls back to the top and hides the cover. Each flag is consumed once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (shouldCollapseCover) {
                        mScrollLocalView.smoothScrollTo(0, mWvideoSelectLocal.getHeight() - ScreenUtils.dp2px(getApplicationContext(), 30));
                        mVCoverVideo.setVisibility(View.VISIBLE);
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            setPlayState(7);
                        }
                        shouldCollapseCover = false;
                    } else if (shouldExpandCover) {
                        shouldExpandCover = false;
                        mScrollLocalView.smoothScrollTo(0, 0);
                        mVCoverVideo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Any failure here skips this scroll event, such as no visible child in an empty
                // list, an adapter not yet created, or another layout manager.
                try {
                    // The offset is estimated as the rows above the first visible item times the
                    // item height, minus that item's top. For example, with 4 columns, first
                    // position 9, height 200 and top -50, this gives 2 rows, and 400 + 50 = 450.
                    WrapContentGridLayoutManager layoutManager = (WrapContentGridLayoutManager) mGalleryMedia.getLayoutManager();
                    int columns = layoutManager.getSpanCount();
                    int targetPosition = layoutManager.findFirstVisibleItemPosition();
                    View topView = layoutManager.findViewByPosition(targetPosition);
                    int itemHeight = topView.getHeight();
                    int rows = targetPosition / columns;
                    int top = topView.getTop();
                    // 列表已滚动的距离
                    int offsetY = rows * itemHeight - top;

                    // 滚动到阈值时收起视频预览，回到顶部时再展开
                    int totalHeight = (galleryAdapter.getItemCount() + columns - 1) / columns * itemHeight;
                    // The largest distance the list can scroll. For example, 30 items in 4 columns
                    // make 8 rows × 200 = 1600, and 1600 - 1350 = 250.
                    int galleryTotalOffset = totalHeight - galleryMediaHeight;
                    int videoViewHeight = mWvideoSelectLocal.getHeight() - ScreenUtils.dp2px(getApplicationContext(), 100);
                    // The threshold is the smaller of the list's scroll range and the preview
                    // height minus 100dp, so a short list collapses at its end. For example,
                    // min(250, 1000 - 300) = 250.
                    int maxOffsetY = galleryTotalOffset < videoViewHeight ? galleryTotalOffset : videoViewHeight;

                    // galleryAtEnd makes both actions trigger on an edge: a collapse is armed once
                    // when the threshold is reached, and an expand only when the list is back at
                    // exactly 0.
                    if (offsetY >= maxOffsetY && !galleryAtEnd) {
                        galleryAtEnd = true;
                        shouldCollapseCover = true;
                        shouldExpandCover = false;
                    } else if (offsetY == 0 && galleryAtEnd) {
                        galleryAtEnd = false;
                        shouldCollapseCover = false;
                        shouldExpandCover = true;
                    }
                } catch (Exception e) {

                }

            }
        });


        // Runtime permission checks apply only on API 23+ with a target of 23+; otherwise the
        // loader starts at once.
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            if (hasAllPermissions()) {
                initMediaLoader();
            } else {
                // onNext forwards the result. A denial or an error shows a toast and closes the
                // screen.
                permissionRequester.request(requiredPermissions)
                        .subscribe(new Subscriber<Boolean>() {
                            // Not an override; only onNext calls it.
                            public void onPermissionResult(Boolean granted) {
                                if (granted) {
                                    initMediaLoader();
                                } else {
                                    ToastUtils.show("\u975e\u5e38\u62b1\u6b49\u6388\u6743\u5931\u8d25\uff0c\u8bf7\u5141\u8bb8\u76f8\u5173\u6743\u9650\uff0c\u624d\u80fd\u6b63\u5e38\u4f7f\u7528~");
                                    finish();
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.show("\u975e\u5e38\u62b1\u6b49\u6388\u6743\u5931\u8d25\uff0c\u8bf7\u5141\u8bb8\u76f8\u5173\u6743\u9650\uff0c\u624d\u80fd\u6b63\u5e38\u4f7f\u7528~");
                                finish();
                            }

                            @Override
                            public void onNext(Boolean o) {
                                onPermissionResult(o);
                            }
                        });
            }
        } else {
            initMediaLoader();
        }


    }

    /**
     * 判断是否授予了所有需要的权限
     *
     * @return true，如果所有需要的权限都被授予了 否则，false如果至少有一个丢失的话。
     */
    private boolean hasAllPermissions() {
        // Returns false at the first permission not granted, so all of requiredPermissions must be
        // granted.
        for (String per : requiredPermissions) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private int previewMaxHeight;
    private int screenWidth;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued ticks are removed before the handler is nulled, so no refreshProgress runs
        // against the released player.
        stopProgressRefresh();
        progressHandler = null;
        // Resets and releases the player and sets the field to null.
        setPlayState(9);
        if (permissionRequester != null) {
            permissionRequester = null;
        }
        if (mediaLoader != null) {
            // The loader stops loading before it is destroyed.
            mediaLoader.stopLoading();
            mediaLoader.destroy();
        }

        if (mediaController != null) {
            mediaController.release();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is playing, so togglePlayPause pauses it here through setPlayState(7).
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            togglePlayPause();
        }

    }

    /**
     * OnCompletionListener
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion is ignored in the paused (7) and stopped (6) states. Otherwise playback is
        // marked as ended, the label and timeline jump to the full duration, and the icon shows
        // play.
        if (playState != 7 && playState != 6) {
            playbackEnded = true;

            if (mTxtVideoPlayerProgress != null && mediaPlayer != null) {
                int size = mediaPlayer.getDuration();
                mTxtVideoPlayerProgress.setText(DateTimeUtils.formatMillisDuration(size));
                mTimeline.setProgress(size);
            }
            mImgPlayBtn.setImageResource(R.drawable.ic_wevideo_play);


        }

    }


    /**
     * OnErrorListener
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Stops the progress loop, moves to state 6 and reloads the data source without preparing
        // it, so a later setPlayState(3) from the stopped state runs prepareAsync. Returning true
        // marks the error as handled, so MediaPlayer does not call onCompletion for it.
        stopProgressRefresh();
        playbackEnded = false;
        playState = 6;
        if (mImgPlayBtn != null) {
            mImgPlayBtn.setImageResource(R.drawable.ic_wevideo_play);
        }
        try {
            mp.reset();
            mp.setDataSource(videoPath);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * OnSeekCompleteListener
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Lets refreshProgress resume its updates.
        seeking = false;

    }


    /**
     * OnVideoSizeChangedListener
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The video's real size is known only now, so the preview is rescaled here.
        adjustPreviewSize();
    }

    /**
     * SurfaceTextureListener
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if(mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Reuses a kept texture if there is one, then points the player at the preview surface.
        attachTexture(surface);


    }

    /**
     * SurfaceTextureListener
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Only hidden after a user pick; while the first loaded item is pending, the view stays
        // visible. The size adjustPreviewSize has just given the view keeps it shown.
        ViewGroup.LayoutParams lp = mWvideoSelectLocal.getLayoutParams();
        if (!pendingSelection && (width != lp.width || height != lp.height)) {
            mWvideoSelectLocal.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * SurfaceTextureListener
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // 保留纹理，界面重新可见时继续使用
        previewTexture = surface;

        // Returning false keeps the SurfaceTexture alive after the view lets it go;
        // onDetachedFromWindow releases it.
        return false;
    }

    /**
     * SurfaceTextureListener
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    /**
     * Texture kept across surface destruction so the player's Surface stays attached to the same
     * texture.
     */
    private SurfaceTexture previewTexture;
    /**
     * Wraps the view's texture; created once and reused until it is released on detach.
     */
    private Surface previewSurface;


    private void attachTexture(SurfaceTexture surface) {
        // The first time, the new texture is remembered. Later, the kept texture is put back into
        // the view, so the cached Surface still matches it.
        if (previewTexture == null) {
            previewTexture = surface;
        } else {
            mWvideoSelectLocal.setSurfaceTexture(previewTexture);
        }
        mediaPlayer.setSurface(getPreviewSurface());


    }

    @NonNull
    private Surface getPreviewSurface() {
        // Created from the view's current texture, which after attachTexture is the kept one.
        if (previewSurface == null) {
            previewSurface = new Surface(mWvideoSelectLocal.getSurfaceTexture());
        }
        return previewSurface;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both objects are released here, because onSurfaceTextureDestroyed returned false.
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // onPause has usually paused the player already, so this stops it from state 7 and leaves
        // state 6, and onResume then prepares it again.
        setPlayState(6);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            // From paused this restarts playback, and from stopped it prepares the player, and
            // onPrepared then starts it. Other states are left alone.
            setPlayState(3);
        }
    }

    /**
     * 按视频宽高比缩放预览，使其不超出屏幕宽度和最大预览高度
     */
    public void adjustPreviewSize() {
        mWvideoSelectLocal.setVisibility(View.GONE);
        int rawWidth = mediaPlayer.getVideoWidth();
        int rawHeight = mediaPlayer.getVideoHeight();
        // The scale factor is the larger of the width and height ratios, so dividing both sides by
        // it fits the video within screenWidth and previewMaxHeight and keeps its aspect ratio.
        // For example, a 1920x1080 video on a 1080 px screen with a 1140 px limit gives ratios of
        // 1.78 and 0.95, so the preview is 1080x608. Smaller videos are scaled up the same way.
        float raw = Math.max(rawWidth / (float) screenWidth, rawHeight / (float) previewMaxHeight);
        int leftWidth = (int) Math.ceil(rawWidth / raw);
        int leftHeight = (int) Math.ceil(rawHeight / raw);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(leftWidth, leftHeight);
        lp.gravity = Gravity.CENTER;
        mWvideoSelectLocal.setLayoutParams(lp);
        mWvideoSelectLocal.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.txt_cance_select_local, R.id.fac_next, R.id.img_play_btn, R.id.wvideo_select_local, R.id.v_cover_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cance_select_local:
                finish();
                break;
            case R.id.fac_next:
                // Taps within 1000 ms of the last accepted tap are ignored. For example, taps at 0
                // and 600 ms open the cropper once. The first tap passes because lastClickTime
                // starts at 0.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    openCropper();
                }

                break;
            case R.id.img_play_btn:
                if (StringUtils.isEmpty(videoPath)) {
                    ToastUtils.show("\u6ca1\u6709\u53ef\u4ee5\u64ad\u653e\u7684\u89c6\u9891\u54e6~");
                    return;
                }
                togglePlayPause();
                break;
            case R.id.wvideo_select_local:
                if (StringUtils.isEmpty(videoPath)) {
                    ToastUtils.show("\u6ca1\u6709\u53ef\u4ee5\u64ad\u653e\u7684\u89c6\u9891\u54e6~");
                    return;
                }
                if (mediaPlayer != null) {
                    togglePlayPause();
                }
                break;

            case R.id.v_cover_video:
                if (mScrollLocalView != null) {
                    mScrollLocalView.smoothScrollTo(0, 0);
                    // Cleared so that reaching the threshold again collapses the preview.
                    galleryAtEnd = false;
                    mVCoverVideo.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(videoPath)) {
                        ToastUtils.show("\u6ca1\u6709\u53ef\u4ee5\u64ad\u653e\u7684\u89c6\u9891\u54e6~");
                        return;
                    }
                    // Resumes a video that the collapse had paused.
                    togglePlayPause();
                }


                break;


        }
    }

    private void openCropper() {
        // A null path does nothing, and a missing file shows a toast. Otherwise the crop screen
        // opens, and its result comes back under cropRequestCode.
        if (videoPath != null) {
            File file = new File(this.videoPath);
            if (!file.exists()) {
                ToastUtils.show("\u4f60\u9009\u62e9\u7684\u6587\u4ef6\u5df2\u4e0d\u5b58\u5728\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9~");
                return;
            }

            MediaInfo info = new MediaInfo();
            info.filePath = videoPath;
            AliyunVideoCropActivity.startCropForResult(this, new com.blueteam.alithirdtools.base.CropParam.Builder().setFrameRate(25).setGop(5).setCropMode(AliyunVideoCropActivity.DEFAULT_CROP_MODE).setVideoQuality(VideoQuality.HD).setResolutionMode(3).setRatioMode(2).setNeedRecord(false).setVideoCodec(videoCodec).setSortMode(0).setMediaInfo(info).setMinCropDuration(5000).setOutputDirName("svideo").setMinVideoDuration(2000).build(), cropRequestCode);

        }

    }

    private void togglePlayPause() {
        // In the normal case this pauses if the player is playing and otherwise asks for state 3,
        // which acts only from paused or stopped. After completion it resets and prepares again,
        // and onPrepared starts playback.
        if (!playbackEnded) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    setPlayState(7);
                } else {
                    setPlayState(3);
                }
            }
        } else {
            // 播放已结束，重新准备播放
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.reset();
                    preparePlayer();
                } catch (Exception e) {
                    Log.e("error", "dealStopOrStartPlay: " + e.getMessage());
                }
            }
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cropRequestCode == requestCode) {
            // A cancelled crop does nothing. A successful one passes the cropped path and the
            // duration (0 if absent) to the publish screen.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String cropPath = data.getStringExtra("crop_path");
                long duration = data.getLongExtra("duration", 0);

                Intent mIntent = new Intent(this, PublisherWeVideoActivity.class);
                mIntent.putExtra("we_video_path", cropPath);
                mIntent.putExtra("we_video_duration", duration);
                startActivityForResult(mIntent, publishRequestCode);
            }

        } else if (requestCode == publishRequestCode) {

            // Any return from the publish screen, whatever its result, opens the cropper again on
            // the same videoPath.
            openCropper();
        }

    }

    private void stopProgressRefresh() {
        // A null token removes every pending callback and message on this handler.
        progressHandler.removeCallbacksAndMessages(null);
    }


    public void initMediaLoader() {
        mediaLoader = new MediaLoader(this, new JSONSupportImpl());

        mediaController = new MediaProvider(this);
        // The adapter connects the grid to the loader and the provider, so the grid shows the
        // loaded media.
        galleryAdapter = new MediaAdapter(mGalleryMedia, null, mediaLoader, mediaController, false);

        // 默认第一个选中
        mediaLoader.setSelectedPosition(initialSelection);
        // Only videos from 5 s to 5 min, given in milliseconds, are listed.
        mediaLoader.setDurationRange(5 * 1000, 5 * 60 * 1000);
        mediaLoader.loadMedia();

        mediaLoader.setOnFirstMediaLoadedListener((MediaLoader.OnFirstMediaLoadedListener) this);

        mediaLoader.setOnItemClickListener((MediaLoader.OnItemClickListener) this);
    }


    @Override
    public void onItemClick(MediaItem item) {
        // Cleared even when the item is null, so from the first tap on, size changes can hide the
        // preview.
        pendingSelection = false;
        if (item == null) {
            return;
        }
        videoPath = item.filePath;

        if (mediaPlayer != null) {
            // Stops the current video, then resets to idle so preparePlayer can set the new
            // source. The outer view scrolls to the top to show the preview.
            setPlayState(6);
            try {
                mediaPlayer.reset();
                preparePlayer();
                if (mScrollLocalView != null) {
                    mScrollLocalView.smoothScrollTo(0, 0);
                }
            } catch (Exception e) {
                Log.d("local_we_video", "onItemClick: " + e.getMessage());
            }

        }

    }


    @Override
    public void onFirstMediaLoaded(String videoPath) {

        if (videoPath != null) {

            try {
                // Marks the first grid item as selected. If this fails, the path is still stored
                // and prepared below.
                pendingSelection = true;
                GalleryAdapter adapter = (GalleryAdapter) mGalleryMedia.getAdapter();
                adapter.setSelectedPosition(0);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            // The parameter shadows the field, so the field is set through this.
            this.videoPath = videoPath;


            preparePlayer();

        }


    }

    /**
     * 切换播放状态：3 播放中，5 准备中，6 已停止，7 已暂停，9 已释放
     */
    private void setPlayState(int state) {
        // Each target state acts only from certain current states, and any other combination is
        // ignored. A request for 3 starts from paused, or runs prepareAsync from stopped, after
        // which onPrepared starts playback.
        if (state == 3) {
            if (playState == 7) {
                mediaPlayer.start();
                playState = 3;
                refreshProgress();
                playbackEnded = false;
                mImgPlayBtn.setImageResource(R.drawable.ic_wevideo_pause);

            } else if (playState == 6) {
                playState = 5;
                mediaPlayer.prepareAsync();
            }

        } else if (state == 6) {
            // Stopping is skipped when already stopped, and where the player refuses stop: before
            // anything was prepared (0) and while preparing (5). After release (9) there is no
            // player left to stop.
            if (playState == 6 || playState == 0 || playState == 5) {
                return;
            }
            if (playState != 9) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                playState = 6;
            }

        } else if (state == 7) {

            if (playState == 7) {
                return;
            }
            // Pauses only from playing (3), or from 4 when looping, and stops the progress loop.
            if (playState == 3 || (mediaPlayer.isLooping() && playState == 4)) {
                mediaPlayer.pause();
                playState = 7;
                stopProgressRefresh();
                mImgPlayBtn.setImageResource(R.drawable.ic_wevideo_play);


            }
        } else if (state == 9) {
            // Resets and releases the player, then sets the field to null, so any later use
            // depends on onSurfaceTextureAvailable creating a new one.
            if (mediaPlayer != null) {
                playState = 9;
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }


    }

    private RxPermissions permissionRequester;
    /**
     * hasAllPermissions needs all three to be granted, and the same array is passed to the
     * permission request.
     */
    protected String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * True once the list has reached the collapse threshold, until it returns to 0 or the cover is
     * tapped.
     */
    private boolean galleryAtEnd = false;

    /**
     * One-shot actions armed in onScrolled and carried out when the scroll becomes idle.
     */
    private boolean shouldCollapseCover = false;
    private boolean shouldExpandCover = false;

}
