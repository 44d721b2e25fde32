package com.eldario.mvp;

/**
 * This interface declares ten abstract methods. Every implementer must define each one, even as an
 * empty body.
 */
public interface ControlCallback {
    void onControlOpen(int itemId);

    void onControlMoved(int first, int second);

    void onControlResized(int first, int second, int third);

    void onControlClose(int itemId);

    void onControlBound(int first, int second, int payload);

    void onControlFocus(int itemId);

    void onControlSwapped(int first, int second, int third);

    void onControlBlur(int i);

    void onControlEnabled(int i);

    void onControlDisabled(int target);
}
