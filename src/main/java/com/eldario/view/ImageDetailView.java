package com.eldario.view;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.bean.vo.ContentStatusVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ImageDetailResponse;

/** 图片详情查看。
 */
public interface ImageDetailView {

    /** 显示发表评论错误消息。
     *
     * @param msg
     */
    void showAddCommentError(String msg);

    /** 显示取消关注错误消息。
     *
     * @param msg
     */
    void showCancelFollowError(String msg);

    /** 显示取消收藏结果。
     *
     * @param checkResponse
     */
    void showCancelCollectResult(CheckResponse checkResponse);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示关注结果。
     *
     * @param checkResponse
     */
    void showFollowResult(CheckResponse checkResponse);

    /** 显示收藏结果。
     *
     * @param checkResponse
     */
    void showCollectResult(CheckResponse checkResponse);

    /** 显示图片详情。
     *
     * @param imageDetailResponse
     */
    void showImageDetail(ImageDetailResponse imageDetailResponse);

    /** 显示图片详情错误消息。
     * @param msg
     * @param status
     */
    void showImageDetailError(String msg, int status);

    /** 显示发表评论结果。
     * @param contentCommentVoBaseDataResponse
     */
    void showAddCommentResult(BaseDataResponse<ContentCommentVo> contentCommentVoBaseDataResponse);

    /** 显示内容状态。
     * @param status
     */
    void showContentStatus(ContentStatusVo status);

    /** 显示警告消息。
     * @param msg
     */
    void showWarning(String msg);

    /**
     * Shows the error message of a failed content status request.
     */
    void showContentStatusError(String msg);

    /**
     * Shows the error message of a failed follow request.
     */
    void showFollowError(String msg);

    /**
     * Shows the result of an unfollow request.
     */
    void showCancelFollowResult(CheckResponse checkResponse);

    /**
     * Shows that a task was completed; the task type arrives in taskType.
     */
    void showTaskCompleted(int taskType);
}
