package com.eldario.mvp;

/**
 * This interface declares seventeen abstract methods with no defaults. Every implementer must
 * define each one, even as an empty body.
 */
public interface BigActionCallback {
    void loadAds();
    void cancelCollectContent(int id);
    void loadContentDetail(int id, int type);
    void addShare(int id, int type, String channelName);
    void loadComments(int articleId, int page, int pageSize);
    void addComment(int channelType, int articleId, int authorLev, String content);
    void loadContentStatus(int id);
    void addReadHistory(int id, int type, int channelId);
    void loadRelatedContents(int id, int page);
    void followWriter(int id);
    void collectContent(int id, int channelType);
    void cancelFollowWriter(int id);
    void deleteComment(int id, int position);
    void thumbContent(int id);
    void cancelThumbContent(int id);
    void completeTask(int id);
    void completeReadTask(int id);
}
