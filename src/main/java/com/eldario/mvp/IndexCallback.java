package com.eldario.mvp;

import java.util.ArrayList;

/**
 * This interface declares ten abstract methods with no defaults. Adding one forces every
 * implementer to change.
 */
public interface IndexCallback {
    /**
     * This takes no arguments, like StartCallback.loadWallet, but has its own name, so a class
     * implementing both defines each.
     */
    void deleteAllReadHistories();
    void shareWeDynamic(int contentId);
    void loadReadHistories(int pageIndex, int pageSize);
    void thumbWeDynamic(int contentId, int commentId, int publishUser, int flag, int position);
    /**
     * The elements are boxed Integers, and the list may hold nulls.
     */
    void deleteReadHistories(ArrayList<Integer> historyIds);
    void loadTodayReadCount();
    void shareWeVideo(int contentId);
    void followWriter(int writerId, int position);
    void thumbWeVideo(int contentId, int commentId, int publishUser, int flag, int position);
    void cancelFollowWriter(int writerId, int position);
}
