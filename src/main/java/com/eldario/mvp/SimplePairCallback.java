package com.eldario.mvp;

/**
 * onPairPrepare carries no data and onPairSet carries two ints. Both are abstract.
 */
public interface SimplePairCallback {

    void onPairPrepare();

    void onPairSet(int targetIndex, int secondIndex);

}
