package com.eldario.view;

import com.eldario.net.response.DynamicResponse;

/** 动态查看。
 */
public interface DynamicView {

    /** 更新动态点赞状态。
     *
     * @param position
     * @param thumb
     */
    void updateDynamicThumb(int position, int thumb);

    /** 显示加载错误消息。
     *
     * @param message
     * @param code
     */
    void showLoadError(String message, int code);

    /** 显示动态。
     *
     * @param dynamicResponse
     */
    void showDynamic(DynamicResponse dynamicResponse);

    /** 显示动态点赞错误消息。
     *
     * @param message
     * @param code
     */
    void showDynamicThumbError(String message, int code);

    /** 更新微视点赞状态。
     *
     * @param position
     * @param thumb
     */
    void updateVideoThumb(int position, int thumb);

    /** 显示微视点赞错误消息。
     *
     * @param message
     * @param code
     */
    void showVideoThumbError(String message, int code);

}
