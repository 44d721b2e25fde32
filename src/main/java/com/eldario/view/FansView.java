package com.eldario.view;

import com.eldario.net.response.FansResponse;

/** 粉丝查看。
 */
public interface FansView {

    /** 隐藏未读提示。
     *
     */
    void hideNotifyTip();

    /** 显示粉丝错误消息。
     *
     * @param msg
     * @param code
     */
    void showFansError(String msg, int code);

    /** 显示粉丝。
     *
     * @param fansResponse
     */
    void showFans(FansResponse fansResponse);
}
