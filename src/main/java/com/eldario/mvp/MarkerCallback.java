package com.eldario.mvp;

/**
 * Marker回调接口
 */
public interface MarkerCallback {
}
