package com.eldario.view;

import com.eldario.bean.vo.WriterMineIndexVo;

/** 作家个人页查看。
 */
public interface WriterMineView {

    /** 显示关注结果。
     *
     * @param isOk
     */
    void showFollowResult(boolean isOk);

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
    void showUnfollowError(String msg, int statusCode);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示取消关注结果。
     *
     * @param isOk
     */
    void showUnfollowResult(boolean isOk);

    /** 显示个人页索引。
     *
     * @param writerMineIndex
     */
    void showMineIndex(WriterMineIndexVo writerMineIndex);

}
