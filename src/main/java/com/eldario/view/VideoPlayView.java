package com.eldario.view;

import com.eldario.bean.WeVideo;

import java.util.ArrayList;

/** 视频播放查看。
 */
public interface VideoPlayView {

    /** 显示警告消息。
     *
     * @param msg
     */
    void showWarning(String msg);

    /** 显示视频。
     *
     * @param weVideo
     */
    void showVideo(WeVideo weVideo);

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
