package com.eldario.view;

import com.eldario.net.response.VisitorCountResponse;
import com.eldario.net.response.VisitorsResponse;

/** 访客查看。
 */
public interface VisitorView {

    /** 显示访问量。
     *
     * @param visitorCount
     */
    void showVisitorCount(VisitorCountResponse visitorCount);

    /** 显示访问者
     *
     * @param visitorsResponse
     */
    void showVisitors(VisitorsResponse visitorsResponse);

    /** 显示错误消息。
     *
     * @param errorMsg
     */
    void showError(String errorMsg);

    /** 隐藏未读提示。
     *
     */
    void hideNotifyTip();

    /** 显示访问量错误消息。
     *
     * @param msg
     */
    void showVisitorCountError(String msg);

}
