package com.eldario.main.wevideo.fragment;

import android.content.Intent;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldario.main.R;
import com.eldario.main.wevideo.PublisherWeVideoActivity;
import com.eldario.main.wevideo.bean.FilterItem;
import com.eldario.main.wevideo.event.WeVideoEvent;
import com.eldario.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * The shooting page: a camera preview, one button that starts and stops recording, and the
 * beauty/filter settings. While it records the host is locked (WeVideoEvent 1) and unlocked again
 * afterwards (WeVideoEvent 2); the recorded file goes on to PublisherWeVideoActivity.
 */
public class ShotWeVideoFragment extends Fragment implements View.OnClickListener,
        SurfaceHolder.Callback, BeautySettingDialog.SettingListener {

    private SurfaceView previewView;
    private TextView recordButton;
    private MediaRecorder recorder;
    private boolean surfaceReady = false;
    private boolean recording = false;
    private long startTime;
    private String outputPath;
    private int beautyLevel = 3;
    private int filterIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shot_we_video, container, false);
        previewView = (SurfaceView) root.findViewById(R.id.surface_shot_we_video);
        previewView.getHolder().addCallback(this);
        recordButton = (TextView) root.findViewById(R.id.txt_shot_we_video_record);
        recordButton.setOnClickListener(this);
        root.findViewById(R.id.txt_shot_we_video_beauty).setOnClickListener(this);
        return root;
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
        if (!surfaceReady) return;
        File dir = getActivity().getExternalFilesDir("record");
        if (dir == null) dir = getActivity().getFilesDir();
        outputPath = new File(dir, "we_video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            recorder.setOutputFile(outputPath);
            recorder.setPreviewDisplay(previewView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
            ToastUtils.show("无法录制视频，请检查相机和录音权限~");
            return;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        recordButton.setText("停止");
        EventBus.getDefault().post(new WeVideoEvent(1));
    }

    private void stopRecording(boolean publish) {
        long duration = SystemClock.elapsedRealtime() - startTime;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (Exception e) {
            ok = false;
        }
        releaseRecorder();
        recording = false;
        recordButton.setText("拍摄");
        EventBus.getDefault().post(new WeVideoEvent(2));
        if (publish && ok) {
            Intent intent = new Intent(getActivity(), PublisherWeVideoActivity.class);
            intent.putExtra(PublisherWeVideoActivity.EXTRA_VIDEO_PATH, outputPath);
            intent.putExtra(PublisherWeVideoActivity.EXTRA_VIDEO_DURATION, duration);
            startActivity(intent);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recording) {
            stopRecording(false);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    @Override
    public void onBeautyLevelChanged(int level) {
        beautyLevel = level;
    }

    @Override
    public void onFilterChanged(FilterItem item, int level) {
        filterIndex = level;
    }
}
