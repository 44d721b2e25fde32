/*
 * Keeps one process-wide wrapper around an AliVcMediaPlayer that plays video URLs into a
 * SurfaceView. getInstance hands out the shared object. init must run before playback, because
 * every control method does nothing while the player is null. The state field records the last
 * control call made through this class, not anything the player reports, and the five player
 * callbacks it registers for all have empty bodies.
 */
package com.eldario.utils.media;

import android.view.Surface;
import android.view.SurfaceView;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.eldario.base.BaseApplication;

/**
 * 统一视频播放的对象
 */

public class VideoPlayer implements MediaPlayer.MediaPlayerFrameInfoListener, MediaPlayer.MediaPlayerErrorListener, MediaPlayer.MediaPlayerCompletedListener, MediaPlayer.MediaPlayerSeekCompleteListener, MediaPlayer.MediaPlayerStoppedListener{
    private AliVcMediaPlayer player;
    private static VideoPlayer instance;
    public static final int STATE_STOPPED = 1, STATE_PAUSED = 2, STATE_PLAYING = 3;
    /**
     * Starts at 0, which matches none of the constants above, and stays there until the first
     * play, pause or stop.
     */
    private int state = 0;

    private VideoPlayer() {
    }

    public static synchronized VideoPlayer getInstance() {
        if (instance == null) {
            instance = new VideoPlayer();
        }
        return instance;
    }

    public synchronized void init(SurfaceView surfaceView) {
        // Only the first init builds a player; later calls, even with a different SurfaceView,
        // keep the existing one until release or reset clears it.
        if (player == null) {
            // Built with the application context rather than the view's own context.
            player = new AliVcMediaPlayer(BaseApplication.getInstance(), surfaceView);
            player.setCirclePlay(true);
            player.setFrameInfoListener(this);
            player.setErrorListener(this);
            player.setCompletedListener(this);
            player.setSeekCompleteListener(this);
            player.setStoppedListener(this);
            player.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        }
    }

    public synchronized void playUrl(String url) {
        try {
            if (player != null && url != null) {
                // Any exception from prepareAndPlay is swallowed, and in that case state is not
                // set to playing; a null url or missing player also leaves state unchanged.
                player.prepareAndPlay(url);
                setState(STATE_PLAYING);
            }
        } catch (Exception e) {

        }
    }

    public synchronized void pause() {
        if (player != null) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    public synchronized void stop() {
        if (player != null) {
            player.stop();
            setState(STATE_STOPPED);
        }
    }

    public synchronized void setSurface(Surface surface) {
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    /**
     * 释放整个播放器
     */
    public void release() {
        // Stops and then destroys the player; the state field keeps its last value.
        if (player != null) {
            player.stop();
            player.destroy();
            player = null;
        }
    }

    /**
     * 使VideoPlayer重置状态，允许单例模式的情况下完全释放播放器
     */
    public void reset() {
        // Only clears the two references, while stopping and destroying the player is release's
        // job. The next getInstance builds a fresh VideoPlayer, and init must set up its player
        // again.
        player = null;
        instance = null;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * These callbacks are registered in init but do nothing, so errors, completion and stops never
     * change state.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onFrameInfoListener() {

    }

    @Override
    public void onSeekCompleted() {

    }

    @Override
    public void onStopped() {

    }
}
