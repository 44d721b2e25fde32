package com.eldario.view;

import com.eldario.net.response.CollectV1Response;

/** 收藏查看。
 */
public interface CollectView {

    /** 显示取消关注。
     *
     * @param position
     */
    void showUnfollowed(int position);

    /** 显示关注。
     *
     * @param position
     */
    void showFollowed(int position);

    /** 显示小视频点赞错误消息。
     * @param msg
     * @param code
     */
    void showWeVideoThumbError(String msg, int code);

    /** 显示小视频点赞。
     * @param position
     * @param thumb
     */
    void showWeVideoThumb(int position, int thumb);

    /** 显示收藏已删除。
     */
    void showCollectsDeleted();

    /**  显示取消关注错误消息
     * @param msg
     * @param code
     */
    void showUnfollowError(String msg, int code);

    /** 显示微头条点赞错误消息。
     * @param msg
     * @param code
     */
    void showWeDynamicThumbError(String msg, int code);

    /** 显示关注错误消息。
     * @param msg
     * @param code
     */
    void showFollowError(String msg, int code);

    /** 显示收藏错误消息。
     * @param msg
     * @param code
     */
    void showCollectsError(String msg, int code);

    /** 显示收藏。
     * @param inOutResponse
     */
    void showCollect(CollectV1Response inOutResponse);

    /** 显示错误消息。
     * @param msg
     */
    void showError(String msg);

    /** 显示微头条点赞。
     * @param position
     * @param thumb
     */
    void showWeDynamicThumb(int position, int thumb);
}
