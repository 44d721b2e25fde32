package com.eldario.view;

import com.eldario.bean.WeVideoComment;
import com.eldario.net.response.CheckResponse;

import java.util.ArrayList;

/** 视频评论详情查看。
 */
public interface VideoCommentDetailView {

    /** 更新标题。
     * @param count_s
     * @param position
     */
    void updateTitle(String count_s, int position);

    /** 更新评论状态。
     * @param status
     * @param position
     */
    void updateStatus(String status, int position);

    /** 更新项目。
     * @param updateId
     * @param position
     */
    void updateItem(String updateId, int position);

    /** 更新计数。
     * @param count
     * @param position
     */
    void updateCount(String count, int position);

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

    /**  显示空状态。
     * @param visibility
     */
    void showEmptyState(int visibility);

    /**  更新范围。
     * @param position
     * @param itemCount
     */
    void updateRange(int position, int itemCount);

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
