package com.eldario.mvp;

/**
 * This interface declares three abstract methods. Only onStringSelected passes text together with
 * an index.
 */
public interface StringIntCallback {
    void onStringSelected(String msg, int index);

    void onIntSelected(int msg);

    void onIntRange(int itemId, int count);
}
