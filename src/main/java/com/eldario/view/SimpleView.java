package com.eldario.view;

/** 简单查看。
 */
public interface SimpleView {

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示成功。
     *
     */
    void showSuccess();

}
