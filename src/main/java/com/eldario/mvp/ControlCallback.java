/*
 * Declares ten void methods whose parameters are all ints. collectVideo and thumbVideo share one
 * three-int order, so a swapped argument still compiles.
 */
package com.eldario.mvp;

public interface ControlCallback {
    void loadVideoDetail(int id);

    void deleteVideo(int id, int commentId);

    void collectVideo(int id, int publishUser, int flag);

    void reportShare(int id);

    void thumbVideo(int id, int publishUser, int flag);

    void addPlayCount(int id);

    void loadComments(int id, int page, int size);

    void followWriter(int pid);

    void cancelFollowWriter(int pid);

    void completeTask(int taskId);
}
