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

    /** 更新项目。
     *
     * @param tagId
     * @param mPosition
     */
    void updateItem(String tagId, int mPosition);

    /** 刷新。
     */
    void refresh();
}
