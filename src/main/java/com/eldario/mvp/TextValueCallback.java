package com.eldario.mvp;

/**
 * This interface declares three methods with no defaults. Only addComment adds a String.
 */
public interface TextValueCallback {
    void deleteComment(int newsId, int index);
    void loadComments(int contentId, int pageNumber, int pageSize);
    void addComment(int contentId, int contentPid, int newsPid, String content);
}
