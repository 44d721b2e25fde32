package com.eldario.view;

import com.eldario.bean.WeVideo;

import java.util.ArrayList;

/** 视频列表查看。
 */
public interface VideoListView {

    /** 显示视频集合。
     *
     * @param weVideos
     */
    void showVideos(ArrayList<WeVideo> weVideos);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);
}
