/*
 * Wraps an AliVcMediaPlayer behind the PlayerControl interface and keeps a few playback flags
 * beside it. init must run first: it builds the player over the given SurfaceView and registers
 * this object for frame-info, error, completion, seek-complete and stopped callbacks. The command
 * methods forward to the player only when it exists, so before init they do nothing, while the
 * duration, position, buffer and isPlaying getters read it directly. The prepared, looping,
 * seeking, paused and ended flags are plain fields: prepareAndPlay sets seeking, pause and play
 * set paused, and the rest change only through their setters.
 */
package com.eldario.main.detail.player;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceView;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;

/**
 * @description：阿里多媒体播放器的封装
 */
public class AliPlayerWrapper implements PlayerControl,
        MediaPlayer.MediaPlayerErrorListener,
        MediaPlayer.MediaPlayerCompletedListener,
        MediaPlayer.MediaPlayerFrameInfoListener,
        MediaPlayer.MediaPlayerSeekCompleteListener,
        MediaPlayer.MediaPlayerStoppedListener {

    /**
     * Stays null until init runs; the null checks below turn command calls made before then into
     * no-ops.
     */
    private AliVcMediaPlayer player;
    private Context context;
    /**
     * These flags are bookkeeping for callers only: no method here reads them before calling the
     * player.
     */
    private boolean prepared = false;
    private boolean looping = false;
    private boolean seeking = false;
    private boolean paused = false;
    private boolean ended = false;

    public AliPlayerWrapper(Context context) {
        this.context = context;
    }


    @Override
    public void init(SurfaceView surfaceView) {
        // Each call builds a new player and registers this object for all five callback kinds it
        // implements.
        player = new AliVcMediaPlayer(context, surfaceView);
        player.setFrameInfoListener(this);
        player.setErrorListener(this);
        player.setCompletedListener(this);
        player.setSeekCompleteListener(this);
        player.setStoppedListener(this);


    }

    @Override
    public void prepareAndPlay(String vid) {

        if (player != null) {
            // Native logging is switched off before each prepare made through this method.
            player.disableNativeLog();
            player.prepareAndPlay(vid);
            // Seeking becomes true as soon as playback is requested, and nothing in this class
            // sets it back; only setSeeking(false) does.
            setSeeking(true);
        }

    }

    @Override
    public void reset() {

    }

    @Override
    public void seekTo(int msec) {
        if (null != player) {
            player.seekTo(msec);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (null != player) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public void onSurfaceChanged() {
        if (null != player) {
            player.setSurfaceChanged();
        }

    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public int getBufferPosition() {
        return player.getBufferPosition();
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();

            // The flag changes only after the player was asked to pause, so it stays false when
            // init has not run.
            setPaused(true);
        }
    }

    /** Resumes after pause. */
    public void play() {
        if (player != null) {
            player.play();
            // Clears the paused flag only when a player exists, mirroring pause.
            setPaused(false);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }

    }

    @Override
    public void release() {
        if (null != player) {
            // Stops playback first, then frees the player's resources.
            player.stop();
            player.destroy();
        }
    }

    @Override
    public void switchSource(String vid) {
        if (player == null) {
            return;
        }
        // Stops the current source before preparing the new one; unlike prepareAndPlay, no flag
        // changes here.
        player.stop();
        player.prepareAndPlay(vid);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isSeeking() {
        return seeking;
    }

    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isEnded() {
        return ended;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    /**
     * Returns the same value as getCurrentPosition.
     */
    public int getPlaybackPosition() {
        return player.getCurrentPosition();
    }

    /**
     * The player callbacks registered in init leave the flags and the player untouched, so ended
     * and seeking change only through their setters.
     */
    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onCompleted() {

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
