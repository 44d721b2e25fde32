package com.eldario.view;

import com.eldario.bean.vo.WeDynamic;

import java.util.ArrayList;

/** 动态列表查看。
 */
public interface DynamicListView {

    /** 移除动态。
     *
     * @param position
     */
    void removeDynamic(int position);


    /** 显示删除错误消息。
     * @param message
     * @param code
     */
    void showDeleteError(String message, int code);

    /** 更新点赞状态。
     *
     * @param position
     * @param isThumb
     */
    void updateThumb(int position, int isThumb);

    /** 显示点赞错误消息。
     *
     * @param message
     * @param code
     */
    void showThumbError(String message, int code);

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
