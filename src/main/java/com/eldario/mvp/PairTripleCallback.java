package com.eldario.mvp;

/**
 * Both methods are abstract. onTripleValues passes one int more than onPairValues.
 */
public interface PairTripleCallback {
    void onPairValues(int reference, int newPosition);
    void onTripleValues(int reference, int first, int second);
}
