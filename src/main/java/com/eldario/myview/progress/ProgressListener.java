package com.eldario.myview.progress;

/**
 * Progress of reading a response body wrapped by {@link ProgressHelper}. Start and finish are
 * optional; changes must be handled.
 */
public abstract class ProgressListener {

    /** First bytes arrived; totalBytesRead counts them. */
    public void onProgressStart(long totalBytesRead) {
    }

    /**
     * After every read: percent is 0..1 of contentLength (0 while the length is unknown), speed
     * is bytes per second since the start.
     */
    public abstract void onProgressChanged(long totalBytesRead, long contentLength, float percent, float speed);

    /** The body was read to its end. */
    public void onProgressFinish() {
    }
}
