package com.eldario.mvp;

/**
 * Both methods must be implemented. onOpPair adds a second int to onOpIndex's argument.
 */
public interface OpCallback {
    void onOpIndex(int index);
    void onOpPair(int index, int second);
}
