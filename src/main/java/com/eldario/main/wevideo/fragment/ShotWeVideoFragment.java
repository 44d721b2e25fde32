/*
 * Drives the recording page. onCreateView creates a native preview handle and a CameraRenderer
 * thread drawing into the SurfaceView, and onResume opens the back camera. The camera callbacks
 * then run in order: onCameraOpened asks for a texture, which starts the session; onOpened binds
 * the texture; onConfigured starts the preview; onCameraStarted sets previewing. The record button
 * calls startRecording, which builds a NativeRecorder fed with video from the preview handle and
 * with sound from an AudioFeed thread. stopRecording ends that thread before the recorder is
 * stopped, then sends the file and its reported duration to PublisherWeVideoActivity. The flags
 * marked volatile are shared with the audio thread and the recorder callbacks.
 */
package com.eldario.main.wevideo.fragment;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.eldario.main.R;
import com.eldario.main.wevideo.PublisherWeVideoActivity;
import com.eldario.main.wevideo.bean.FilterItem;
import com.eldario.main.wevideo.event.WeVideoEvent;
import com.eldario.utils.ToastUtils;
import com.qu.mp4saver.NativeRecorder;
import com.qu.preview.CameraOpener;
import com.qu.preview.CameraProxy;
import com.qu.preview.CameraRenderer;
import com.qu.preview.CameraSession;
import com.qu.preview.CaptureState;
import com.qu.preview.DefaultCameraOpener;
import com.qu.preview.NativePreview;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * The shooting page: the camera's preview, drawn through CameraRenderer and NativePreview with the
 * beauty level and filter chosen in the settings, and one button that starts and stops
 * NativeRecorder on those frames and the microphone. While it records the host is locked
 * (WeVideoEvent 1) and unlocked again afterwards (WeVideoEvent 2); the recorded file goes on to
 * PublisherWeVideoActivity.
 */
public class ShotWeVideoFragment extends Fragment implements View.OnClickListener,
        BeautySettingDialog.SettingListener, CameraProxy.CameraProxyListener,
        CameraSession.SessionCallback, NativeRecorder.RecorderListener {

    /** The portrait size that the preview draws and the recorder writes. */
    private static final int VIDEO_WIDTH = 720;
    private static final int VIDEO_HEIGHT = 1280;
    /**
     * Used both to open the microphone and with every chunk sent to the recorder; at mono 16-bit
     * this is 88200 bytes of sound per second.
     */
    private static final int SAMPLE_RATE = 44100;

    /**
     * Camera callbacks and the deferred startPreview are delivered here, so camera calls happen on
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CameraOpener cameraOpener = new DefaultCameraOpener();
    private SurfaceView previewView;
    private TextView recordButton;
    /**
     * Native handle from NativePreview.init; it is valid from onCreateView until onDestroyView and
     * also serves as the recorder's video source.
     */
    private long preview;
    private CameraRenderer renderer;
    private CameraProxy camera;
    private SurfaceTexture surfaceTexture;
    /**
     * Set by onCameraStarted and cleared by onCameraReleased; startRecording does nothing while it
     * is false.
     */
    private boolean previewing = false;
    /**
     * Native handle that exists only during one recording; it is released in stopRecording or on
     * startRecording's failure path.
     */
    private long recorder;
    private Thread audioThread;
    /**
     * The AudioFeed loop runs while this is true, so clearing it is how the audio thread is told
     * to end.
     */
    private volatile boolean recording = false;
    /**
     * Set by onError during a recording; it stops the finished file from being published.
     */
    private volatile boolean recorderFailed;
    /**
     * Last value received by onDuration; it is passed on as the video duration extra.
     */
    private volatile long duration;
    private String outputPath;
    /**
     * Applied to the preview in onCreateView and shown as the current choice in the dialog.
     */
    private int beautyLevel = 3;
    /**
     * Changes only when switchEff accepts a filter, so the dialog reopens on the last filter that
     * was actually applied.
     */
    private int filterIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shot_we_video, container, false);
        previewView = (SurfaceView) root.findViewById(R.id.surface_shot_we_video);
        recordButton = (TextView) root.findViewById(R.id.txt_shot_we_video_record);
        recordButton.setOnClickListener(this);
        root.findViewById(R.id.txt_shot_we_video_beauty).setOnClickListener(this);
        // The display rotation is passed in so that the native preview orients its frames to match
        // the screen.
        preview = NativePreview.init(VIDEO_WIDTH, VIDEO_HEIGHT, getActivity().getWindowManager().getDefaultDisplay().getRotation());
        NativePreview.toggleBeauty(preview, beautyLevel);
        renderer = new CameraRenderer(preview);
        // The render thread must be running before the renderer is attached to the SurfaceView,
        // which it listens to as a SurfaceHolder callback.
        renderer.startRenderThread();
        renderer.bindSurfaceView(previewView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is opened again on every resume because onPause releases it; the result
        // arrives in onCameraOpened or onCameraError.
        cameraOpener.openCamera(CameraType.BACK, this, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page stops an active recording without publishing it, so the audio thread
        // and the recorder are gone before the camera is released.
        if (recording) {
            stopRecording(false);
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detach first, then stop the render thread, then free the native preview last, because
        // the renderer draws through that handle.
        previewView.getHolder().removeCallback(renderer);
        renderer.stopRenderThread();
        NativePreview.release(preview);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_shot_we_video_record:
                if (recording) {
                    stopRecording(true);
                } else {
                    startRecording();
                }
                break;
            case R.id.txt_shot_we_video_beauty:
                // The dialog is ignored while recording, so the beauty level and the filter cannot
                // change in the middle of a file.
                if (!recording) {
                    BeautySettingDialog dialog = new BeautySettingDialog();
                    dialog.setBeautyLevelListener(this);
                    dialog.showWithSelection(getActivity().getFragmentManager(),
                            "beauty", BeautySettingDialog.TAB_FILTER, beautyLevel, filterIndex);
                }
                break;
        }
    }

    private void startRecording() {
        // Does nothing until the camera preview has started, because the recorder takes its frames
        // from the preview.
        if (!previewing) return;
        File dir = getActivity().getExternalFilesDir("record");
        // getExternalFilesDir returns null when external storage is unavailable; the recording
        // then goes to internal app storage.
        if (dir == null) dir = getActivity().getFilesDir();
        // The current time in milliseconds names the file, so each recording writes a new file.
        outputPath = new File(dir, "we_video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // This minimum size is also used for AudioFeed's read buffer, so each read returns at most
        // this many bytes.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // Both values are reset here so that a previous recording's duration or error does not
        // carry over to this one.
        duration = 0;
        recorderFailed = false;
        recorder = NativeRecorder.init();
        // The callback is registered before prepare and start so that errors and durations from
        // those steps are received.
        NativeRecorder.setCallBack(recorder, this);
        // The checks short-circuit: if the microphone failed, prepareVideo is never called, but
        // both are still released. recording stays false, so the page stays idle.
        if (microphone.getState() != AudioRecord.STATE_INITIALIZED
                || NativeRecorder.prepareVideo(recorder, VIDEO_WIDTH, VIDEO_HEIGHT, outputPath) != 0
                || NativeRecorder.start(recorder) != 0) {
            microphone.release();
            NativeRecorder.release(recorder);
            ToastUtils.show("无法录制视频，请检查相机和录音权限~");
            return;
        }
        // The preview is connected as video source only after start has succeeded.
        NativeRecorder.vSource(recorder, preview);
        // This must be set before the thread starts, or AudioFeed's loop would see false and exit
        // at once.
        recording = true;
        audioThread = new Thread(new AudioFeed(recorder, microphone, bufferSize), "ShotWeVideoAudio");
        audioThread.start();
        recordButton.setText("停止");
        EventBus.getDefault().post(new WeVideoEvent(1));
    }

    /**
     * Requires an active recording: audioThread and recorder must come from the last
     * startRecording.
     */
    private void stopRecording(boolean publish) {
        // The flag is cleared first and the thread is then joined, so no audioData call can reach
        // the recorder after it is released.
        recording = false;
        try {
            audioThread.join();
        } catch (InterruptedException e) {
            // The interrupt status is kept, and the recorder is still stopped and released.
            Thread.currentThread().interrupt();
        }
        NativeRecorder.stop(recorder);
        NativeRecorder.release(recorder);
        recordButton.setText("拍摄");
        EventBus.getDefault().post(new WeVideoEvent(2));
        // Only a stop pressed by the user publishes; onPause passes false, and an onError during
        // the recording also suppresses publishing.
        if (publish && !recorderFailed) {
            Intent intent = new Intent(getActivity(), PublisherWeVideoActivity.class);
            intent.putExtra(PublisherWeVideoActivity.EXTRA_VIDEO_PATH, outputPath);
            intent.putExtra(PublisherWeVideoActivity.EXTRA_VIDEO_DURATION, duration);
            startActivity(intent);
        }
    }

    /** Hands the microphone's sound to the recorder for as long as it records. */
    private class AudioFeed implements Runnable {

        /**
         * Keeps the handle it was built with, so it never reads the outer field, which is replaced
         * on the next recording.
         */
        private final long recorder;
        private final AudioRecord microphone;
        private final byte[] data;

        AudioFeed(long recorder, AudioRecord microphone, int bufferSize) {
            this.recorder = recorder;
            this.microphone = microphone;
            this.data = new byte[bufferSize];
        }

        @Override
        public void run() {
            // The microphone is started on the feed thread itself, so no sound is captured before
            // the loop is ready to read it.
            microphone.startRecording();
            while (recording) {
                // A blocking read that returns up to a buffer's worth of bytes; zero or a negative
                // error code is skipped and the loop tries again.
                int read = microphone.read(data, 0, data.length);
                if (read > 0) {
                    // The timestamp is in microseconds (nanoTime / 1000), and the chunk is trimmed
                    // to the bytes actually read: 2048 read into a 4096-byte buffer sends 2048
                    // bytes.
                    NativeRecorder.audioData(recorder, System.nanoTime() / 1000, SAMPLE_RATE, Arrays.copyOf(data, read));
                }
            }
            // The thread that owned the microphone also releases it, once recording has been
            // cleared.
            microphone.stop();
            microphone.release();
        }
    }

    @Override
    public void onBeautyLevelChanged(int level) {
        beautyLevel = level;
        // Applied to the preview at once and remembered for the next time the dialog opens.
        NativePreview.toggleBeauty(preview, level);
    }

    @Override
    public void onFilterChanged(FilterItem item, int level) {
        // The item's name, which is the filter path from FilterAdapter, goes to the native
        // preview; only a zero result is treated as success.
        if (NativePreview.switchEff(preview, item.getName()) == 0) {
            filterIndex = level;
        }
    }

    @Override
    public void onCameraOpened(final CameraProxy openedCamera) {
        // The open can complete after the page has paused; the camera is then released immediately
        // instead of being kept.
        if (!isResumed()) {
            openedCamera.release();
            return;
        }
        camera = openedCamera;
        camera.setDisplayOrientation(getActivity().getWindowManager().getDefaultDisplay().getRotation());
        // Preview can only start once the renderer has supplied the texture that the session draws
        // into.
        renderer.requestSurfaceTexture(new CameraRenderer.TextureCallback() {
            @Override
            public void onTextureCreated(SurfaceTexture texture) {
                surfaceTexture = texture;
                // The texture may come on the render thread; the camera is driven from the main one.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Between the post and its run, onPause may have released this camera, or
                        // a later resume may have opened another one; either way this stale start
                        // is skipped.
                        if (camera == openedCamera) {
                            // No extra output surfaces are passed, and session callbacks come back
                            // to this fragment on the main handler.
                            camera.startPreview(Collections.<Surface>emptyList(), ShotWeVideoFragment.this, mainHandler);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onCameraStarted(CameraProxy cameraProxy) {
        previewing = true;
    }

    @Override
    public void onCameraReleased(CameraProxy camera) {
        previewing = false;
    }

    @Override
    public void onCameraError(CameraProxy camera, int error) {
        ToastUtils.show("无法打开相机，请检查相机权限~");
    }

    @Override
    public void onOpened(CameraSession session) {
        // The session is bound to the renderer's texture here; onConfigured follows and starts the
        // frames.
        session.setPreviewTexture(surfaceTexture);
    }

    @Override
    public void onConfigured(CameraSession session) {
        // Starts the preview with a default CaptureState.
        session.startPreview(new CaptureState(), null, mainHandler);
    }

    @Override
    public void onConfigureFailed(CameraSession session) {
        ToastUtils.show("无法打开相机，请检查相机权限~");
    }

    @Override
    public void onSurfaceReady(CameraSession session, Surface surface) {
    }

    @Override
    public void onDisconnected(CameraSession session) {
    }

    @Override
    public void onDuration(long duration) {
        // Overwritten on every report, so the last value before stopRecording is the one that gets
        // published.
        this.duration = duration;
    }

    @Override
    public void onError(int code) {
        // Recording carries on until the user stops it, but the result will not be published.
        recorderFailed = true;
    }

    @Override
    public void onExit(int code) {
    }

    @Override
    public void onEncoderInfoBack(long aBitRate, long vbit, long aComplexit, long aQue, long vQue,
                                  long vwidth, long vheight, long vOpenGLError, long aOpenSLError) {
    }
}
