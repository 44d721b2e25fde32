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

    /** 显示我的类别。
     *
     * @param list
     */
    void showMineClassifications(ArrayList<ContentClassification> list);

    /** 显示警告消息。
     *
     * @param msg
     */
    void showWarning(String msg);

    /** 频道已保存。
     *
     * @param versionId
     */
    void onChannelsSaved(int versionId);
}
