package com.eldario.view;

/** 简单操作查看。
 */
public interface SimpleActionView {

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示成功。
     */
    void showSuccess();

}
