package com.eldario.mvp;

import com.eldario.bean.vo.CommentDynamicVo;

/**
 * This interface declares twelve abstract methods, and every implementer must provide them all,
 * even as empty bodies.
 */
public interface CommentDynamicListCallback {
    /**
     * The method names differ from CommentDynamicCallback's, so one class can implement both
     * without clashes.
     */
    void showCommentDetail(CommentDynamicVo dyn);
    void onCommentLiked(int cid);
    void onCommentReplied(int reference, int newPosition);
    void onCommentSent(int cid, int provider, int reference);
    void onCommentDeleted(int cid, int capacity, int iterator, int source);
    void onCommentUpdated(int target, int currentIndex, int maxFrameRate, int source, int cid);
    void onCommentHidden(int source);
    void onReplyAdded(int relative, int source, int iterator);
    void onReplyRemoved(int state, int source, int maxFrameRate, int cid);
    void onCommentReported(int source);
    void onCommentPinned(int source);
    void onCommentUnpinned(int source);
}
