package com.eldario.view;

/** Marker回调。
 */
public interface MarkerCallback {
}
