package com.eldario.view;

import com.eldario.bean.WeVideo;
import com.eldario.bean.WeVideoComment;

import java.util.ArrayList;

/** 视频详情查看。
 */
public interface VideoDetailView {

    /** 更新标题。
     *
     * @param title
     * @param position
     */
    void updateTitle(String title, int position);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 更新标签。
     *
     * @param count_s
     * @param position
     */
    void updateLabel(String count_s, int position);

    /** 更新项目状态。
     *
     * @param status
     * @param position
     */
    void updateStatus(String status, int position);

    /** 更新计数。
     *
     * @param count
     * @param position
     */
    void updateCount(String count, int position);

    /** 显示视频。
     *
     * @param weVideo
     */
    void showVideo(WeVideo weVideo);

    /** 更新项目。
     *
     * @param updateId
     * @param position
     */
    void updateItem(String updateId, int position);

    /** 更新标记。
     *
     * @param position
     * @param isPause
     */
    void updateFlag(String position, int isPause);

    /** 显示位置。
     *
     * @param next
     */
    void showPosition(int next);

    /** 显示评论集合。
     * @param weVideoComments
     */
    void showComments(ArrayList<WeVideoComment> weVideoComments);

    /** 更新点赞计数。
     * @param likesCount
     */
    void updateLikeCount(int likesCount);

    /** 更新评论计数。
     * @param commentsCount
     */
    void updateCommentCount(int commentsCount);

    /** 隐藏载入中。
     *
     */
    void hideLoading();

    /** 更新分享计数。
     *
     * @param sharesCount
     */
    void updateShareCount(int sharesCount);

    /** 刷新。
     *
     */
    void refresh();

    /** 显示空消息。
     */
    void showEmpty();
}
