package com.eldario.view;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.DirectSeedingInfoResponse;

/** 直播列表查看。
 */
public interface DirectSeedingListView {

    /** 显示页面。
     *
     * @param getData
     */
    void showPage(BaseDataResponse getData);

    /** 显示直播信息。
     *
     * @param directSeedingInfo
     */
    void showSeedingInfo(DirectSeedingInfoResponse directSeedingInfo);

    /** 显示错误消息。
     *
     * @param directShare
     */
    void showError(String directShare);

    /** 在后面追加页面数据。
     *
     * @param getData
     */
    void appendPage(BaseDataResponse getData);

    /** 显示警告消息。
     *
     * @param msg
     */
    void showWarning(String msg);

    /** 显示删除错误消息。
     *
     * @param directShare
     */
    void showDeleteError(String directShare);

    /** 显示计数。
     *
     * @param totalPeople
     */
    void showCount(int totalPeople);

    /** 显示分享错误消息。
     *
     * @param directShare
     */
    void showShareError(String directShare);

    /** 显示加载错误消息。
     *
     * @param directShare
     */
    void showLoadError(String directShare);
}
