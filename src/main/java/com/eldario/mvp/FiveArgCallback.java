package com.eldario.mvp;

/**
 * This interface declares five methods. Both batch methods take five ints, which bind by position,
 * not by name.
 */
public interface FiveArgCallback {
    void onFiveIndex(int cid);
    void onFivePair(int cid, int provider);
    void onFiveBatch(int cid, int provider, int third, int fourth, int fifth);
    void onFiveCleared(int resource);
    void onFiveBatchCleared(int maxFrameRate, int cid, int resource, int provider, int fifth);
}
