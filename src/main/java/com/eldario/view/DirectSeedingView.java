package com.eldario.view;

import com.eldario.bean.vo.DirectStatusVo;
import com.eldario.net.response.DirectSeedingInfoResponse;

/** 直播查看。
 */
public interface DirectSeedingView {

    /** 显示状态文本。
     *
     * @param status
     * @param text
     */
    void showStatusText(int status, String text);

    /** 显示直播状态。
     *
     * @param status
     */
    void showDirectStatus(DirectStatusVo status);

    /** 更新状态文本。
     *
     * @param status
     * @param text
     */
    void updateStatusText(int status, String text);

    /** 显示直播信息。
     *
     * @param directSeedingInfo
     */
    void showSeedingInfo(DirectSeedingInfoResponse directSeedingInfo);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示直播详情加载错误。
     *
     * @param msg
     * @param statusCode
     */
    void showDetailError(String msg, int statusCode);

    /** 显示任务完成。
     *
     * @param taskId
     */
    void showTaskCompleted(int taskId);

    /** 显示已关注。
     *
     */
    void showFollowed();

    /** 显示已取消关注。
     *
     */
    void showFollowCancelled();
}
