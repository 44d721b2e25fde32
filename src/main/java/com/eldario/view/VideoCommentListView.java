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

    /** 更新项目。
     *
     * @param status
     * @param position
     */
    void updateItem(String status, int position);

    /** 更新计数。
     *
     * @param count
     * @param position
     */
    void updateCount(String count, int position);

    /** 更新状态。
     *
     * @param status
     * @param position
     */
    void updateStatus(String status, int position);

    /** 更新范围。
     *
     * @param status
     * @param position
     */
    void updateRange(int status, int position);

    /** 显示空状态。
     *
     * @param visibility
     */
    void showEmptyState(int visibility);

    /** 显示视频评论集合。
     *
     * @param weVideoComments
     * @param position
     */
    void showCommentsAt(ArrayList<WeVideoComment> weVideoComments, int position);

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
