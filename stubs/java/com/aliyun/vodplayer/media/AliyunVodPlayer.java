// Stand-in for the Aliyun VOD player SDK's AliyunVodPlayer (library not served here): decodes nothing; it plays a
// clock over the source's length (read with MediaMetadataRetriever from the file or URL; unknown = 0, as for live
// streams, which then play until stopped) and reports on the main thread: prepared (with buffering 100%), first
// frame on the first start, seek complete, stopped, and completion at the end.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.util.HashMap;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnFirstFrameStartListener firstFrameListener;
    private OnStoppedListener stoppedListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnChangeQualityListener qualityListener;
    private AliyunLocalSource source;
    private boolean prepared;
    private boolean playing;
    private boolean firstFrameShown;
    private long duration;
    private long basePosition;
    private long startedAt;

    private final Runnable endTask = new Runnable() {
        @Override
        public void run() {
            basePosition = duration;
            playing = false;
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        }
    };

    public AliyunVodPlayer(Context context) {
    }

    /**
     * The mode is ignored in this stub, where the SDK player applies it to how the video fills the
     * view.
     */
    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener l) {
        firstFrameListener = l;
    }

    public void setOnStoppedListner(OnStoppedListener l) {
        stoppedListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        bufferingListener = l;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener l) {
        qualityListener = l;
    }

    /**
     * The holder is ignored because this stub draws no frames, where the SDK player renders video
     * onto its surface.
     */
    public void setDisplay(SurfaceHolder holder) {
    }

    /**
     * Does nothing in this stub, where the SDK player is told that the display surface changed.
     */
    public void surfaceChanged() {
    }

    public void prepareAsync(final AliyunLocalSource source) {
        this.source = source;
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        firstFrameShown = false;
        basePosition = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                String url = source == null ? null : source.getSource();
                if (url == null || url.isEmpty()) {
                    if (errorListener != null) {
                        errorListener.onError(4001, 0, "invalid input file");
                    }
                    return;
                }
                duration = durationOf(url);
                prepared = true;
                if (bufferingListener != null) {
                    bufferingListener.onBufferingUpdate(100);
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (duration > 0) {
            handler.postDelayed(endTask, duration - basePosition);
        }
        if (!firstFrameShown) {
            firstFrameShown = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (firstFrameListener != null) {
                        firstFrameListener.onFirstFrameStart();
                    }
                }
            });
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(endTask);
        }
    }

    /** Plays the last prepared source again from 0, also once stopped or at its end. */
    public void replay() {
        handler.removeCallbacks(endTask);
        playing = false;
        basePosition = 0;
        prepared = source != null;
        start();
    }

    public void seekTo(int position) {
        boolean wasPlaying = playing;
        pause();
        basePosition = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        if (wasPlaying) {
            start();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        basePosition = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stoppedListener != null) {
                    stoppedListener.onStopped();
                }
            }
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        preparedListener = null;
        firstFrameListener = null;
        stoppedListener = null;
        errorListener = null;
        completionListener = null;
        seekCompleteListener = null;
        bufferingListener = null;
        qualityListener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        long position = basePosition + (playing ? SystemClock.uptimeMillis() - startedAt : 0);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    public int getBufferingPosition() {
        return (int) duration;
    }

    private static long durationOf(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.contains("://") && !url.startsWith("file://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url.startsWith("file://") ? url.substring(7) : url);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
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
