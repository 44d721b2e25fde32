package com.eldario.view;

import com.eldario.bean.GeoArea;

import java.util.ArrayList;

/** 地理位置查看。
 */
public interface GeoAreaView {

    /** 显示警告消息。
     *
     * @param msg
     */
    void showWarning(String msg);

    /** 显示区域。
     *
     * @param geoAreas
     */
    void showAreas(ArrayList<GeoArea> geoAreas);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 区域已保存。
     *
     * @param versionId
     */
    void onAreaSaved(int versionId);
}
