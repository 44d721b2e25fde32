package com.eldario.view;

/** 刷新查看。
 */
public interface RefreshView {

    /** 显示状态文本。
     *
     * @param status
     * @param text
     */
    void showStatusText(int status, String text);

    /** 显示发布成功。
     *
     */
    void showPublishSuccess();

}
