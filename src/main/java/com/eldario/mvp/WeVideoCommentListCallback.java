package com.eldario.mvp;

import com.eldario.bean.vo.WeVideoCommentVo;

/**
 * This interface declares six methods. Only addReply carries a WeVideoCommentVo; the others
 * pass ints.
 */
public interface WeVideoCommentListCallback {
    void addReply(WeVideoCommentVo info);

    void loadComment(int commentId);

    void deleteReply(int mvId, int commentId, int position);

    void thumbComment(int mvId, int commentId, int publishUser, int flag);

    void thumbReply(int mvId, int commentId, int publishUser, int position, int flag);

    void loadReplies(int mvId, int commentId, int page, int size);
}
