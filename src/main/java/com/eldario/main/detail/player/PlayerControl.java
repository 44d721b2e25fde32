/*
 * Operations a player backend offers: init with a SurfaceView comes first, then loading a source
 * by its vid string, seeking in milliseconds, surface updates, position queries, pause, stop and
 * release.
 */
package com.eldario.main.detail.player;

import android.view.Surface;
import android.view.SurfaceView;

public interface PlayerControl {
    public void init(SurfaceView surfaceView);

    public void prepareAndPlay(String vid);

    public void reset();

    public void seekTo(int msec);

    public void setSurface(Surface surface);

    public void onSurfaceChanged();

    public int getDuration();

    public int getCurrentPosition();

    public int getBufferPosition();

    public void pause();

    public void stop();

    public void release();

    public void switchSource(String vid);
}
