package com.eldario.view;

import com.eldario.net.response.DynamicResponse;

/** 动态查看。
 */
public interface DynamicView {

    /** 更新页面。
     *
     * @param position
     * @param itemCount
     */
    void updatePage(int position, int itemCount);

    /** 更新项目。
     *
     * @param tag
     * @param position
     */
    void updateItem(String tag, int position);

    /** 显示动态。
     *
     * @param dynamicResponse
     */
    void showDynamic(DynamicResponse dynamicResponse);

    /** 更新项目状态。
     *
     * @param status
     * @param position
     */
    void updateStatus(String status, int position);

    /** 更新范围。
     *
     * @param positionStart
     * @param itemCount
     */
    void updateRange(int positionStart, int itemCount);

    /** 更新数量。
     *
     * @param status
     * @param itemCount
     */
    void updateCount(String status, int itemCount);

}
