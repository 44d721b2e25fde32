package com.eldario.view;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.response.CheckResponse;

import java.util.ArrayList;

/** 评论查看。
 */
public interface CommentView {

    /** 显示载入错误消息。
     * @param msg
     */
    void showLoadError(String msg);

    /** 显示提交错误消息。
     * @param msg
     */
    void showSubmitError(String msg);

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

    /**  更新评论。
     * @param comment
     */
    void updateComment(ContentCommentVo comment);

    /**  显示删除错误消息
     * @param msg
     */
    void showDeleteError(String msg);

    /**  显示取消点赞结果。
     * @param checkResponse
     * @param position
     */
    void showUnlikeResultAt(CheckResponse checkResponse, int position);

    /**  显示回复结果。
     * @param checkResponse
     * @param position
     */
    void showReplyResultAt(CheckResponse checkResponse, int position);

    /**  显示空消息。
     * @param msg
     */
    void showEmptyMessage(String msg);

    /**  显示点赞结果。
     * @param position
     * @param position1
     */
    void showLikeResultAt(CheckResponse position, int position1);
}
