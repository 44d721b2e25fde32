package com.eldario.view;

import com.eldario.net.response.ReadHistoryResponse;

/** 阅读历史查看。
 */
public interface ReadHistoryView {

    /** 显示已取消关注。
     *
     * @param position
     */
    void showFollowCancelled(int position);

    /** 更新点赞状态。
     *
     * @param position
     * @param isThumb
     */
    void updateThumb(int position, int isThumb);

    /** 更新视频点赞状态。
     *
     * @param position
     * @param isThumb
     */
    void updateVideoThumb(int position, int isThumb);

    /** 显示已关注。
     *
     * @param position
     */
    void showFollowed(int position);

    /** 显示今日阅读数。
     *
     * @param readCount
     */
    void showTodayReadCount(int readCount);

    /** 显示历史阅读。
     *
     * @param readHistoryResponse
     */
    void showReadHistory(ReadHistoryResponse readHistoryResponse);

    /** 显示删除成功。
     *
     */
    void showDeleted();

    /** 显示关注错误消息。
     *
     * @param msg
     * @param code
     */
    void showFollowError(String msg,int code);

    /** 显示点赞错误消息。
     *
     * @param msg
     * @param code
     */
    void showThumbError(String msg, int code);

    /** 显示取消关注错误消息。
     *
     * @param msg
     * @param code
     */
    void showCancelFollowError(String msg, int code);

    /** 显示视频点赞错误消息。
     *
     * @param msg
     * @param code
     */
    void showVideoThumbError(String msg, int code);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示删除错误消息。
     * @param msg
     */
    void showDeleteError(String msg);

    /** 显示失败原因。
     *
     * @param resultMsg
     */
    void showFailure(String resultMsg);

}
