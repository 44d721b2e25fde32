package com.eldario.myview;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * Surface of the live player. It reports taps, and in full screen turns vertical swipes into
 * brightness (left half) and volume (right half; the view sets the music stream volume itself)
 * events. A live stream cannot seek, so horizontal swipes only report their end.
 */
public class ZhiBoUiView extends SurfaceView {
    private static final int MODE_NONE = 0;
    private static final int MODE_HORIZONTAL = 1;
    private static final int MODE_BRIGHTNESS = 2;
    private static final int MODE_VOLUME = 3;

    private AudioManager audioManager;
    private int maxStreamMusic;
    private GestureDetector gestureDetector;
    private boolean fullScreen;
    private int mode = MODE_NONE;
    private float volumeTravel;
    private float lastDistanceX, lastDistanceY;
    private OnCustomClickListener customClickListener;
    private OnBrightnessListener brightnessListener;
    private OnProgressControlListener progressListener;
    private OnVolumeChangeListener volumeChangeListener;

    public ZhiBoUiView(Context context, AttributeSet attrs) {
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
                    customClickListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!fullScreen || e1 == null) {
                    return false;
                }
                lastDistanceX = distanceX;
                lastDistanceY = distanceY;
                if (mode == MODE_NONE) {
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        mode = MODE_HORIZONTAL;
                    } else if (e1.getX() < getWidth() / 2f) {
                        mode = MODE_BRIGHTNESS;
                    } else {
                        mode = MODE_VOLUME;
                        if (volumeChangeListener != null) {
                            volumeChangeListener.onVolumeSwipeStart(distanceX, distanceY);
                        }
                    }
                }
                if (mode == MODE_BRIGHTNESS && brightnessListener != null) {
                    if (distanceY > 0) {
                        brightnessListener.onBrightnessIncrease(distanceY, distanceX);
                    } else if (distanceY < 0) {
                        brightnessListener.onBrightnessDecrease(-distanceY, distanceX);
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

    public void setCustomClickListener(OnCustomClickListener listener) {
        this.customClickListener = listener;
    }

    public void setAbrightMgListener(OnBrightnessListener listener) {
        this.brightnessListener = listener;
    }

    public void setmControlPlayerProgressListener(OnProgressControlListener listener) {
        this.progressListener = listener;
    }

    public void setmVolumeChangerListener(OnVolumeChangeListener listener) {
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
            if (mode == MODE_HORIZONTAL && progressListener != null) {
                progressListener.onGestureDone();
            } else if (mode == MODE_BRIGHTNESS && brightnessListener != null) {
                brightnessListener.onBrightnessGestureEnd();
            } else if (mode == MODE_VOLUME && volumeChangeListener != null) {
                volumeChangeListener.onVolumeSwipeEnd(lastDistanceX, lastDistanceY);
                volumeChangeListener.hideVolumeOverlay();
            }
            if (progressListener != null) {
                progressListener.onGestureEnd();
            }
            mode = MODE_NONE;
            volumeTravel = 0;
        }
        return true;
    }

    public interface OnCustomClickListener {
        void onSingleTap();
    }

    public interface OnBrightnessListener {
        /** amount: upward finger travel of this step in px. */
        void onBrightnessIncrease(float amount, float distanceX);

        /** amount: downward finger travel of this step in px. */
        void onBrightnessDecrease(float amount, float distanceX);

        void onBrightnessGestureEnd();
    }

    public interface OnVolumeChangeListener {
        /** First step of a volume swipe. */
        void onVolumeSwipeStart(float distanceX, float distanceY);

        /** The music stream volume was set to progress (0..getmMaxStreamMusic()). */
        void onVolumeChanged(int progress);

        /** Last step of a volume swipe, when the finger lifts. */
        void onVolumeSwipeEnd(float distanceX, float distanceY);

        /** Follows onVolumeSwipeEnd: the volume overlay can go. */
        void hideVolumeOverlay();
    }

    public interface OnProgressControlListener {
        /** A horizontal swipe ended (live streams do not seek). */
        void onGestureDone();

        /** Any touch on the view ended. */
        void onGestureEnd();
    }
}
