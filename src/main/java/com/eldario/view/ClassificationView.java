package com.eldario.view;

import com.eldario.bean.vo.ContentClassification;

import java.util.ArrayList;

/** 类别查看。
 */
public interface ClassificationView {

    /** 显示类别。
     *
     * @param list
     */
    void showClassifications(ArrayList<ContentClassification> list);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 追加类别。
     *
     * @param list
     */
    void appendClassifications(ArrayList<ContentClassification> list);

    /** 显示警告消息。
     *
     * @param msg
     */
    void showWarning(String msg);

    /** 显示位置。
     *
     * @param index
     */
    void showPosition(int index);
}
