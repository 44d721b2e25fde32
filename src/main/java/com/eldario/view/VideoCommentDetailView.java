package com.eldario.view;

import com.eldario.bean.WeVideoComment;
import com.eldario.net.response.CheckResponse;

import java.util.ArrayList;

/** 视频评论详情查看。
 */
public interface VideoCommentDetailView {

    /** 显示点赞错误消息。
     * @param msg
     * @param code
     */
    void showThumbError(String msg, int code);

    /** 显示回复点赞错误消息。
     * @param msg
     * @param code
     */
    void showReplyThumbError(String msg, int code);

    /** 显示回复错误消息。
     * @param msg
     * @param code
     */
    void showReplyError(String msg, int code);

    /** 显示删除错误消息。
     * @param msg
     * @param code
     */
    void showDeleteError(String msg, int code);

    /** 显示警告消息。
     * @param msg
     */
    void showWarning(String msg);

    /** 显示评论。
     * @param weVideoComment
     */
    void showComment(WeVideoComment weVideoComment);

    /**  显示错误消息。
     * @param msg
     */
    void showError(String msg);

    /**  显示点赞结果。
     * @param isThumb
     */
    void showThumbResult(int isThumb);

    /**  显示回复点赞结果。
     * @param isThumb
     * @param position
     */
    void showReplyThumbResult(int isThumb, int position);

    /**  更新评论
     * @param weVideoComment
     */
    void updateComment(WeVideoComment weVideoComment);

    /**  显示视频评论集合。
     * @param weVideoComments
     */
    void showComments(ArrayList<WeVideoComment> weVideoComments);

    /**  显示检测结果
     * @param checkResponse
     * @param position
     */
    void showCheckResultAt(CheckResponse checkResponse, int position);
}
