package com.eldario.mvp;

import com.eldario.bean.vo.WeVideoCommentVo;

/**
 * This interface declares five methods. Only addComment carries the comment object; the
 * others pass ints.
 */
public interface WeVideoCommentCallback {
    void addComment(WeVideoCommentVo weVideoCommentVo);

    void completeTask(int taskId);

    void deleteComment(int mvId, int commentId, int position);

    void thumbComment(int mvId, int commentId, int publishUser, int position, int flag);

    void loadComments(int videoId, int page, int pageSize);
}
