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

    /** 显示点赞结果。
     * @param checkResponse
     */
    void showPraiseResult(CheckResponse checkResponse);

    /** 显示内容详情。
     * @param contentDetail
     */
    void showContentDetail(ContentDetailData contentDetail);

    /** 显示关注结果。
     * @param checkResponse
     */
    void showFollowResult(CheckResponse checkResponse);

    /** 显示指定位置的删除评论结果。
     * @param checkResponse
     * @param position
     */
    void showDeleteCommentResultAt(CheckResponse checkResponse, int position);

    /** 显示取消点赞结果。
     * @param checkResponse
     */
    void showCancelPraiseResult(CheckResponse checkResponse);

    /** 显示取消关注结果。
     * @param checkResponse
     */
    void showCancelFollowResult(CheckResponse checkResponse);

    /** 显示取消收藏结果。
     * @param checkResponse
     */
    void showCancelCollectResult(CheckResponse checkResponse);

    /** 显示相关内容集合。
     * @param contents
     */
    void showRelatedContents(ArrayList<Content> contents);

    /** 显示评论集合。
     * @param contentCommentVos
     */
    void showComments(ArrayList<ContentCommentVo> contentCommentVos);

    /** 显示广告。
     * @param contentAdsResponse
     */
    void showAds(ContentAdsResponse contentAdsResponse);

    /** 显示任务已完成。
     * @param taskType
     */
    void showTaskCompleted(int taskType);

    /** 显示发表评论结果。
     * @param contentCommentVoBaseDataResponse
     */
    void showAddCommentResult(BaseDataResponse<ContentCommentVo> contentCommentVoBaseDataResponse);

    /** 显示取消点赞错误消息。
     * @param msg
     */
    void showCancelPraiseError(String msg);

    /** 显示删除评论错误消息。
     * @param msg
     */
    void showDeleteCommentError(String msg);

    /** 显示点赞错误消息。
     * @param msg
     */
    void showPraiseError(String msg);

    /** 显示相关内容错误消息。
     * @param msg
     */
    void showRelatedContentsError(String msg);

    /** 显示收藏错误消息。
     * @param msg
     */
    void showCollectError(String msg);

    /** 显示收藏结果。
     * @param checkResponse
     */
    void showCollectResult(CheckResponse checkResponse);

    /** 显示广告错误消息。
     * @param msg
     */
    void showAdsError(String msg);

    /** 显示阅读任务已完成。
     */
    void showReadTaskCompleted();

    /**  显示取消关注错误消息。
     * @param msg
     */
    void showCancelFollowError(String msg);

    /**  显示内容状态。
     * @param status
     */
    void showContentStatus(ContentStatusVo status);

    /**  显示内容状态错误消息。
     * @param msg
     */
    void showContentStatusError(String msg);

    /**  显示发表评论错误消息。
     * @param msg
     * @param errorCode
     */
    void showAddCommentError(String msg, int errorCode);

    /**  显示内容详情错误消息。
     * @param msg
     * @param errorCode
     */
    void showContentDetailError(String msg, int errorCode);

    /**  显示关注错误消息。
     * @param msg
     */
    void showFollowError(String msg);

    /**  显示取消收藏错误消息。
     * @param msg
     */
    void showCancelCollectError(String msg);
}
