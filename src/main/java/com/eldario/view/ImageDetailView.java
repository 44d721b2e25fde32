package com.eldario.view;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.bean.vo.ContentStatusVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ImageDetailResponse;

/** 图片详情查看。
 */
public interface ImageDetailView {

    /** 显示评论错误消息。
     *
     * @param msg
     */
    void showCommentError(String msg);

    /** 显示分享错误消息。
     *
     * @param msg
     */
    void showShareError(String msg);

    /** 显示点赞结果。
     *
     * @param checkResponse
     */
    void showLikeResult(CheckResponse checkResponse);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示收藏结果。
     *
     * @param checkResponse
     */
    void showCollectResult(CheckResponse checkResponse);

    /** 显示检测结果。
     *
     * @param listHotPublisher
     */
    void showCheckResult(CheckResponse listHotPublisher);

    /** 显示图片详情。
     *
     * @param imageDetailResponse
     */
    void showImageDetail(ImageDetailResponse imageDetailResponse);

    /** 更新项目。
     * @param fansInfo
     * @param listHotPublisher
     */
    void updateItem(String fansInfo, int listHotPublisher);

    /** 显示评论页面信息。
     * @param contentCommentVoBaseDataResponse
     */
    void showCommentPage(BaseDataResponse<ContentCommentVo> contentCommentVoBaseDataResponse);

    /** 显示内容状态。
     * @param other
     */
    void showContentStatus(ContentStatusVo other);

    /** 显示警告消息。
     * @param msg
     */
    void showWarning(String msg);

    /**
     * Shows the error message of a failed report.
     */
    void showReportError(String msg);

    /**
     * Shows the error message of a failed follow request.
     */
    void showFollowError(String msg);

    /**
     * Shows the result of a follow request; the CheckResponse arrives in the parameter named
     * listHotPublisher.
     */
    void showFollowResult(CheckResponse listHotPublisher);

    /**
     * Updates the shown comment count; the new count arrives in the parameter named icon.
     */
    void updateCommentCount(int icon);
}
