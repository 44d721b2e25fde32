package com.eldario.view;

import com.eldario.bean.vo.WeDynamic;

import java.util.ArrayList;

/** 动态列表查看。
 */
public interface WeDynamicListView {

    /** 显示动态集合。
     *
     * @param weDynamics
     */
    void showDynamics(ArrayList<WeDynamic> weDynamics);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 更新项目。
     *
     * @param updateId
     * @param position
     */
    void updateItem(String updateId, int position);

    /** 更新页面。
     *
     * @param position
     * @param itemCount
     */
    void updatePage(int position, int itemCount);

    /** 更新项目状态。
     *
     * @param status
     * @param position
     */
    void updateStatus(String status, int position);

    /** 显示警告消息。
     *
     * @param msg
     */
    void showWarning(String msg);

    /** 更新计数。
     *
     * @param count
     * @param position
     */
    void updateCount(String count, int position);

    /** 更新标题。
     *
     * @param message
     * @param position
     */
    void updateTitle(String message, int position);

    /** 显示位置。
     *
     * @param position
     */
    void showPosition(int position);

    /** 显示页脚。
     *
     * @param visibility
     */
    void showFooter(int visibility);

    /** 显示进度。
     *
     * @param visibility
     */
    void showProgress(int visibility);

    /** 隐藏载入中。
     */
    void hideLoading();
}
