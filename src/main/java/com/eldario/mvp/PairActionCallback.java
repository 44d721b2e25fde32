/*
 * Declares two void methods; loadContentsByPid appends a third int to loadContents' two.
 */
package com.eldario.mvp;

public interface PairActionCallback {
    void loadContents(int page, int rows);
    void loadContentsByPid(int page, int rows, int pid);
}
