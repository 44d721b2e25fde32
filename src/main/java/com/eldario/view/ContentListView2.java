package com.eldario.view;

import com.eldario.bean.vo.ContentVo;

import java.util.ArrayList;

/** 内容列表查看。
 */
public interface ContentListView2 {

    /** 更新项目。
     * @param updateId
     * @param position
     */
    void updateItem(String updateId, int position);

    /** 更新页面。
     * @param position
     * @param itemCount
     */
    void updatePage(int position, int itemCount);

    /** 显示错误消息。
     * @param msg
     */
    void showError(String msg);

    /** 更新范围。
     * @param position
     * @param itemCount
     */
    void updateRange(int position, int itemCount);

    /** 更新项目状态。
     * @param position
     * @param itemCount
     */
    void updateStatus(String position, int itemCount);

    /** 显示内容集合。
     * @param getArrayList
     */
    void showContents(ArrayList<ContentVo> getArrayList);
}
