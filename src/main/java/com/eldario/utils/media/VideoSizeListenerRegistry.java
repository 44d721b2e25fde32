package com.eldario.utils.media;

/**
 * 视频大小变化的监听器注册
 */
public interface VideoSizeListenerRegistry {
    /**
     * 注册监听器
     * @param listener 监听器
     */
    void addVideoSizeListener(VideoSizeListener listener);

    /**
     * 反注册监听器
     * @param listener 监听器
     */
    void removeVideoSizeListener(VideoSizeListener listener);

    /**
     * 移除所有注册的listener
     */
    void release();
}
