package com.eldario.view;

import com.eldario.net.response.ContentCommonResponse;

/** 内容常用查看。
 */
public interface ContentCommonView {

    /** 显示内容。
     *
     * @param contentCommonResponse
     */
    void showContent(ContentCommonResponse contentCommonResponse);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

}
