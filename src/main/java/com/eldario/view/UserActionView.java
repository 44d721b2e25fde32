package com.eldario.view;

/** 用户行为查看。
 */
public interface UserActionView {

    /** 显示响应体。
     *
     * @param responseBody
     */
    void showResponseBody(okhttp3.ResponseBody responseBody);

    /** 显示消息。
     *
     * @param resultMsg
     */
    void showMessage(String resultMsg);

    /** 显示Toast提示。
     *
     * @param message
     */
    void showToast(String message);

    /** 设置是否处于载入中。
     *
     * @param isLoading
     */
    void setLoading(boolean isLoading);

    /** 显示信息。
     *
     * @param message
     */
    void showInfo(String message);

    /** 显示警告信息。
     *
     * @param message
     */
    void showWarning(String message);

    /** 显示注意信息。
     *
     * @param message
     */
    void showNotice(String message);

    /** 显示成功信息。
     *
     * @param message
     */
    void showSuccess(String message);

}
