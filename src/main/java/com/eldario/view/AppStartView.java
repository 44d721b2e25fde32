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
     * @param msg
     */
    void showNotice(String msg);

    /** 显示错误消息。
     * @param msg
     */
    void showError(String msg);

    /** 显示关注提示。
     * @param hasNew
     */
    void showAttentionTip(boolean hasNew);

    /** 显示登录奖励。
     * @param loginReward
     */
    void showLoginReward(LoginRewardVo loginReward);

    /** 显示信息。
     * @param msg
     */
    void showInfo(String msg);

    /** 显示警告消息。
     * @param msg
     */
    void showWarning(String msg);

    /** 显示未读消息数。
     * @param msgCount
     */
    void showMsgCount(int msgCount);

    /** 显示红包。
     * @param redPackage
     */
    void showRedPackage(IndexRedPackage redPackage);

    /** 缓存闪屏。
     * @param splashVo
     */
    void cacheSplash(SplashVo splashVo);

    /** 更新红包。
     * @param redPackage
     */
    void updateRedPackage(IndexRedPackage redPackage);

    /** 显示红包活动。
     * @param isOpen
     */
    void showRedPackActivity(boolean isOpen);

    /** 显示应用版本。
     * @param appVersion
     */
    void showAppVersion(AppVersion appVersion);

    /** 显示推送消息。
     * @param pushMessage
     */
    void showPushMessage(PushMessage pushMessage);
}
