package com.eldario.view;

import com.eldario.bean.vo.ContentVo;

import java.util.ArrayList;

/** 内容列表查看。
 */
public interface ContentListView2 {

    /** 显示动态点赞错误。
     * @param message
     * @param statusCode
     */
    void showDynamicThumbError(String message, int statusCode);

    /** 更新动态点赞。
     * @param position
     * @param thumb
     */
    void updateDynamicThumb(int position, int thumb);

    /** 显示错误消息。
     * @param msg
     */
    void showError(String msg);

    /** 更新小视频点赞。
     * @param position
     * @param thumb
     */
    void updateVideoThumb(int position, int thumb);

    /** 显示小视频点赞错误。
     * @param message
     * @param statusCode
     */
    void showVideoThumbError(String message, int statusCode);

    /** 显示内容集合。
     * @param contentVos
     */
    void showContents(ArrayList<ContentVo> contentVos);
}
