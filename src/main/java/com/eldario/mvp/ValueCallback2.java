package com.eldario.mvp;

/**
 * The comment requests CommentThumbPresenterImpl takes from its view.
 */
public interface ValueCallback2 {
    void loadComment(int contentId);
    void cancelThumbComment(int commentId, int label);
    void thumbComment(int loveId, int userId, int label);
    void loadReplies(int pageNumber, int pageSize, int contentId, int userId);
    void addReply(int currentPage, int pageSize, int index, String loveId);
    void deleteReply(int loveId, int label);
}
