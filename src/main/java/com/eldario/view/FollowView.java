package com.eldario.view;

import com.eldario.net.response.FollowResponse;

/** 关注查看。
 */
public interface FollowView {

    /** 显示关注。
     *
     * @param followResponse
     */
    void showFollow(FollowResponse followResponse);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示关注列表错误消息。
     *
     * @param msg
     * @param code
     */
    void showFollowsError(String msg, int code);

    /** 显示已取消关注。
     */
    void showUnfollowed();
}
