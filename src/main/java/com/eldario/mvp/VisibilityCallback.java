package com.eldario.mvp;

/**
 * These four methods take no arguments, so any state must be tracked by the implementer.
 */
public interface VisibilityCallback {
    void onOpen();
    void onClose();
    void onShow();
    void onHide();
}
