package com.eldario.view;

import com.eldario.bean.vo.WeDyCommentVo;
import com.eldario.net.response.CheckResponse;

import java.util.ArrayList;

/** 动态评论查看。
 */
public interface WeCommentView {

    /** 显示评论详情加载错误消息。
     *
     * @param msg
     * @param code
     */
    void showCommentDetailError(String msg, int code);

    /** 显示回复错误消息。
     *
     * @param msg
     * @param code
     */
    void showReplyError(String msg, int code);

    /** 显示回复点赞错误消息。
     *
     * @param msg
     * @param code
     */
    void showReplyThumbError(String msg, int code);

    /** 显示评论点赞错误消息。
     *
     * @param msg
     * @param code
     */
    void showCommentThumbError(String msg, int code);

    /** 更新回复点赞状态。
     *
     * @param ifPraise
     * @param position
     */
    void updateReplyThumb(int ifPraise, int position);

    /** 更新评论点赞状态。
     *
     * @param ifThumb
     */
    void updateCommentThumb(int ifThumb);

    /** 显示动态评论集合。
     *
     * @param weDyCommentVos
     */
    void showComments(ArrayList<WeDyCommentVo> weDyCommentVos);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示检测结果。
     *
     * @param position
     * @param checkResponse
     */
    void showCheckResult(int position, CheckResponse checkResponse);

    /** 显示动态评论。
     *
     * @param weDyCommentVo
     */
    void showComment(WeDyCommentVo weDyCommentVo);

    /** 更新评论。
     *
     * @param updateComment
     */
    void updateComment(WeDyCommentVo updateComment);

    /** 显示删除回复错误消息。
     *
     * @param msg
     * @param code
     */
    void showDeleteReplyError(String msg, int code);
}
