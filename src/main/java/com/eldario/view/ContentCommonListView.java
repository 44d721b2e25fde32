package com.eldario.view;

import com.eldario.net.response.ContentCommonResponse;

/** 内容常用列表查看。
 */
public interface ContentCommonListView {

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
