package com.eldario.view;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.response.CheckResponse;

import java.util.ArrayList;

/** 评论查看。
 */
public interface CommentView {

    /** 显示发表回复错误消息。
     * @param msg
     */
    void showAddReplyError(String msg);

    /** 显示删除回复错误消息。
     * @param msg
     */
    void showDeleteReplyError(String msg);

    /** 显示评论。
     * @param comment
      */
    void showComment(ContentCommentVo comment);

    /**  显示评论集合。
     * @param contentCommentVos
     */
    void showComments(ArrayList<ContentCommentVo> contentCommentVos);

    /**  显示错误消息。
     * @param msg
     */
    void showError(String msg);

    /**  显示警告消息。
     * @param msg
     */
    void showWarning(String msg);

    /**  显示发表回复结果。
     * @param comment
     */
    void showAddReplyResult(ContentCommentVo comment);

    /**  显示评论详情错误消息
     * @param msg
     */
    void showCommentDetailError(String msg);

    /**  显示取消点赞结果。
     * @param checkResponse
     * @param position
     */
    void showUnlikeResultAt(CheckResponse checkResponse, int position);

    /**  显示删除回复结果。
     * @param checkResponse
     * @param position
     */
    void showDeleteReplyResultAt(CheckResponse checkResponse, int position);

    /**  显示回复集合错误消息。
     * @param msg
     */
    void showRepliesError(String msg);

    /**  显示点赞结果。
     * @param checkResponse
     * @param position
     */
    void showLikeResultAt(CheckResponse checkResponse, int position);
}
