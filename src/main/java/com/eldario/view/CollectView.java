package com.eldario.view;

import com.eldario.net.response.CollectV1Response;

/** 收藏查看。
 */
public interface CollectView {

    /** 显示载入中。
     *
     * @param visibility
     */
    void showProgress(int visibility);

    /** 显示页脚。
     *
     * @param visibility
     */
    void showFooter(int visibility);

    /** 更新标签。
     * @param count_s
     * @param position
     */
    void updateLabel(String count_s, int position);

    /** 更新范围。
     * @param positionStart
     * @param itemCount
     */
    void updateRange(int positionStart, int itemCount);

    /** 显示空。
     */
    void showEmpty();

    /**  更新标题
     * @param title
     * @param position
     */
    void updateTitle(String title, int position);

    /** 更新项目状态。
     * @param status
     * @param position
     */
    void updateStatus(String status, int position);

    /** 更新数量。
     * @param status
     * @param count
     */
    void updateCount(String status, int count);

    /** 更新项目。
     * @param status
     * @param position
     */
    void updateItem(String status, int position);

    /** 显示收藏。
     * @param inOutResponse
     */
    void showCollect(CollectV1Response inOutResponse);

    /** 显示错误消息。
     * @param msg
     */
    void showError(String msg);

    /** 更新页面。
     * @param whichPage
     * @param totalPage
     */
    void updatePage(int whichPage, int totalPage);
}
