package com.eldario.view;

/** 标题查看。
 */
public interface TitleView {

    /** 更新项目。
     *
     * @param updateId
     * @param mPosition
     */
    void updateItem(String updateId, int mPosition);

    /** 刷新。
     *
     */
    void refresh();

}
