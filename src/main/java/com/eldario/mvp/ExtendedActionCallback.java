/*
 * Declares eleven void methods, nine of them with signatures also found in ActionCallback, so a
 * class implementing both defines those once. release takes no arguments, and loadImageDetail
 * takes two ints.
 */
package com.eldario.mvp;

public interface ExtendedActionCallback {
    void release();
    void cancelCollectContent(int contentId);
    void loadImageDetail(int contentId, int contentTypeCode);
    void addShare(int writerPid, int contentId, String shareUrl);
    void addReadHistory(int writerPid, int contentId, int classificationId);
    void addComment(int contentId, int contentPid, int newsPid, String content);
    void followWriter(int authorId);
    void collectContent(int writerPid, int contentId);
    void cancelFollowWriter(int authorId);
    void loadContentStatus(int contentId);
    void completeTask(int taskId);
}
