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

    /** 更新项目。
     *
     * @param directTag
     * @param seedingFlag
     */
    void updateItem(String directTag, int seedingFlag);

    /** 显示计数。
     *
     * @param totalPeople
     */
    void showCount(int totalPeople);

    /** 显示结束。
     *
     */
    void showEnded();

    /** 刷新。
     *
     */
    void refresh();
}
