package com.eldario.mvp;

/**
 * This interface declares five abstract methods. Failure is reported through onLoadFailed, not by
 * throwing.
 */
public interface LoadCallback {
    void onLoadStart();
    void onLoadPage(int reference);
    void onLoadRange(int reference, int newPosition);
    void onLoadSuccess(int reference);
    void onLoadFailed(int target);
}
