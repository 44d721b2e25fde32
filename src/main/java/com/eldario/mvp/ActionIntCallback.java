package com.eldario.mvp;

/**
 * onAction carries no index and onActionIndex carries one. Both must be implemented.
 */
public interface ActionIntCallback {
    void onAction();
    void onActionIndex(int index);
}
