package com.eldario.mvp;

/**
 * Both methods are abstract. loadContents passes one int more than loadReadHistory.
 */
public interface PairTripleCallback {
    void loadReadHistory(int position, int contentId);
    void loadContents(int pidChannel, int page, int pageSize);
}
