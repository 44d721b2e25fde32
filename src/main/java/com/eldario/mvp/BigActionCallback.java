/*
 * Declares seventeen void methods, and every parameter is an int except the trailing String of
 * addShare and addComment. It shares fourteen signatures with ActionCallback and adds
 * loadContentDetail, loadRelatedContents and completeReadTask, so a class implementing both writes
 * the shared methods once.
 */
package com.eldario.mvp;

public interface BigActionCallback {
    void loadAds();
    void cancelCollectContent(int contentId);
    void loadContentDetail(int contentId, int contentTypeCode);
    void addShare(int writerPid, int contentId, String shareUrl);
    void loadComments(int contentId, int page, int pageSize);
    void addComment(int contentId, int contentPid, int newsPid, String content);
    void loadContentStatus(int contentId);
    void addReadHistory(int writerPid, int contentId, int classificationId);
    void loadRelatedContents(int classificationId, int contentId);
    void followWriter(int writerPid);
    void collectContent(int writerPid, int contentId);
    void cancelFollowWriter(int writerPid);
    void deleteComment(int newsId, int position);
    void thumbContent(int contentId);
    void cancelThumbContent(int contentId);
    void completeTask(int taskId);
    void completeReadTask(int contentId);
}
