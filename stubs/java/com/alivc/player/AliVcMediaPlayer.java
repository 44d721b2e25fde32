// Stand-in for the AliVC player SDK's AliVcMediaPlayer (library not served here): decodes nothing; it plays a clock
// over the source's length (read from local files with MediaMetadataRetriever, unknown = 0 for streams) and reports
// on the main thread: first frame after prepareAndPlay, seek complete, stopped, and completed at the end (or starts
// over when circle play is on).
package com.alivc.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;

public class AliVcMediaPlayer implements MediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayerFrameInfoListener frameInfoListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerCompletedListener completedListener;
    private MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayerStoppedListener stoppedListener;
    private boolean circlePlay;
    private boolean playing;
    private int duration;
    private int basePosition;
    private long startedAt;

    private final Runnable endTask = new Runnable() {
        @Override
        public void run() {
            if (circlePlay) {
                basePosition = 0;
                startedAt = SystemClock.uptimeMillis();
                scheduleEnd();
                return;
            }
            basePosition = duration;
            playing = false;
            if (completedListener != null) {
                completedListener.onCompleted();
            }
        }
    };

    /**
     * Context and surface view are ignored, so nothing is drawn, unlike the SDK, which renders
     * decoded frames onto the view.
     */
    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public void setFrameInfoListener(MediaPlayerFrameInfoListener listener) {
        frameInfoListener = listener;
    }

    public void setErrorListener(MediaPlayerErrorListener listener) {
        errorListener = listener;
    }

    public void setCompletedListener(MediaPlayerCompletedListener listener) {
        completedListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setStoppedListener(MediaPlayerStoppedListener listener) {
        stoppedListener = listener;
    }

    /**
     * The scaling mode, native log and surface calls below do nothing in this stub, whereas the
     * SDK applies them to its logging and to the rendered picture.
     */
    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void disableNativeLog() {
    }

    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }

    public void prepareAndPlay(String url) {
        handler.removeCallbacksAndMessages(null);
        duration = durationOf(url);
        basePosition = 0;
        // Only a null or empty url fails here; the SDK also reports errors for sources it cannot
        // open or decode.
        if (url == null || url.isEmpty()) {
            playing = false;
            post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode(), "invalid input file");
                    }
                }
            });
            return;
        }
        resumeClock();
        post(new Runnable() {
            @Override
            public void run() {
                if (frameInfoListener != null) {
                    frameInfoListener.onFrameInfoListener();
                }
            }
        });
    }

    public void play() {
        if (!playing) {
            resumeClock();
        }
    }

    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(endTask);
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        basePosition = 0;
        post(new Runnable() {
            @Override
            public void run() {
                if (stoppedListener != null) {
                    stoppedListener.onStopped();
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        frameInfoListener = null;
        errorListener = null;
        completedListener = null;
        seekCompleteListener = null;
        stoppedListener = null;
    }

    public void seekTo(int msec) {
        basePosition = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (playing) {
            resumeClock();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekCompleted();
                }
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getDuration() {
        return duration;
    }

    public int getCurrentPosition() {
        int position = basePosition + (playing ? (int) (SystemClock.uptimeMillis() - startedAt) : 0);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    /**
     * The whole source is reported as buffered at once, whereas the SDK's buffer position grows as
     * data arrives.
     */
    public int getBufferPosition() {
        return duration;
    }

    private void resumeClock() {
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (duration > 0) {
            handler.postDelayed(endTask, duration - basePosition);
        }
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    /**
     * Any URL with a scheme other than file gets length 0 here, so network sources never complete,
     * whereas the SDK learns an on-demand stream's length once it is prepared.
     */
    private static int durationOf(String url) {
        if (url == null || url.contains("://") && !url.startsWith("file://")) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url.startsWith("file://") ? url.substring(7) : url);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
