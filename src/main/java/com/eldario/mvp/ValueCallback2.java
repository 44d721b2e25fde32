/*
 * The requests a comment screen can make. Ids name the news item, comment or parent being acted
 * on, and position is the row in the caller's list; loadReplies pages by page and rows.
 */
package com.eldario.mvp;

/**
 * The comment requests CommentThumbPresenterImpl takes from its view.
 */
public interface ValueCallback2 {
    void loadComment(int newsId);
    void cancelThumbComment(int commentId, int position);
    void thumbComment(int newsId, int newsPid, int position);
    void loadReplies(int contentId, int newsId, int page, int rows);
    void addReply(int newsId, int contentId, int newsPid, String replyContent);
    void deleteReply(int newsId, int position);
}
