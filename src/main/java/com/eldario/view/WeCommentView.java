package com.eldario.view;

import com.eldario.bean.vo.WeDyCommentVo;
import com.eldario.net.response.CheckResponse;

import java.util.ArrayList;

/** 动态评论查看。
 */
public interface WeCommentView {

    /** 更新标题。
     *
     * @param title
     * @param position
     */
    void updateTitle(String title, int position);

    /** 更新项目。
     *
     * @param status
     * @param position
     */
    void updateItem(String status, int position);

    /** 更新项目计数。
     *
     * @param count
     * @param position
     */
    void updateCount(String count, int position);

    /** 更新项目状态。
     *
     * @param status
     * @param position
     */
    void updateStatus(String status, int position);

    /** 更新范围。
     *
     * @param positionStart
     * @param itemCount
     */
    void updateRange(int positionStart, int itemCount);

    /** 显示空状态。
     *
     * @param visibility
     */
    void showEmptyState(int visibility);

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

    /** 更新标签。
     *
     * @param replyTag
     * @param mPosition
     */
    void updateLabel(String replyTag, int mPosition);
}
