package com.eldario.view;

import com.eldario.bean.Content;
import com.eldario.bean.data.ContentDetailData;
import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.bean.vo.ContentStatusVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentAdsResponse;

import java.util.ArrayList;

/** 内容详情查看。
 */
public interface ContentDetailView {

    /** 显示错误消息。
     * @param msg
     */
    void showError(String msg);

    /** 显示分享结果。
     * @param checkResponse
     */
    void showShareResult(CheckResponse checkResponse);

    /** 显示内容详情。
     * @param or
     */
    void showContentDetail(ContentDetailData or);

    /** 显示关注结果。
     * @param checkResponse
     */
    void showFollowResult(CheckResponse checkResponse);

    /** 显示指定位置的检测结果。
     * @param checkResponse
     * @param position
     */
    void showCheckResultAt(CheckResponse checkResponse, int position);

    /** 显示取消点赞结果。
     * @param checkResponse
     */
    void showCancelPraiseResult(CheckResponse checkResponse);

    /** 显示举报结果。
     * @param checkResponse
     */
    void showReportResult(CheckResponse checkResponse);

    /** 显示点赞结果。
     * @param checkResponse
     */
    void showLikeResult(CheckResponse checkResponse);

    /** 追加内容集合。
     * @param contents
     */
    void appendContents(ArrayList<Content> contents);

    /** 显示评论集合。
     * @param contentCommentVos
     */
    void showComments(ArrayList<ContentCommentVo> contentCommentVos);

    /** 显示广告。
     * @param contentAdsResponse
     */
    void showAds(ContentAdsResponse contentAdsResponse);

    /** 更新评论计数。
     * @param count
     */
    void updateCommentCount(int count);

    /** 显示评论页面信息。
     * @param contentCommentVoBaseDataResponse
     */
    void showCommentPage(BaseDataResponse<ContentCommentVo> contentCommentVoBaseDataResponse);

    /** 显示取消错误消息。
     * @param msg
     */
    void showCancelError(String msg);

    /** 显示提交错误消息。
     * @param msg
     */
    void showSubmitError(String msg);

    /** 显示点赞错误消息。
     * @param msg
     */
    void showPraiseError(String msg);

    /** 显示评论错误消息。
     * @param msg
     */
    void showCommentError(String msg);

    /** 显示关注错误消息。
     * @param msg
     */
    void showFollowError(String msg);

    /** 显示收藏结果。
     * @param checkResponse
     */
    void showCollectResult(CheckResponse checkResponse);

    /** 显示播放错误消息。
     * @param msg
     */
    void showPlayError(String msg);

    /** 刷新。
     */
    void refresh();

    /**  显示载入错误消息。
     * @param msg
     */
    void showLoadError(String msg);

    /**  显示内容状态。
     * @param other
     */
    void showContentStatus(ContentStatusVo other);

    /**  显示删除错误消息。
     * @param msg
     */
    void showDeleteError(String msg);

    /**  更新项目状态。
     * @param status
     * @param position
     */
    void updateStatus(String status, int position);

    /**  更新项目。
     * @param updateId
     * @param position
     */
    void updateItem(String updateId, int position);

    /**  显示举报错误消息。
     * @param msg
     */
    void showReportError(String msg);

    /**  显示分享错误消息。
     * @param msg
     */
    void showShareError(String msg);
}
