package com.eldario.mvp;

/**
 * onVoidStart carries no data and onVoidPair carries two ints. Both are abstract.
 */
public interface VoidPairCallback {
    void onVoidStart();
    void onVoidPair(int targetIndex, int secondIndex);
}
