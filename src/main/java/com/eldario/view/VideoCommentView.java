package com.eldario.view;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.bean.vo.ContentStatusVo;
import com.eldario.bean.vo.VideoDetailVo;
import com.eldario.bean.vo.VideoVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentAdsResponse;

import java.util.ArrayList;

/** 视频评论查看。
 */
public interface VideoCommentView {

    /** 显示取消收藏结果。
     * @param checkResponse
     */
    void showCancelCollectResult(CheckResponse checkResponse);

    /** 显示收藏错误消息。
     * @param msg
     */
    void showCollectError(String msg);

    /** 显示发表评论错误消息。
     * @param msg
     */
    void showAddCommentError(String msg);

    /** 显示任务已完成。
     * @param taskType
     */
    void showTaskCompleted(int taskType);

    /** 显示取消关注错误消息。
     * @param msg
     */
    void showCancelFollowError(String msg);

    /** 显示内容状态错误消息。
     * @param msg
     */
    void showContentStatusError(String msg);

    /** 显示点赞错误消息。
     * @param msg
     */
    void showPraiseError(String msg);

    /** 显示相关视频集合。
     * @param videos
     */
    void showRelatedVideos(ArrayList<VideoVo> videos);

    /** 显示相关视频错误消息。
     * @param msg
     */
    void showRelatedVideosError(String msg);

    /** 显示取消点赞错误消息。
     * @param msg
     */
    void showCancelPraiseError(String msg);

    /** 显示删除评论错误消息。
     * @param msg
     */
    void showDeleteCommentError(String msg);

    /** 显示取消关注结果。
     * @param checkResponse
     */
    void showCancelFollowResult(CheckResponse checkResponse);

    /** 显示收藏结果。
     * @param checkResponse
     */
    void showCollectResult(CheckResponse checkResponse);

    /** 显示视频详情。
     * @param videoDetail
     */
    void showVideoDetail(VideoDetailVo videoDetail);

    /** 显示错误消息。
     * @param msg
     */
    void showError(String msg);

    /** 显示评论集合。
     * @param comments
     */
    void showComments(ArrayList<ContentCommentVo> comments);

    /** 显示视频详情错误消息。
     * @param msg
     * @param code
     */
    void showVideoDetailError(String msg,int code);

    /** 显示关注结果。
     * @param checkResponse
     */
    void showFollowResult(CheckResponse checkResponse);

    /** 显示指定位置的删除评论结果。
     * @param checkResponse
     * @param position
     */
    void showDeleteCommentResultAt(CheckResponse checkResponse, int position);

    /** 显示内容状态。
     * @param status
     */
    void showContentStatus(ContentStatusVo status);

    /** 显示点赞结果。
     * @param checkResponse
     */
    void showPraiseResult(CheckResponse checkResponse);

    /** 显示广告。
     * @param contentAdsResponse
     */
    void showAds(ContentAdsResponse contentAdsResponse);

    /** 显示广告错误消息。
     * @param msg
     */
    void showAdsError(String msg);

    /** 显示关注错误消息。
     * @param msg
     */
    void showFollowError(String msg);

    /** 显示取消点赞结果。
     * @param checkResponse
     */
    void showCancelPraiseResult(CheckResponse checkResponse);

    /** 显示发表评论结果。
     * @param contentCommentVoBaseDataResponse
     */
    void showAddCommentResult(BaseDataResponse<ContentCommentVo> contentCommentVoBaseDataResponse);

    /** 显示取消收藏错误消息。
     * @param msg
     */
    void showCancelCollectError(String msg);
}
