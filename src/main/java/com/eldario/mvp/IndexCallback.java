package com.eldario.mvp;

import java.util.ArrayList;

/**
 * This interface declares ten abstract methods with no defaults. Adding one forces every
 * implementer to change.
 */
public interface IndexCallback {
    /**
     * This has the same signature as StartCallback.onStart, so a class implementing both defines
     * it once.
     */
    void onStart();
    void onIndexSelected(int index);
    void onRangeChanged(int start, int end);
    void onRectChanged(int left, int top, int right, int bottom, int tag);
    /**
     * The elements are boxed Integers, and the list may hold nulls.
     */
    void onIndexesChanged(ArrayList<Integer> updates);
    void onStop();
    void onIndexRemoved(int index);
    void onItemMoved(int reference, int newPosition);
    void onBoundsChanged(int offset, int lowerBound, int upperBound, int distance, int extra);
    void onSwapped(int index, int offset);
}
