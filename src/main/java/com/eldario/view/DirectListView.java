package com.eldario.view;

import com.eldario.net.response.DirectLsResponse;
import com.eldario.net.response.IndexDirectTopResponse;

/** 直播列表查看。
 */
public interface DirectListView {

    /** 显示直播列表。
     *
     * @param directLsResponse
     */
    void showDirectList(DirectLsResponse directLsResponse);

    /** 显示警告消息。
     *
     * @param msg
     */
    void showWarning(String msg);

    /** 显示置顶直播。
     *
     * @param directTopResponse
     */
    void showTopDirects(IndexDirectTopResponse directTopResponse);

    /** 显示错误消息。
     *
     * @param errorMsg
     */
    void showError(String errorMsg);

}
