package com.eldario.mvp;

/**
 * Both methods are abstract. loadContents passes one int more than loadReadHistory.
 */
public interface PairTripleCallback {
    void loadReadHistory(int reference, int newPosition);
    void loadContents(int reference, int first, int second);
}
