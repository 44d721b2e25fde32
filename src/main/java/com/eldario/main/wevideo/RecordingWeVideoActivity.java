/*
 * Shows ShotWeVideoFragment full-screen in its container and keeps the display awake while this
 * activity is visible. The close icon finishes the activity and does nothing else.
 */
package com.eldario.main.wevideo;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.eldario.base.BaseActivity;
import com.eldario.main.R;
import com.eldario.main.wevideo.fragment.ShotWeVideoFragment;

/**
 * Records a short video: the shooting page on its own, with a close button. A finished recording
 * continues into PublisherWeVideoActivity, which closes this screen once published.
 */
public class RecordingWeVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the screen could dim and lock during a long shot, because no touch
        // events arrive while the camera runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_recording_we_video);
        // On recreation the fragment manager restores the earlier ShotWeVideoFragment itself, so
        // adding one again here would stack a second camera page over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.v_recording_we_video_container, new ShotWeVideoFragment())
                    .commit();
        }
        findViewById(R.id.img_recording_we_video_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
