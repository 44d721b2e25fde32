package com.eldario.view;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentDetailCommentResponse;

/** 评论详情查看。
 */
public interface CommentDetailView {

    /** 显示发表评论错误消息。
     * @param msg
     */
    void showAddCommentError(String msg);

    /** 显示错误消息。
     * @param msg
     */
    void showError(String msg);

    /** 显示删除评论结果。
     * @param checkResponse
     * @param position
     */
    void showDeleteCommentResultAt(CheckResponse checkResponse, int position);

    /**  显示详情评论。
     * @param contentDetailCommentResponse
     */
    void showDetailComment(ContentDetailCommentResponse contentDetailCommentResponse);

    /**  显示警告消息。
     * @param msg
     */
    void showWarning(String msg);

    /**  显示发表评论结果。
     * @param contentCommentVoBaseDataResponse
     */
    void showAddCommentResult(BaseDataResponse<ContentCommentVo> contentCommentVoBaseDataResponse);
}
