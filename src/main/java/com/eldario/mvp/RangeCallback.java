package com.eldario.mvp;

/**
 * Both methods must be implemented. onRangeExtended adds a third int.
 */
public interface RangeCallback {
    void onRangeSet(int payload, int end);
    void onRangeExtended(int start, int end, int step);
}
