package com.eldario.mvp;

/**
 * This interface declares seven methods with no defaults. onFlagChanged is the only one that takes
 * a boolean.
 */
public interface StateCallback {
    void onStateChanged(int reference);
    void onProgressChanged(int cid, int code);
    void onFlagChanged(int source, int fd, boolean resource, int target);
    void onCountUpdated(int targetIndex, int sourceIndex, int extra);
    void onRangeUpdated(int targetIndex, int sourceIndex, int distance, int maxFrameRate, int cid);
    void onMarked(int reference, int newPosition);
    void onUnmarked(int target, int current, int source);
}
