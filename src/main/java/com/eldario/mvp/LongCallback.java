package com.eldario.mvp;

/**
 * onLongCleared(long) matches LongValueCallback's, so a class implementing both defines it once.
 */
public interface LongCallback {
    void onLongUpdated(int targetIndex, long valueFrom);
    void onLongSet(long valueFrom);
    void onLongAdded(long valueFrom);
    void onLongRemoved(long valueFrom);
    void onLongCleared(long valueFrom);
}
