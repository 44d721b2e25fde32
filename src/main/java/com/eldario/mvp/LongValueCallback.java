package com.eldario.mvp;

/**
 * onIndexCleared(int) matches IndexActionCallback's, so a class implementing both supplies one
 * shared method.
 */
public interface LongValueCallback {
    void onLongValue(int code);
    void onLongPair(int port, long timeStamp);
    void onLongSingle(long timeStamp);
    void onIndexCleared(int reference);
    void onLongCleared(long timeStamp);
    void onIndexMarked(int code);
}
