package com.eldario.mvp;

/**
 * This interface declares sixteen abstract methods with no defaults. Every implementer must define
 * each one, even as an empty body.
 */
public interface ActionCallback {
    void onReset();
    void onTypeChanged(int count);
    void onCountChanged(int reference, int newPosition);
    void onMessageChanged(int target, int current, String type);
    void onStatusChanged(int targetIndex, int sourceIndex, int extra);
    void onDetailChanged(int count, int cid, int position, String target);
    void onShown(int reference);
    void onHidden(int reference, int newPosition);
    void onActionMoved(int sourceIndex, int targetIndex, int maxFrameRate);
    void onSelected(int index);
    void onPositionChanged(int reference, int newPosition);
    void onDismissed(int index);
    void onResized(int width, int height);
    void onEnabled(int index);
    void onDisabled(int index);
    void onVisible(int state);
}
