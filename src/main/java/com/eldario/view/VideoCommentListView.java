package com.eldario.view;

import com.eldario.bean.WeVideoComment;
import com.eldario.net.response.CheckResponse;

import java.util.ArrayList;

/** 视频评论列表查看。
 */
public interface VideoCommentListView {

    /** 显示评论。
     *
     * @param weVideoComment
     */
    void showComment(WeVideoComment weVideoComment);

    /** 显示评论错误消息。
     *
     * @param message
     * @param code
     */
    void showCommentError(String message, int code);

    /** 显示删除错误消息。
     *
     * @param message
     * @param code
     */
    void showDeleteError(String message, int code);

    /** 显示点赞错误消息。
     *
     * @param message
     * @param code
     */
    void showThumbError(String message, int code);

    /** 显示点赞结果。
     *
     * @param isThumb
     * @param position
     */
    void showThumbResult(int isThumb, int position);

    /** 显示任务完成。
     *
     * @param taskId
     */
    void showTaskCompleted(int taskId);

    /** 显示视频评论集合。
     *
     * @param weVideoComments
     * @param commentCount
     */
    void showComments(ArrayList<WeVideoComment> weVideoComments, int commentCount);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示检测结果。
     *
     * @param checkResponse
     * @param position
     */
    void showCheckResultAt(CheckResponse checkResponse, int position);
}
