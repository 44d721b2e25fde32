package com.eldario.mvp;

/**
 * reportShare(int, long) matches LongValueCallback's, so a class implementing both defines it once.
 */
public interface LongCallback {
    void reportShare(int pid, long id);
    void openPusher(long id);
    void closePusher(long id);
    void continuePusher(long id);
    void breakMineBroadcast(long id);
}
