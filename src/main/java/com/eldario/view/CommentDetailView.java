package com.eldario.view;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentDetailCommentResponse;

/** 评论详情查看。
 */
public interface CommentDetailView {

    /** 显示删除错误消息。
     * @param msg
     */
    void showDeleteError(String msg);

    /** 显示错误消息。
     * @param msg
     */
    void showError(String msg);

    /** 显示检测结果。
     * @param checkResponse
     * @param position
     */
    void showCheckResultAt(CheckResponse checkResponse, int position);

    /**  显示详情评论。
     * @param contentDetailCommentResponse
     */
    void showDetailComment(ContentDetailCommentResponse contentDetailCommentResponse);

    /**  显示警告消息。
     * @param msg
     */
    void showWarning(String msg);

    /**  显示评论页面信息。
     * @param contentCommentVoBaseDataResponse
     */
    void showCommentPage(BaseDataResponse<ContentCommentVo> contentCommentVoBaseDataResponse);
}
