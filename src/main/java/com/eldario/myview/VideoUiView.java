package com.eldario.myview;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * Surface of the playback (replay) player. It reports taps, and in full screen turns swipes into
 * seek (horizontal), brightness (vertical, left half) and volume (vertical, right half; the view
 * sets the music stream volume itself) events.
 */
public class VideoUiView extends SurfaceView {
    private static final int MODE_NONE = 0;
    private static final int MODE_SEEK = 1;
    private static final int MODE_BRIGHTNESS = 2;
    private static final int MODE_VOLUME = 3;
    private static final int MODE_IGNORE = 4;

    private AudioManager audioManager;
    private int maxStreamMusic;
    private GestureDetector gestureDetector;
    private boolean fullScreen;
    private boolean playing;
    private int mode = MODE_NONE;
    private float volumeTravel;
    private CustomClickListener customClickListener;
    private BrightnessListener brightnessListener;
    private PlayerProgressListener progressListener;
    private VolumeChangeListener volumeChangeListener;

    public VideoUiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxStreamMusic = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (customClickListener != null) {
                    customClickListener.onViewTapped();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!fullScreen || e1 == null) {
                    return false;
                }
                if (progressListener != null) {
                    progressListener.onGestureScroll(distanceX, distanceY);
                }
                if (mode == MODE_NONE) {
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        mode = playing ? MODE_SEEK : MODE_IGNORE;
                    } else {
                        mode = e1.getX() < getWidth() / 2f ? MODE_BRIGHTNESS : MODE_VOLUME;
                    }
                }
                if (mode == MODE_SEEK && progressListener != null) {
                    progressListener.onSeekDrag(distanceX, distanceY);
                } else if (mode == MODE_BRIGHTNESS && brightnessListener != null) {
                    if (distanceY > 0) {
                        brightnessListener.increaseBrightness(distanceY, distanceX);
                    } else if (distanceY < 0) {
                        brightnessListener.decreaseBrightness(-distanceY, distanceX);
                    }
                } else if (mode == MODE_VOLUME) {
                    changeVolume(distanceY);
                }
                return true;
            }
        });
    }

    public int getmMaxStreamMusic() {
        return maxStreamMusic;
    }

    /** Swipe gestures work only in full screen; taps always do. */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /** Seeking by swipe is possible only while playing. */
    public void onPlayStart() {
        playing = true;
    }

    public void onPlayPause() {
        playing = false;
    }

    public void setCustomClickListener(CustomClickListener listener) {
        this.customClickListener = listener;
    }

    public void setAbrightMgListener(BrightnessListener listener) {
        this.brightnessListener = listener;
    }

    public void setmControlPlayerProgressListener(PlayerProgressListener listener) {
        this.progressListener = listener;
    }

    public void setmVolumeChangerListener(VolumeChangeListener listener) {
        this.volumeChangeListener = listener;
    }

    /** One volume step per 1/(2*max) of the view height travelled; upward raises it. */
    private void changeVolume(float distanceY) {
        float stepPx = Math.max(getHeight() / (2f * Math.max(maxStreamMusic, 1)), 1f);
        volumeTravel += distanceY;
        int steps = (int) (volumeTravel / stepPx);
        if (steps == 0) {
            return;
        }
        volumeTravel -= steps * stepPx;
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + steps;
        volume = Math.max(0, Math.min(maxStreamMusic, volume));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        if (volumeChangeListener != null) {
            volumeChangeListener.onVolumeChanged(volume);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mode == MODE_SEEK && progressListener != null) {
                progressListener.onSeekEnd();
            } else if (mode == MODE_BRIGHTNESS && brightnessListener != null) {
                brightnessListener.onBrightnessEnd();
            } else if (mode == MODE_VOLUME && volumeChangeListener != null) {
                volumeChangeListener.onVolumeEnd();
            }
            mode = MODE_NONE;
            volumeTravel = 0;
        }
        return true;
    }

    public interface CustomClickListener {
        void onViewTapped();
    }

    public interface BrightnessListener {
        /** amount: upward finger travel of this step in px. */
        void increaseBrightness(float amount, float distanceX);

        /** amount: downward finger travel of this step in px. */
        void decreaseBrightness(float amount, float distanceX);

        void onBrightnessEnd();
    }

    public interface PlayerProgressListener {
        /** Every swipe step in full screen, whatever it controls. */
        void onGestureScroll(float distanceX, float distanceY);

        /** A horizontal swipe step; positive distanceX is leftward (backward). */
        void onSeekDrag(float distanceX, float distanceY);

        void onSeekEnd();
    }

    public interface VolumeChangeListener {
        /** The music stream volume was set to currentVolume (0..getmMaxStreamMusic()). */
        void onVolumeChanged(int currentVolume);

        void onVolumeEnd();
    }
}
