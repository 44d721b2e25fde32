/*
 * Lets the user pick a local video from a gallery grid, previews it in a TextureView through a
 * MediaPlayer, and passes the chosen file to a crop screen and then to a publish screen. The media
 * loader delivers the first loaded path and later item clicks into videoPath, and prepareVideo
 * hands that path to the player. The prepared listener starts playback, and a Handler re-posts
 * updateProgress every second to move the SeekBar and the time labels. Playback changes go through
 * setPlayState and its integer codes, driven by lifecycle callbacks, visibility changes and taps.
 * A scroll listener on the grid slides the outer ScrollView so the grid covers the preview,
 * showing a cover view and pausing playback.
 */
package com.eldario.main.wevideo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.jasonparse.JSONSupportImpl;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.blueteam.alithirdtools.base.MediaInfo;
import com.blueteam.alithirdtools.shortVideo.crop.AliyunVideoCropActivity;
import com.blueteam.alithirdtools.shortVideo.crop.media.MediaGallery;
import com.blueteam.alithirdtools.shortVideo.crop.media.MediaItem;
import com.blueteam.alithirdtools.shortVideo.crop.media.MediaLoader;
import com.blueteam.alithirdtools.shortVideo.crop.media.MediaPreloader;
import com.blueteam.alithirdtools.shortVideo.crop.media.WrapContentGridLayoutManager;
import com.eldario.base.BaseVisibleFragment;
import com.eldario.main.R;
import com.eldario.main.wevideo.PublisherWeVideoActivity;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.io.File;

public class LocalWeVideoFragment extends BaseVisibleFragment implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
        TextureView.SurfaceTextureListener, MediaLoader.OnItemClickListener, MediaLoader.OnFirstMediaLoadedListener {
    /**
     * Created in initPlayer, or in onSurfaceTextureAvailable when null; only setPlayState(9) sets
     * it to null, which is why most callers check for null first.
     */
    MediaPlayer mediaPlayer;
	/**
	 * Holds the first texture the TextureView delivers; it is kept when the view reports
	 * destruction and is reattached by bindSurface; onDestroyView releases it.
	 */
	private SurfaceTexture cachedSurfaceTexture;
	/**
	 * Built once from the view's texture and reused for every setSurface call until onDestroyView
	 * releases it.
	 */
	private Surface previewSurface;
    /**
     * onActivityResult uses this and the next code to tell a crop result apart from a return from
     * the publish screen.
     */
    private static int requestCodeCrop = 3002;
    private static int requestCodePublish = 3003;
    @BindView(R.id.wvideo_select_local)
    TextureView mWvideoSelectLocal;
    @BindView(R.id.txt_video_player_progress)
    TextView mTxtVideoPlayerProgress;
    @BindView(R.id.timeline)
    SeekBar mTimeline;
    @BindView(R.id.txt_video_max_size)
    TextView mTxtVideoMaxSize;
    @BindView(R.id.img_play_btn)
    ImageView mImgPlayBtn;
    /**
     * Holds the codes listed above setPlayState; 0 means nothing has been prepared since the view
     * was created, and onUserVisibleChanged then calls prepareVideo instead of resuming.
     */
    private int playState = 0;
    @BindView(R.id.aliyun_gallery_media)
    RecyclerView mGalleryMedia;
    @BindView(R.id.scroll_local_view)
    ScrollView mScrollLocalView;
    @BindView(R.id.v_cover_video)
    View mVCoverVideo;
    /**
     * True after the first loaded item was selected automatically and false after a user click;
     * onSurfaceTextureSizeChanged hides the preview only when it is false.
     */
    private boolean fromGallery = false;
    private String videoPath;//当前播放视频的路径
    /**
     * Given to the loader as the initial selected position; nothing in this class changes it from
     * 0.
     */
    private int pendingPosition = 0;
    private MediaGallery mediaAdapter;
    private MediaPreloader mediaPreloader;
    private MediaLoader mediaLoader;
    Unbinder unbinder;

	@Override
	public void onLazyLoad() {

	}
    private int screenWidth;
    /**
     * Any message runs updateProgress, which posts message 0 again after one second, forming a
     * loop that only removeProgressCallbacks stops.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateProgress();
        }
    };
    private VideoCodecs videoCodec = VideoCodecs.H264_SOFT_OPENH264;
    /**
     * Records that the grid has scrolled far enough to cover the preview; the next two flags are
     * one-shot requests set in onScrolled and used once scrolling goes idle.
     */
    private boolean coverTriggered = false;
    private boolean scrollToCover = false;
    private boolean scrollToTop = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_wevideo, container, false);
        // Binding must come before initLayout and initPlayer, because both dereference the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initLayout();
        initPlayer();
        return view;
    }

    private void initPlayer() {
        initTextureView();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // Each async prepare starts playback at once, so every prepareVideo call autoplays;
        // clearing playCompleted sends later taps back to the pause and resume path.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mediaPlayer.start();
                playState = 3;
                updateProgress();
                playCompleted = false;
                mImgPlayBtn.setImageResource(R.drawable.ic_wevideo_pause);
            }
        });

        mTimeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_normal));
                if (mediaPlayer != null) {
                    // Progress is in milliseconds because updateProgress sets the bar's max to the
                    // duration. While seeking is true, updateProgress leaves the bar alone, so it
                    // does not jump back before onSeekComplete clears the flag.
                    mediaPlayer.seekTo(seekBar.getProgress());
                    if (playCompleted) {
                        seeking = false;
                    } else {
                        seeking = true;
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
    }

    private void initTextureView() {
        mWvideoSelectLocal.setSurfaceTextureListener(this);
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        seeking = false;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Stops the tick loop, marks the player stopped (6), then resets it and sets the same path
        // again without preparing, so a later setPlayState(3) from state 6 can call prepareAsync.
        removeProgressCallbacks();
        playCompleted = false;
        playState = 6;
        if (mImgPlayBtn != null) {
            mImgPlayBtn.setImageResource(R.drawable.ic_wevideo_play);
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true tells MediaPlayer the error was handled, so onCompletion is not called
        // for it.
        return true;
    }

    private boolean playCompleted = false;
    private boolean seeking = false;

    private void prepareVideo() {
        // An empty path does nothing. The player must be idle here: callers either reset it first
        // or pass a fresh player; an exception is only printed and leaves playState unchanged.
        if (StringUtils.isEmpty(videoPath)) {
            return;
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateProgress() {
        // Position and duration are read on every tick, but the labels and bar change only while
        // playing and not during a user seek or after completion.
        int currentPosition = mediaPlayer.getCurrentPosition();
        int max = mediaPlayer.getDuration();
        if (mediaPlayer.isPlaying()) {
            if (!seeking && !playCompleted) {
                mTxtVideoMaxSize.setText(DateTimeUtils.formatMillisDuration(max));
                mTxtVideoPlayerProgress.setText(DateTimeUtils.formatMillisDuration(currentPosition));
                mTimeline.setMax(max);
                mTimeline.setProgress(currentPosition);
            }
        }
        // Rescheduling happens even when nothing was drawn; pausing stops the loop through
        // removeProgressCallbacks instead.
        scheduleProgressUpdate();
    }


    private void scheduleProgressUpdate() {
        // Removing first keeps at most one pending tick, even when both onPrepared and the handler
        // call updateProgress.
        progressHandler.removeMessages(0);
        progressHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private long lastClickTime = 0L;

    private void initLayout() {
        // Fixed gallery height derived from screen height, navigation bar and status bar heights,
        // less 90dp; onScrolled also uses it to find where the grid's content ends.
        final int layoutHeight = ScreenUtils.getScreenHeight(getActivity().getApplicationContext()) - -ScreenUtils.getNavigationBarHeight(getActivity().getApplicationContext()) - ScreenUtils.getStatusBarHeight(getActivity().getApplicationContext()) - (ScreenUtils.isNavigationBarShown(getActivity().getApplicationContext()) ? ScreenUtils.getStatusBarHeight(getActivity().getApplicationContext()) : 0) - ScreenUtils.dp2px(getActivity().getApplicationContext(), 90);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
        mGalleryMedia.setLayoutParams(params);
        // Upper bounds for the preview size; updateVideoSize scales each video to fit within
        // screenWidth by maxVideoHeight.
        maxVideoHeight = ScreenUtils.dp2px(getActivity().getApplicationContext(), 380);
        screenWidth = ScreenUtils.getScreenWidth(getActivity().getApplicationContext());
        // Stops the parent from intercepting touches, so drags inside the grid scroll the grid and
        // not the outer ScrollView.
        mGalleryMedia.getParent().requestDisallowInterceptTouchEvent(true);
        mGalleryMedia.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts on requests only after scrolling stops. Covering scrolls the outer view
                // until 30dp of the preview remains, shows the cover and pauses playback; the top
                // request undoes this.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollToCover) {
                        mScrollLocalView.smoothScrollTo(0, mWvideoSelectLocal.getHeight() - ScreenUtils.dp2px(getActivity().getApplicationContext(), 30));
                        mVCoverVideo.setVisibility(View.VISIBLE);
                        if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                            setPlayState(7);
                        }
                        scrollToCover = false;
                    } else if (scrollToTop) {
                        scrollToTop = false;
                        mScrollLocalView.smoothScrollTo(0, 0);
                        mVCoverVideo.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    WrapContentGridLayoutManager layoutManager = (WrapContentGridLayoutManager) mGalleryMedia.getLayoutManager();
                    int columnItemCount = layoutManager.getSpanCount();
                    // Despite its name, this is the first visible position; offsets are estimated
                    // from its row.
                    int lastPosition = layoutManager.findFirstVisibleItemPosition();

                    int lastRow = lastPosition / columnItemCount;

                    View lastRowFirstItem = layoutManager.findViewByPosition(lastPosition);
                    int rowHeight = lastRowFirstItem.getHeight();
                    // Example: span 4 and first visible position 9 give row 2; with a row height
                    // of 300 and item top -120, currentScrollY is 600 + 120 = 720.
                    int currentScrollY = rowHeight * (lastRow) - lastRowFirstItem.getTop();
                    // Total row height minus the visible height; for example, 22 items in 4
                    // columns give (22 + 3) / 4 = 6 rows, so 1800 - layoutHeight. The next lines
                    // cap it at the preview height minus 100dp.
                    int lastScrollY = rowHeight * ((mediaAdapter.getItemCount() + (columnItemCount - 1)) / columnItemCount) - layoutHeight;;
                    int scrolMaxY =mWvideoSelectLocal.getHeight()-ScreenUtils.dp2px(getActivity().getApplicationContext(),100);
                    lastScrollY=lastScrollY<scrolMaxY?lastScrollY:scrolMaxY;
                    // Reaching the threshold fires only once, until the grid returns to exactly 0,
                    // which re-arms it and requests a scroll back to the top.
                    if (currentScrollY >= lastScrollY && !coverTriggered) {
                        coverTriggered = true;
                        scrollToCover = true;
                        scrollToTop = false;
                    } else if (currentScrollY == 0 && coverTriggered) {
                        coverTriggered = false;
                        scrollToCover = false;
                        scrollToTop = true;
                    }
                } catch (Exception e) {
                }
            }
        });
        maxVideoHeight = ScreenUtils.dp2px(getActivity().getApplicationContext(), 380);
        screenWidth = ScreenUtils.getScreenWidth(getActivity().getApplicationContext());

        initMediaLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();;
        // The tick loop must stop before the handler is dropped; setPlayState(9) then releases the
        // player.
        removeProgressCallbacks();
        progressHandler = null;
        setPlayState(9);
        if (mediaLoader != null) {
            mediaLoader.stopLoading();
            mediaLoader.destroy();
        }
        if (mediaPreloader != null) {
            mediaPreloader.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only while playing; in that state togglePlayPause goes to setPlayState(7).
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            togglePlayPause();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		cachedSurfaceTexture = surfaceTexture;
		// Returning false keeps the texture alive. It is cached so bindSurface can reattach it,
		// which keeps previewSurface valid when the view comes back.
		return false;
	}

    private int maxVideoHeight;
    @OnClick({R.id.fac_next, R.id.wvideo_select_local, R.id.v_cover_video, R.id.img_play_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fac_next:
                // Ignores a second tap within 1000 ms of the last accepted one, so the crop screen
                // is not opened twice.
                long nowTime = System.currentTimeMillis();
                if ((nowTime - lastClickTime) > 1000) {
                    lastClickTime = nowTime;
                    startCrop();
                }
                break;
            case R.id.wvideo_select_local:
            case R.id.img_play_btn:
                if (!StringUtils.isEmpty(videoPath)) {
                    togglePlayPause();
                } else {
                    ToastUtils.show("没有可以播放的视频哦~");
                }
                break;
            case R.id.v_cover_video:
                // Tapping the cover scrolls back to the top, clears coverTriggered and hides the
                // cover; the toggle then resumes playback that the covering paused.
                if(mScrollLocalView!=null){
                    mScrollLocalView.smoothScrollTo(0, 0);
                    coverTriggered = false;
                    mVCoverVideo.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(videoPath)) {
                        togglePlayPause();
                    } else {
                        ToastUtils.show("没有可以播放的视频哦~");
                    }
                }
                break;
            case R.id.txt_cance_select_local:
                getActivity().finish();
                break;
        }
    }

    private void startCrop() {
        // A null path does nothing, and a file that no longer exists only shows a toast. The
        // builder values set crop behaviour, including a 5000 ms minimum crop and a 2000 ms
        // minimum video duration.
        if (videoPath != null) {
            File videoFile = new File(videoPath);
            if (!videoFile.exists()) {
                ToastUtils.show("你选择的文件已不存在，请重新选择~");
                return;//视频路径不存在
            }
            MediaInfo info = new MediaInfo();
            info.filePath = videoPath;
            com.blueteam.alithirdtools.base.CropParam
                    crop = new com.blueteam.alithirdtools.base.CropParam.Builder()
                    .setFrameRate(25)
                    .setGop(5)
                    .setCropMode(AliyunVideoCropActivity.DEFAULT_CROP_MODE)
                    .setVideoQuality(VideoQuality.HD)
                    .setRatioMode(3)
                    .setResolutionMode(2)
                    .setNeedRecord(false)
                    .setVideoCodec(videoCodec)
                    .setSortMode(0)
                    .setMediaInfo(info)
                    .setMinCropDuration(5000)
                    .setOutputDirName("svideo").setMinVideoDuration(2000).build();
            AliyunVideoCropActivity.startCropForResult(getActivity(), crop, requestCodeCrop);
        }
    }

    /**
     * 播放/暂停
     *
     */
    private void togglePlayPause() {
        // While playback has not finished, this pauses or resumes through setPlayState. After
        // completion it resets and prepares the same path again, and onPrepared then restarts
        // playback.
        if (!playCompleted) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    setPlayState(7);
                } else {
                    setPlayState(3);
                }
            }
        } else {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.reset();
                    prepareVideo();
                } catch (Exception e) {
                    Log.e("error", "dealStopOrStartPlay: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCodeCrop == requestCode) {
            // A missing duration extra becomes 0; the cropped path and duration go to the publish
            // screen.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String outputPath = data.getStringExtra("crop_path");
                long duration = data.getLongExtra("duration", 0L);
                Intent intent = new Intent(getActivity(), PublisherWeVideoActivity.class);
                intent.putExtra("we_video_path", outputPath);
                intent.putExtra("we_video_duration", duration);
                startActivityForResult(intent, requestCodePublish);
            }
        } else if (requestCode == requestCodePublish) {
            // Whatever the publish screen returns, the crop screen is opened again for the current
            // videoPath.
            startCrop();
        }
    }

    private void removeProgressCallbacks() {
        // A null token removes every pending tick and callback on this handler.
        progressHandler.removeCallbacksAndMessages(null);
    }

    public void initMediaLoader() {
        mediaLoader = new MediaLoader(getActivity(), new JSONSupportImpl());
        mediaPreloader = new MediaPreloader(getActivity());
        mediaAdapter = new MediaGallery(mGalleryMedia, null, mediaLoader, mediaPreloader, false);
        // The selected position and the duration range are set before loadMedia starts; both
        // listeners are this fragment.
        mediaLoader.setSelectedPosition(pendingPosition);
        mediaLoader.setDurationRange(5000, 300000);
        mediaLoader.loadMedia();
        mediaLoader.setOnItemClickListener((MediaLoader.OnItemClickListener) this);
        mediaLoader.setOnFirstMediaLoadedListener((MediaLoader.OnFirstMediaLoadedListener) this);
    }

	@Override
	public void onCompletion(MediaPlayer player) {
		// Completion is ignored while stopped or paused. Otherwise it marks playback finished,
		// fills the label and bar with the full duration, and shows the play icon, so the next
		// toggle prepares again.
		if (playState == 6 || playState == 7) {
			return;
		}
		playCompleted = true;
		if (mTxtVideoPlayerProgress != null) {
			if (mediaPlayer != null) {
				int length = mediaPlayer.getDuration();
				mTxtVideoPlayerProgress.setText(DateTimeUtils.formatMillisDuration(length));
				mTimeline.setProgress(length);
			}
		}
		mImgPlayBtn.setImageResource(R.drawable.ic_wevideo_play);
	}

    public void updateVideoSize() {
        mWvideoSelectLocal.setVisibility(View.GONE);
        // Scales by the larger of the two ratios, keeping aspect and fitting both bounds. Example:
        // 1920x1080 with screenWidth 1080 and maxVideoHeight 1140 gives ratios 1.778 and 0.947, so
        // the size is 1080x608. Smaller videos are scaled up the same way.
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        float widthMultiple = (float) videoWidth / (float) screenWidth;
        float heightMultiple = (float) videoHeight / (float) maxVideoHeight;
        float multiple = widthMultiple > heightMultiple ? widthMultiple : heightMultiple;
        int vw = (int) Math.ceil((float) videoWidth / multiple);
        int vh = (int) Math.ceil((float) videoHeight / multiple);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(vw, vh);
        frameParams.gravity = Gravity.CENTER;
        mWvideoSelectLocal.setLayoutParams(frameParams);
        mWvideoSelectLocal.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
        this.updateVideoSize();
    }

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
		// A player released by setPlayState(9) is replaced here before the surface is bound.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		bindSurface(surfaceTexture);
	}

	private void bindSurface(SurfaceTexture surfaceTexture) {
		// The first texture is stored; on later calls the cached one is put back into the view, so
		// the existing previewSurface still refers to a live texture.
		if (cachedSurfaceTexture == null) {
			cachedSurfaceTexture = surfaceTexture;
		} else {
			mWvideoSelectLocal.setSurfaceTexture(cachedSurfaceTexture);
		}
		Surface surface = getPreviewSurface();
		mediaPlayer.setSurface(surface);
	}

	/**
	 * @return 画布
	 */
	@NonNull
	private Surface getPreviewSurface() {
		if (previewSurface == null) {
			previewSurface = new Surface(mWvideoSelectLocal.getSurfaceTexture());
		}
		return previewSurface;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        // Hides the preview on a size change unless the video came from the automatic first
        // selection; updateVideoSize makes it visible again.
        if (!fromGallery) {
			mWvideoSelectLocal.setVisibility(View.INVISIBLE);
		}
	}

	@Override public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
	}

	@Override public void onItemClick(MediaItem item) {
		fromGallery = false;
		if (item == null) {
			return;
		}
		videoPath = item.filePath;
		if (mediaPlayer != null) {
			// The current video is stopped first. Only while visible is the player reset, prepared
			// with the new path and scrolled to the top; otherwise just videoPath is updated.
			setPlayState(6);
			try {
                if (mVisible) {
                    mediaPlayer.reset();
                    prepareVideo();
                    if (mScrollLocalView != null) {
                        mScrollLocalView.smoothScrollTo(0, 0);
                    }
                }
			} catch (Exception e) {
				Log.d("local_we_video", "onItemClick: " + e.getMessage());
			}
		}
	}

    @Override
    public void onFirstMediaLoaded(String path) {
        if (path != null) {
            try {
                // Highlights item 0 in the grid adapter; if the adapter is of another type, the
                // exception is ignored and only the path is taken.
                fromGallery = true;
                com.blueteam.alithirdtools.shortVideo.crop.media.GalleryAdapter adapter = (com.blueteam.alithirdtools.shortVideo.crop.media
                        .GalleryAdapter) mGalleryMedia
                        .getAdapter();
                adapter.setSelectedPosition(0);
                adapter.notifyDataSetChanged();
            } catch (Exception ignored) {
            }
            videoPath = path;
            // Preparing only while visible; otherwise onUserVisibleChanged prepares later while
            // playState is still 0.
            if (mVisible) {
                prepareVideo();
            }
        }
    }

    // States: 3 playing, 5 preparing, 6 stopped, 7 paused, 9 released
    private void setPlayState(int state) {
        // Case 3 resumes from paused or prepares from stopped, through state 5 until onPrepared;
        // other states are ignored. Case 6 stops unless released. Case 7 pauses only from playing.
        // Case 9 resets, releases and clears the player.
        switch (state) {
            case 3:
                if (playState == 7) {
                    mediaPlayer.start();
                    playState = 3;
                    updateProgress();
                    playCompleted = false;
                    mImgPlayBtn.setImageResource(R.drawable.ic_wevideo_pause);
                } else if (playState == 6) {
                    playState = 5;
                    mediaPlayer.prepareAsync();
                }
                break;
            case 6:
                if (playState == state) {
                    return;
                }
                if (playState != 9) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    playState = state;
                }
                break;
            case 7:
                if (playState == state) {
                    return;
                }
                if (playState == 3 || (mediaPlayer.isLooping() && playState == 4)) {
                    mediaPlayer.pause();
                    playState = state;
                    removeProgressCallbacks();
                    mImgPlayBtn.setImageResource(R.drawable.ic_wevideo_play);
                }
                break;
            case 9:
                if (mediaPlayer != null) {
                    playState = state;
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaves the player stopped (6); onResume's setPlayState(3) then finds state 6 and
        // prepares again.
        setPlayState(6);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVisible && mediaPlayer != null) {
            setPlayState(3);
        }
    }

    @Override
    public void onUserVisibleChanged(boolean visible) {
        super.onUserVisibleChanged(visible);
        // Hiding while playing pauses. Showing with state 0 prepares for the first time; any other
        // non-playing state goes through setPlayState(3), which acts only on paused or stopped.
        if (!visible && playState == 3) {
            setPlayState(7);
        } else if (visible && mediaPlayer!=null) {
            if(playState==0){
                prepareVideo();
            }else if(playState!=3){
                setPlayState(3);
            }
        }
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		removeProgressCallbacks();
		setPlayState(9);
		// Back to 0 so a recreated view counts as never prepared.
		playState = 0;
		if (mediaLoader != null) {
			mediaLoader.stopLoading();
			mediaLoader.destroy();
			mediaLoader = null;
		}
		if (mediaPreloader != null) {
			mediaPreloader.release();
			mediaPreloader = null;
		}
		if (cachedSurfaceTexture != null) {
			cachedSurfaceTexture.release();
			cachedSurfaceTexture = null;
		}
		if (previewSurface != null) {
			previewSurface.release();
			previewSurface = null;
		}
		// Unbinding comes last, after the steps above, since it clears the view fields.
		unbinder.unbind();
	}
}
