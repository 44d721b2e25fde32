package com.eldario.view;

import com.eldario.net.response.ReadHistoryResponse;

/** 阅读历史查看。
 */
public interface ReadHistoryView {

    /** 显示页面。
     *
     * @param page
     */
    void showHeader(int page);

    /** 更新页面。
     *
     * @param whichPage
     * @param totalPage
     */
    void updatePage(int whichPage, int totalPage);

    /** 更新范围。
     *
     * @param positionStart
     * @param itemCount
     */
    void updateRange(int positionStart, int itemCount);

    /** 显示刷新进度。
     *
     * @param visibility
     */
    void showProgress(int visibility);

    /** 显示页脚。
     *
     * @param visibility
     */
    void showFooter(int visibility);

    /** 显示历史阅读。
     *
     * @param readHistoryResponse
     */
    void showReadHistory(ReadHistoryResponse readHistoryResponse);

    /** 显示空。
     *
     */
    void showEmpty();

    /** 更新项目状态。
     *
     * @param status
     * @param position
     */
    void updateStatus(String status,int position);

    /** 更新项目。
     *
     * @param status
     * @param position
     */
    void updateItem(String status, int position);

    /** 更新数量。
     *
     * @param count
     * @param position
     */
    void updateCount(String count, int position);

    /** 更新标签。
     *
     * @param label
     * @param position
     */
    void updateTitle(String label, int position);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示删除成功。
     * @param id
     */
    void showDeleted(String id);

    /** 显示失败原因。
     *
     * @param resultMsg
     */
    void showFailure(String resultMsg);

}
