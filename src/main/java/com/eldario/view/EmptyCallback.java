package com.eldario.view;

/** 空回调。
 */
public interface EmptyCallback {
}
