package com.eldario.mvp;

/**
 * This interface declares sixteen abstract methods with no defaults. Every implementer must define
 * each one, even as an empty body.
 */
public interface ActionCallback {
    void loadAds();
    void cancelCollectContent(int newsId);
    void loadVideoDetail(int contentId, int userId);
    void addShare(int newsId, int types, String source);
    void loadComments(int id, int newsType, int limit);
    void addComment(int newsId, int id, int userId, String comment);
    void followWriter(int schemaId);
    void loadRelatedVideos(int id, int limit);
    void addReadHistory(int schemeid, int userId, int progress);
    void cancelFollowWriter(int writerId);
    void collectContent(int id, int type);
    void loadContentStatus(int clickId);
    void deleteComment(int type, int position);
    void cancelThumbContent(int newsId);
    void completeTask(int taskId);
    void thumbContent(int id);
}
