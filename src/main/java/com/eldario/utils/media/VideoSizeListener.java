package com.eldario.utils.media;

/**
 * 视频大小变化的监听
 */

public interface VideoSizeListener {
    /**
     * 视频大小变化时的回调
     * @param width 新大小的宽度
     * @param height 新大小的高度
     */
    void onSizeChanged(int width, int height);
}
