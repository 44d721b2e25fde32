// Stand-in for the AliVC live pusher SDK's AlivcLivePusher (library not served here): captures and sends nothing;
// it keeps the preview/push states (starting, pausing or resuming out of order throws IllegalStateException;
// stopping twice does nothing) and reports each change to the info listener on the main thread: preview started +
// first frame previewed, push started + first frame pushed, paused, resumed, stopped.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class AlivcLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AlivcLivePushInfoListener infoListener;
    /**
     * The error and network listeners are only stored and never called in this stub, whereas the
     * SDK reports failures and connection changes through them.
     */
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushNetworkListener networkListener;
    private AlivcLivePushError lastError = new AlivcLivePushError(0, "");
    private boolean initialized;
    private boolean previewing;
    private boolean pushing;
    private boolean paused;
    private boolean flash;

    /**
     * Context and config are ignored here, so the resolution and orientation have no effect,
     * unlike the SDK, which sets capture up from the config.
     */
    public void init(Context context, AlivcLivePushConfig config) {
        initialized = true;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        errorListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    public void setLogLevel(AlivcLivePushLogLevel level) {
    }

    public AlivcLivePushError getLastError() {
        return lastError;
    }

    public void startPreviewAysnc(SurfaceView view) {
        check(initialized && !previewing, "startPreview");
        previewing = true;
        report(new Event() {
            public void on(AlivcLivePushInfoListener l) {
                l.onPreviewStarted(AlivcLivePusher.this);
                l.onFirstFramePreviewed(AlivcLivePusher.this);
            }
        });
    }

    public void stopPreview() {
        if (!previewing) {
            return;
        }
        previewing = false;
        report(new Event() {
            public void on(AlivcLivePushInfoListener l) {
                l.onPreviewStoped(AlivcLivePusher.this);
            }
        });
    }

    /**
     * The url is ignored here; the SDK connects to it and streams to it.
     */
    public void startPushAysnc(String url) {
        check(previewing && !pushing, "startPush");
        pushing = true;
        paused = false;
        report(new Event() {
            public void on(AlivcLivePushInfoListener l) {
                l.onPushStarted(AlivcLivePusher.this);
                l.onFirstAVFramePushed(AlivcLivePusher.this);
            }
        });
    }

    public void pause() {
        check(pushing && !paused, "pause");
        paused = true;
        report(new Event() {
            public void on(AlivcLivePushInfoListener l) {
                l.onPushPauesed(AlivcLivePusher.this);
            }
        });
    }

    public void resumeAsync() {
        check(pushing && paused, "resume");
        paused = false;
        report(new Event() {
            public void on(AlivcLivePushInfoListener l) {
                l.onPushResumed(AlivcLivePusher.this);
            }
        });
    }

    public void stopPush() {
        if (!pushing) {
            return;
        }
        pushing = false;
        paused = false;
        report(new Event() {
            public void on(AlivcLivePushInfoListener l) {
                l.onPushStoped(AlivcLivePusher.this);
            }
        });
    }

    public boolean isPushing() {
        return pushing && !paused;
    }

    /**
     * Flash, camera switching and the log level change nothing in this stub, whereas the SDK
     * drives the torch, swaps between front and back cameras and filters its logs.
     */
    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public void switchCamera() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        initialized = previewing = pushing = paused = false;
        infoListener = null;
        errorListener = null;
        networkListener = null;
    }

    private void check(boolean allowed, String call) {
        if (!allowed) {
            lastError = new AlivcLivePushError(-1, call + " not allowed in the current state");
            throw new IllegalStateException(lastError.getMsg());
        }
    }

    private interface Event {
        void on(AlivcLivePushInfoListener l);
    }

    private void report(final Event event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (infoListener != null) {
                    event.on(infoListener);
                }
            }
        });
    }
}
