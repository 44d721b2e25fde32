package com.eldario.view;

import com.eldario.bean.vo.WeDynamic;

import java.util.ArrayList;

/** 动态列表查看。
 */
public interface DynamicListView {

    /** 显示空状态。
     *
     * @param visibility
     */
    void showEmptyState(int visibility);


    /** 更新项目状态。
     * @param status
     * @param position
     */
    void updateStatus(String status, int position);

    /** 更新页面。
     *
     * @param position
     * @param itemCount
     */
    void updatePage(int position, int itemCount);

    /** 更新项目。
     *
     * @param weTag
     * @param position
     */
    void updateItem(String weTag, int position);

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


}
