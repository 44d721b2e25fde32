package com.eldario.view;

import com.eldario.net.response.DirectLsResponse;

/** 直播列表简单查看。
 */
public interface DirectListSimpleView {

    /** 显示直播列表。
     *
     * @param directLsResponse
     */
    void showDirectList(DirectLsResponse directLsResponse);

    /** 显示错误消息。
     *
     * @param errorMsg
     */
    void showError(String errorMsg);

}
