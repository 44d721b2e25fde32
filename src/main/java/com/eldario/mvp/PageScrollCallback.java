package com.eldario.mvp;

/**
 * Both methods take two ints, and arguments bind by position, not by name.
 */
public interface PageScrollCallback {
    void onPageChanged(int targetIndex, int newPosition);
    void onScrolled(int sourceIndex, int targetIndex);
}
