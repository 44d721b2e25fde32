package com.eldario.view;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.DirectSeedingInfoResponse;

/** 直播列表查看。
 */
public interface DirectSeedingListView {

    /** 显示删除结果。
     *
     * @param response
     */
    void showDeleteResult(BaseDataResponse response);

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

    /** 显示取消结果。
     *
     * @param response
     */
    void showCancelResult(BaseDataResponse response);

    /** 显示警告消息。
     *
     * @param msg
     */
    void showWarning(String msg);

    /** 显示取消错误消息。
     *
     * @param msg
     */
    void showCancelError(String msg);

    /** 显示任务完成。
     *
     * @param taskId
     */
    void showTaskCompleted(int taskId);

    /** 显示服务器当前时间。
     *
     * @param currentDate
     */
    void showServerTime(String currentDate);

    /** 显示加载错误消息。
     *
     * @param msg
     */
    void showLoadError(String msg);
}
