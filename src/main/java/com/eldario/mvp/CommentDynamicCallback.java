package com.eldario.mvp;

import com.eldario.bean.vo.CommentDynamicVo;

/**
 * This interface declares six abstract methods. Only addReply passes the object; the rest pass
 * plain ints.
 */
public interface CommentDynamicCallback {
    void addReply(CommentDynamicVo commentDynamicVo);
    void loadCommentDetail(int commentId);
    void deleteReply(int position, int dynamicId, int replyId);
    void thumbTopComment(int dynamicId, int commentId, int publishUser, int thumbType);
    void thumbReply(int position, int dynamicId, int commentId, int publishUser, int thumbType);
    void loadReplies(int dynamicId, int commentId, int page, int rows);
}
