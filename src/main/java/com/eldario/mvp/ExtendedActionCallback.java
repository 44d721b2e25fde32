package com.eldario.mvp;

/**
 * This interface declares eleven abstract methods with no defaults. Every implementer must define
 * each one, even as an empty body.
 */
public interface ExtendedActionCallback {
    void release();
    void cancelCollectContent(int id);
    void loadImageDetail(int contentId, int userId);
    void addShare(int contentId, int contentType, String channel);
    void addReadHistory(int contentId, int contentType, int userId);
    void addComment(int contentId, int parentId, int authorId, String content);
    void followWriter(int authorId);
    void collectContent(int id, int authorId);
    void cancelFollowWriter(int authorId);
    void loadContentStatus(int contentId);
    void completeTask(int commentId);
}
