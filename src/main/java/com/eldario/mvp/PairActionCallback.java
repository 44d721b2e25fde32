package com.eldario.mvp;

/**
 * Both methods are abstract, so implementers must define both.
 */
public interface PairActionCallback {
    void onPairStart(int first, int second);
    void onPairUpdate(int first, int second, int third);
}
