package com.eldario.view;

import com.eldario.bean.WeVideo;
import com.eldario.bean.WeVideoComment;

import java.util.ArrayList;

/** 视频详情查看。
 */
public interface VideoDetailView {

    /** 显示取消关注错误消息。
     *
     * @param message
     * @param code
     */
    void showCancelFollowError(String message, int code);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示删除错误消息。
     *
     * @param message
     * @param code
     */
    void showDeleteError(String message, int code);

    /** 显示收藏错误消息。
     *
     * @param message
     * @param code
     */
    void showCollectError(String message, int code);

    /** 显示关注错误消息。
     *
     * @param message
     * @param code
     */
    void showFollowError(String message, int code);

    /** 显示视频。
     *
     * @param weVideo
     */
    void showVideo(WeVideo weVideo);

    /** 显示点赞错误消息。
     *
     * @param message
     * @param code
     */
    void showThumbError(String message, int code);

    /** 显示载入错误消息。
     *
     * @param message
     * @param code
     */
    void showLoadError(String message, int code);

    /** 显示点赞结果。
     *
     * @param flag
     */
    void showThumbResult(int flag);

    /** 显示评论集合。
     * @param weVideoComments
     */
    void showComments(ArrayList<WeVideoComment> weVideoComments);

    /** 显示收藏结果。
     * @param flag
     */
    void showCollectResult(int flag);

    /** 显示任务完成。
     * @param taskId
     */
    void showTaskCompleted(int taskId);

    /** 显示关注成功。
     *
     */
    void showFollowSuccess();

    /** 更新播放计数。
     *
     * @param playCount
     */
    void updatePlayCount(int playCount);

    /** 显示删除成功。
     *
     */
    void showDeleteSuccess();

    /** 显示取消关注成功。
     */
    void showCancelFollowSuccess();
}
