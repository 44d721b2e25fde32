package com.eldario.view;

import com.eldario.bean.vo.PushDirectVo;

/** 推送直播查看。
 */
public interface PushDirectView {

    /** 显示推送直播。
     *
     * @param pushDirect
     */
    void showPushDirect(PushDirectVo pushDirect);

    /** 显示错误消息。
     *
     * @param msg
     * @param code
     */
    void showError(String msg, int code);

    /** 显示关闭直播错误。
     *
     * @param msg
     * @param code
     */
    void showCloseError(String msg, int code);

    /** 更新推送直播。
     *
     * @param detailPushDirect
     */
    void updatePushDirect(PushDirectVo detailPushDirect);

    /** 显示继续直播错误。
     *
     * @param msg
     * @param code
     */
    void showContinueError(String msg, int code);

    /** 显示直播已关闭。
     *
     * @param success
     */
    void showClosed(boolean success);
}
