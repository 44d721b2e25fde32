package com.eldario.mvp;

/**
 * onPairStart2 carries no data and onPairSet carries two ints. Both are abstract.
 */
public interface SimplePairCallback {

    void onPairStart2();

    void onPairSet(int targetIndex, int secondIndex);

}
