package com.eldario.view;

import com.eldario.bean.vo.WriterMineIndexVo;

/** 作家个人页列表查看。
 */
public interface WriterMineListView {

    /** 显示加载错误消息。
     *
     * @param msg
     * @param statusCode
     */
    void showLoadError(String msg, int statusCode);

    /** 显示个人页索引。
     *
     * @param writerMineIndex
     */
    void showMineIndex(WriterMineIndexVo writerMineIndex);

    /** 显示关注错误消息。
     *
     * @param msg
     * @param statusCode
     */
    void showFollowError(String msg, int statusCode);

    /** 显示取消关注错误消息。
     *
     * @param msg
     * @param statusCode
     */
    void showCancelFollowError(String msg, int statusCode);

    /** 显示已关注。
     *
     * @param followed
     */
    void showFollowed(boolean followed);

    /** 显示已取消关注。
     *
     * @param cancelled
     */
    void showFollowCancelled(boolean cancelled);
}
