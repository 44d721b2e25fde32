package com.eldario.mvp;

/**
 * Both methods take three ints, and the arguments bind by position, not by name.
 */
public interface TripleActionCallback {
    void onTripleStart(int code, int cid, int source);

    void onTripleEnd(int index, int cid, int source);
}
