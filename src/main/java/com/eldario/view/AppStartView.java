package com.eldario.view;

import com.eldario.bean.AppVersion;
import com.eldario.bean.IndexRedPackage;
import com.eldario.bean.PushMessage;
import com.eldario.bean.vo.LoginRewardVo;
import com.eldario.bean.vo.SplashVo;

/** 应用启动查看。
 */
public interface AppStartView {

    /** 显示注意消息。
     * @param mPosition
     */
    void showNotice(String mPosition);

    /** 显示错误消息。
     * @param msg
     */
    void showError(String msg);

    /** 设置载入中。
     * @param isVisible
     */
    void setLoading(boolean isVisible);

    /** 显示登录奖励。
     * @param loginReward
     */
    void showLoginReward(LoginRewardVo loginReward);

    /** 显示信息。
     * @param isRefreshing
     */
    void showInfo(String isRefreshing);

    /** 显示警告消息。
     * @param messagesResponse
     */
    void showWarning(String messagesResponse);

    /** 显示位置。
     * @param largestCount
     */
    void showPosition(int largestCount);

    /** 显示红包。
     * @param redPackageResponse
     */
    void showRedPackage(IndexRedPackage redPackageResponse);

    /** 显示闪屏。
     * @param match
     */
    void showSplash(SplashVo match);

    /** 更新红包。
     * @param appVersionResponse
     */
    void updateRedPackage(IndexRedPackage appVersionResponse);

    /** 设置刷新。
     * @param selectedGroupPosition
     */
    void setRefreshing(boolean selectedGroupPosition);

    /** 显示应用版本。
     * @param targetNode
     */
    void showAppVersion(AppVersion targetNode);

    /** 显示推送消息。
     * @param pushMessage
     */
    void showPushMessage(PushMessage pushMessage);
}
