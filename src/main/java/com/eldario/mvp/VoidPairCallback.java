package com.eldario.mvp;

/**
 * loadTopDirects carries no data and loadDirectList carries two ints. Both are abstract.
 */
public interface VoidPairCallback {
    void loadTopDirects();
    void loadDirectList(int page, int rows);
}
