/*
 * Lets a user preview a video on a loop, type a caption of at most 50 characters, pick a cover
 * frame, choose whether to keep the local file, and then publish. Playback runs through an
 * AliVcMediaPlayer drawn on the WeVideoUIView surface. The activity lifecycle pauses and resumes
 * the player through the resumePlayback flag and destroys it in onDestroy. Publishing extracts a
 * cover bitmap with MediaMetadataRetriever, saves it under the public Pictures directory, uploads
 * it with OssUploader and, on success, stores a WeVideoVo built from the shared fields through
 * SpUtils before returning to MainActivity. The post button is disabled while a publish is running
 * and re-enabled on every failure path.
 */
package com.eldario.main.wevideo;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.eldario.base.ActivityStack;
import com.eldario.base.BaseApplication;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.event.IndexChangeTabEvent;
import com.eldario.bean.vo.WeVideoVo;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.WeVideoPublishPresenter;
import com.eldario.view.RefreshView;
import com.eldario.main.MainActivity;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.myview.WeVideoUIView;
import com.eldario.myview.dialog.MsgDialog;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.FileUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.oss.OssUploader;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class PublisherWeVideoActivity extends BaseMvpActivity implements MediaPlayer.MediaPlayerCompletedListener,
        MediaPlayer.MediaPlayerErrorListener, MediaPlayer.MediaPlayerFrameInfoListener,
        MediaPlayer.MediaPlayerSeekCompleteListener, MediaPlayer.MediaPlayerStoppedListener, RefreshView {
    /**
     * Path of the video being published, read from EXTRA_VIDEO_PATH. It stays empty if the intent
     * had no extras, and it is used for playback, cover extraction, the saved WeVideoVo and
     * deletion.
     */
    private String videoPath = "";
    /**
     * Remote address of the uploaded cover. It is assigned in the upload success callback just
     * before buildWeVideoVo reads it, so it is empty until then.
     */
    private String coverUrl = "";
    private Bitmap coverBitmap;
    AliVcMediaPlayer mediaPlayer;
    private String tempPath = "";
    /**
     * When false, the local video is deleted on discard or after publish, and the saved WeVideoVo
     * is flagged to delete its file. It is toggled by the save-to-photos row.
     */
    private boolean saveToPhotos = false;
    @BindView(R.id.we_video_ui)
    WeVideoUIView mWeVideoUi;
    @BindView(R.id.img_select_cover)
    ImageView mImgSelectCover;
    @BindView(R.id.txt_select_cover)
    TextView mTxtSelectCover;
    @BindView(R.id.txt_input_txt_num)
    TextView mTxtInputTxtNum;
    @BindView(R.id.img_select_save_photos)
    ImageView mImgSelectSavePhotos;
    @BindView(R.id.txt_save_to_photo)
    TextView mTxtSaveToPhoto;
    @BindView(R.id.v_select_save_photo)
    RelativeLayout mVSelectSavePhoto;
    @BindView(R.id.edt_input_content)
    EditText mEdtInputContext;
    @BindView(R.id.txt_post_we_video)
    TextView mTxtPostWeVideo;
    /**
     * Set only when pausePlayer actually paused a playing video, so onResume restarts playback
     * only if it was running before.
     */
    private boolean resumePlayback = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_we_video);
        // Binding must follow setContentView so the views exist, and must precede initPlayer,
        // which uses the bound fields.
        ButterKnife.bind(this);
        initPlayer();
    }

    /**
     * Creates the player bound to the preview view, registers this activity for all its callbacks,
     * attaches the surface callback, starts looping playback of the video passed in the intent,
     * and installs the caption length limit.
     */
    private void initPlayer() {
        //初始化播放器
        mediaPlayer = new AliVcMediaPlayer(
                this.getApplicationContext(),
                mWeVideoUi);
        mediaPlayer.disableNativeLog();
        mediaPlayer.setFrameInfoListener(this);
        mediaPlayer.setErrorListener(this);
        mediaPlayer.setCompletedListener(this);
        mediaPlayer.setSeekCompleteListener(this);
        mediaPlayer.setStoppedListener(this);
        mediaPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        // Registered before playback starts, so the surface is handed to the player as soon as it
        // exists.
        setupSurfaceCallback();
        try {
            // getExtras() returns null when the intent carries no extras. The resulting
            // NullPointerException is swallowed below, leaving videoPath empty and no playback
            // started.
            videoPath = getIntent().getExtras().getString(EXTRA_VIDEO_PATH);
            videoDuration = getIntent().getExtras().getLong(EXTRA_VIDEO_DURATION);
            //开始播放
            startPlayback();
        } catch (NullPointerException e) {
        }
        // Enforces the 50-character caption limit by trimming characters just before the cursor,
        // then refreshes the counter.
        mEdtInputContext.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;
            //输入字数上限
            private final int maxLength = 50;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //获取光标位置
                selectionStart = mEdtInputContext.getSelectionStart();
                selectionEnd = mEdtInputContext.getSelectionEnd();

                //移除EditText监听
                mEdtInputContext.removeTextChangedListener(this);
                if (s.toString().length() > maxLength) {
                    // Each pass removes the character before the cursor and moves the cursor back
                    // one. Example: pasting five characters at offset 10 into a 48-character
                    // caption gives length 53 with the cursor at 15. Three passes then delete
                    // offsets 14, 13 and 12, which keeps the first two pasted characters and
                    // leaves the cursor at 12.
                    while (s.toString().length() > maxLength) {
                        //通过Editable删除光标前超出的文本内容
                        s.delete(selectionStart - 1, selectionEnd);
                        selectionStart--;
                        selectionEnd--;
                    }
                }
                //判断完成后再对EditText进行赋值操作
                mEdtInputContext.setText(s);
                //根据光标位置，对EditText光标进行重新定位
                mEdtInputContext.setSelection(selectionStart);
                //重新添加EditText监听
                mEdtInputContext.addTextChangedListener(this);

                //更新编辑的字数
                updateTextCount();
            }
        });
    }

    private void updateTextCount() {
        // Shows text such as 37/50. This 50 is separate from maxLength in the watcher, so change
        // both together.
        mTxtInputTxtNum.setText(String.valueOf(getTextLength()) + "/" + 50);
    }


    //获取EditText数据长度
    private long getTextLength() {
        // Counts Java chars, the same measure the watcher limits.
        return mEdtInputContext.getText().toString().length();
    }


    public static final String EXTRA_VIDEO_PATH = "we_video_path";
    public static final String EXTRA_VIDEO_DURATION = "we_video_duration";

    /**
     * 开始播放
     */
    private void startPlayback() {
        // Null once onDestroy has released the player.
        if (null != mediaPlayer) {
            mediaPlayer.setCirclePlay(true);
            // 循环播放
            mediaPlayer.prepareAndPlay(videoPath);
        }
    }

    protected WeVideoPublishPresenter newPresenter() {
        return new WeVideoPublishPresenter();
    }

    /**
     * Single click handler for every bound view. The preview view is bound too but has no case, so
     * it falls through to default.
     */
    @OnClick({R.id.we_video_ui, R.id.txt_post_we_video, R.id.v_pub_back, R.id.v_select_cover, R.id.v_select_save_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_post_we_video:
                hideKeyboard();
                // Disabled first so a second tap cannot start another upload. Every branch that
                // does not leave the screen re-enables it.
                mTxtPostWeVideo.setClickable(false);
                // When not logged in, posting is re-enabled, a toast is shown, and
                // QuickLoginActivity is opened instead of uploading.
                if (LoginUtils.isLogin(getApplicationContext())) {
                    try {
                        mTxtPostWeVideo.setClickable(false);
                        uploadCoverAndPublish();
                    } catch (IOException e) {
                        e.printStackTrace();
                        dismissLoading();
                        ToastUtils.show("\u5ba2\u6237\u7aef\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38~");
                        mTxtPostWeVideo.setClickable(true);
                    } catch (ClientException e) {
                        e.printStackTrace();
                        dismissLoading();
                        ToastUtils.show("\u5ba2\u6237\u7aef\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38~");
                        mTxtPostWeVideo.setClickable(true);
                    } catch (ServiceException e) {
                        e.printStackTrace();
                        dismissLoading();
                        mTxtPostWeVideo.setClickable(true);
                        ToastUtils.show("\u5ba2\u6237\u7aef\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38~");
                    } catch (Exception e) {
                        dismissLoading();
                        ToastUtils.show("\u5ba2\u6237\u7aef\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38~");
                        mTxtPostWeVideo.setClickable(true);
                    }
                } else {
                    mTxtPostWeVideo.setClickable(true);
                    ToastUtils.show("\u53d1\u5e03\u5fae\u89c6\u9891\u524d\uff0c\u8bf7\u5148\u767b\u5f55\u54e6");
                    startActivity(new Intent(this, QuickLoginActivity.class));
                }
                break;
            case R.id.v_select_cover:
                //选择封面
                if (mediaPlayer != null) {
                    // Passes the path and the player's reported duration to the cover picker; its
                    // result arrives in onActivityResult.
                    Intent t = new Intent(this, SelectVideoCoverActivity.class);
                    t.putExtra("video_path", videoPath);
                    t.putExtra("video_duration", mediaPlayer.getDuration());
                    startActivityForResult(t, REQUEST_CODE_COVER);
                }
                break;
            case R.id.v_pub_back:
                showDiscardDialog();
                break;
            case R.id.v_select_save_photo:
                // Flips the flag and the radio icon together, so the icon always shows the current
                // choice.
                if (saveToPhotos) {
                    saveToPhotos = false;
                    mImgSelectSavePhotos.setImageResource(R.drawable.ic_un_selected__radio_btn);
                } else {
                    saveToPhotos = true;
                    mImgSelectSavePhotos.setImageResource(R.drawable.ic_selected_radio_btn);
                }
                break;
            default:

        }
    }


    private void setupSurfaceCallback() {
        mWeVideoUi.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Keeps the screen awake while the preview surface exists.
                surfaceHolder.setKeepScreenOn(true);
                if (mediaPlayer != null) {
                    // Hands the new surface to the player; without it, the looping video has
                    // nowhere to render.
                    mediaPlayer.setVideoSurface(surfaceHolder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            }
        });
    }

    private boolean frameReady = false;

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onFrameInfoListener() {
        frameReady = true;
    }

    private int coverIndex = 0;

    /**
     * Stores the chosen cover index when the result code equals REQUEST_CODE_COVER and data is
     * present; otherwise coverIndex keeps its previous value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case REQUEST_CODE_COVER:
                if (data != null) {
                    try {
                        // A missing extra gives 0, which uploadCoverAndPublish treats as using the
                        // retriever's default frame.
                        int coverIndex = data.getIntExtra("COVER_IMAG", 0);
                        this.coverIndex = coverIndex;
                    } catch (Exception e) {

                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onSeekCompleted() {
        //跳转完成
    }

    @Override
    public void onStopped() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //activity销毁时释放播放器
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.destroy();
            mediaPlayer = null;
        }
    }


    /**
     * Snapshots the form into a WeVideoVo. It must run after the upload callback has set coverUrl.
     */
    private WeVideoVo buildWeVideoVo() {
        String desc = mEdtInputContext.getText().toString();
        WeVideoVo v = new WeVideoVo();
        v.setPic(coverUrl);
        v.setUuId(StringUtils.randomString(10));
        v.setVideoFileAddress(videoPath);
        // The cast binds before the division, so the millisecond duration is narrowed to int and
        // then divided to whole seconds: 65432 ms gives 65.
        v.setVideoLength(DateTimeUtils.formatDuration((int) videoDuration / 1000));
        v.setPid(SpUtils.getUserPid(getApplicationContext()));
        // An empty caption leaves the title unset rather than setting an empty string.
        if (!StringUtils.isEmpty(desc)) {
            v.setTitle(desc);
        }
        v.setGeoId(SpUtils.getLocationCode(getApplicationContext()));
        v.setNeedDelFile(!saveToPhotos);
        return v;
    }

    /**
     * Called on the UI thread from the post click. It shows a loading dialog, picks the cover
     * frame, writes it to a local JPEG and starts an asynchronous OSS upload. The method returns
     * before the upload ends, and the listener completes the publish. Exceptions from frame
     * retrieval or the upload call propagate to onViewClicked, which resets the UI.
     */
    private void uploadCoverAndPublish() throws IOException, ClientException, ServiceException {
        showLoadingMessage("\u5904\u7406\u4e2d...");
        // Index 0 means no cover was picked, so the retriever's default frame is used; otherwise
        // the index is passed as the frame time.
        if (coverIndex == 0) {
            coverBitmap = extractFirstFrame();
        } else {
            coverBitmap = extractFrameAt(coverIndex);
        }
        if (coverBitmap != null) {
            if (FileUtils.isSdCardAvailable()) {
                // The local file name is the current millis plus ten random characters, which
                // makes clashes between repeated publishes unlikely.
                File f = FileUtils.saveBitmap(coverBitmap, System.currentTimeMillis() + StringUtils.randomString(10) + ".jpg", getCoverSaveDir());
                if (f.exists()) {
                    StringBuffer sb = new StringBuffer();
                    // The remote key is tjttWeVideoCover/, the user pid, a slash, five random
                    // characters, the current millis and .jpg, so covers are grouped per pid.
                    sb.append("tjttWeVideoCover/");
                    sb.append(SpUtils.getUserPid(getApplicationContext())).append("/")
                            .append(StringUtils.randomString(5)).append(System.currentTimeMillis());
                    OssUploader.getInstance().uploadFile(getApplicationContext(), f.getAbsolutePath(), sb.toString() + ".jpg", new OssUploader.UploadProgressListener() {
                        @Override
                        public void onProgress2(long currentSize, long totalSize) {

                        }

                        @Override
                        public void onSuccess3(String url) {
                            // Upload callbacks may arrive off the main thread, so all view and
                            // navigation work is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        dismissLoading();
                                    } catch (Exception e) {
                                    }
                                    // Set before buildWeVideoVo so the saved record carries the
                                    // uploaded cover address.
                                    coverUrl = url;
                                    // Replaces any previously stored WeVideoVo with this one.
                                    SpUtils.clearWeVideo(getApplicationContext());
                                    SpUtils.saveWeVideo(buildWeVideoVo(), getApplicationContext());
                                    // Closes the capture and editing screens, returns to
                                    // MainActivity, and posts an IndexChangeTabEvent with 2.
                                    ActivityStack.getInstance().finishActivity(SelectLocalWeVideoActivity.class);
                                    ActivityStack.getInstance().finishActivity(DealWeVideoActivity.class);
                                    ActivityStack.getInstance().finishActivity(RecordingWeVideoActivity.class);
                                    ActivityStack.getInstance().popUntil(MainActivity.class);
                                    EventBus.getDefault().post(new IndexChangeTabEvent(2));
                                }
                            });

                        }

                        @Override
                        public void onFailure2() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On upload failure, shows a toast, closes the dialog and
                                    // re-enables posting so the user can retry.
                                    ToastUtils.show("\u4e0a\u4f20\u5c01\u9762\u56fe\u7247\u5931\u8d25\uff01");
                                    dismissLoading();
                                    mTxtPostWeVideo.setClickable(true);
                                }
                            });
                        }
                    });
                } else {
                    // The bitmap file was not found after saving, so publishing stops with the
                    // same cover toast used for a missing frame.
                    dismissLoading();
                    ToastUtils.show("\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u5c01\u9762");
                    mTxtPostWeVideo.setClickable(true);
                }
            } else {
                // Without external storage the cover cannot be saved, so publishing stops here.
                dismissLoading();
                ToastUtils.show("\u8bf7\u786e\u8ba4\u5df2\u7ecf\u63d2\u5165SD\u5361");
                mTxtPostWeVideo.setClickable(true);
            }
        } else {
            // The retriever returned no frame for the chosen position.
            dismissLoading();
            ToastUtils.show("\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u5c01\u9762");
            mTxtPostWeVideo.setClickable(true);
        }
    }

    /**
     * Deletes the file only when the user chose not to keep it, then removes its MediaStore row so
     * the gallery does not list a missing video. Errors are ignored.
     */
    private void deleteLocalVideo() {
        if (!saveToPhotos) {
            //直接删除
            try {
                if (FileUtils.deleteFile(videoPath)) {
                    ContentResolver resolver = getApplicationContext().getContentResolver();
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    // Matches the row whose DATA column equals the exact file path.
                    resolver.delete(uri, MediaStore.Video.Media.DATA + "= ?", new String[]{videoPath});
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Creates the public Pictures directory if needed and returns the path of its tjtt subfolder
     * with a trailing slash; the subfolder itself is not created here.
     */
    private String getCoverSaveDir() {
        File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getAbsolutePath() + "/tjtt/";
    }

    private Bitmap extractFrameAt(long time) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        // getFrameAtTime(long) reads its argument as microseconds.
        return retriever.getFrameAtTime(time);
    }

    //默认获得第一帧
    private Bitmap extractFirstFrame() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        // The no-argument overload lets the retriever choose which frame to return.
        return retriever.getFrameAtTime();
    }

    private long videoDuration = 0;
    /**
     * Request code sent with the cover picker and compared in onActivityResult.
     */
    private static final int REQUEST_CODE_COVER = 1001;

    /**
     * Presenter callback for a completed publish. It resets the UI, deletes the local video unless
     * the user kept it, then posts the tab change and returns to MainActivity.
     */
    @Override
    public void showPublishSuccess() {
        dismissLoading();
        mTxtPostWeVideo.setClickable(true);
        deleteLocalVideo();
        EventBus.getDefault().post(new IndexChangeTabEvent(2));
        ActivityStack.getInstance().popUntil(MainActivity.class);
    }

    @Override
    public void showStatusText(int i, String s) {
        dismissLoading();
        ToastUtils.show(s);
        // Status code 1002 clears the stored user info and sends the user to QuickLoginActivity.
        if (i == 1002) {
            SpUtils.clearUserInfo(BaseApplication.getInstance());
            startActivity(new Intent(this, QuickLoginActivity.class));
        }
        mTxtPostWeVideo.setClickable(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs after onPause's call, which already paused the player; this call then does nothing
        // and leaves resumePlayback as it was.
        pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumePlayback) {
            resumePlayer();
        }
    }

    private void resumePlayer() {
        // Resumes only a player that is not playing, and clears the flag so the next onResume does
        // nothing unless another pause happens.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.play();
            resumePlayback = false;
        }
    }

    private void pausePlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            resumePlayback = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always goes through the discard confirmation.
        showDiscardDialog();
    }

    /**
     * Confirmation dialog: the left button's listener does nothing, while the right one deletes
     * the local video (unless kept) and finishes the activity.
     */
    private void showDiscardDialog() {
        hideKeyboard();
        MsgDialog.Builder mBuilder = new MsgDialog.Builder(this);
        mBuilder.setMessage("\u786e\u8ba4\u653e\u5f03\u7f16\u8f91\u8fd9\u6bb5\u89c6\u9891\uff1f");
        mBuilder.setLeftButton("\u53d6\u6d88", new MsgDialog.Builder.LeftClickListener() {
            @Override
            public void onClick() {

            }
        })
                .setRightButton("\u786e\u5b9a", new MsgDialog.Builder.RightClickListener() {
                    @Override
                    public void onClick() {
                        try {
                            // A failed deletion must not stop the screen from closing.
                            deleteLocalVideo();
                        } catch (Exception e) {
                        }
                        finish();
                    }
                })
                .create().show();

    }
}
