/*
 * Declares a single void method that takes two ints.
 */
package com.eldario.mvp;

public interface PairIndexCallback {
    void loadYuGaoList(int page, int rows);
}
