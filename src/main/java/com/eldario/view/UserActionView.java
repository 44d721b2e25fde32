package com.eldario.view;

/** 用户行为查看。
 */
public interface UserActionView {

    /** 显示响应体。
     *
     * @param responseBody
     */
    void showResponseBody(okhttp3.ResponseBody responseBody);

    /** 显示图形验证码错误消息。
     *
     * @param msg
     */
    void showImageCodeError(String msg);

    /** 显示验证码检查结果。
     *
     * @param msg
     */
    void showCheckCodeResult(String msg);

    /** 显示短信验证码是否已发送。
     *
     * @param isSent
     */
    void showSmsCodeSent(boolean isSent);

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

    /** 显示图形验证码。
     *
     * @param msg
     */
    void showImageCode(String msg);

    /** 显示短信验证码错误消息。
     *
     * @param msg
     */
    void showSmsCodeError(String msg);

}
