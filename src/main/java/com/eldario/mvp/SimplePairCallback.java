package com.eldario.mvp;

/**
 * clearDataReadNotify carries no data and loadFans carries two ints. Both are abstract.
 */
public interface SimplePairCallback {

    void clearDataReadNotify();

    void loadFans(int pgindex, int pgsize);

}
