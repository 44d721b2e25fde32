package com.eldario.view;

/** 标题查看。
 */
public interface TitleView {

    /** 显示发布错误消息。
     *
     * @param msg
     * @param resultCode
     */
    void showPublishError(String msg, int resultCode);

    /** 显示发布成功。
     *
     */
    void showPublished();

}
