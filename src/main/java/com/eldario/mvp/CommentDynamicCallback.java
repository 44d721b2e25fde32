package com.eldario.mvp;

import com.eldario.bean.vo.CommentDynamicVo;

/**
 * This interface declares six abstract methods. Only showCommentDynamic passes the object; the
 * rest pass plain ints.
 */
public interface CommentDynamicCallback {
    void showCommentDynamic(CommentDynamicVo dyn);
    void onCommentCount(int count);
    void onCommentsAdded(int cid, int source, int extra);
    void onCommentRangeChanged(int reference, int newPosition, int payload, int target);
    void onCommentPageLoaded(int payload, int cid, int target, int source, int extra);
    void onCommentRemoved(int sourceIndex, int reference, int provider, int iterator);
}
