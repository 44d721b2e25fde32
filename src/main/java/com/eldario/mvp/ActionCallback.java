/*
 * Declares sixteen void methods, so no call hands a result back to its caller. Every parameter is
 * an int except the trailing String of addShare and addComment. Fourteen of these signatures match
 * BigActionCallback's, so a class implementing both interfaces defines each shared one only once.
 */
package com.eldario.mvp;

public interface ActionCallback {
    void loadAds();
    void cancelCollectContent(int contentId);
    void loadVideoDetail(int contentId, int contentTypeCode);
    void addShare(int writerPid, int contentId, String shareUrl);
    void loadComments(int contentId, int page, int rows);
    void addComment(int contentId, int contentPid, int newsPid, String comment);
    void followWriter(int writerPid);
    void loadRelatedVideos(int contentId, int rows);
    void addReadHistory(int writerPid, int contentId, int classificationId);
    void cancelFollowWriter(int writerId);
    void collectContent(int writerPid, int contentId);
    void loadContentStatus(int contentId);
    void deleteComment(int newsId, int position);
    void cancelThumbContent(int contentId);
    void completeTask(int taskId);
    void thumbContent(int contentId);
}
