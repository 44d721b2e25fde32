package com.eldario.mvp;

/**
 * Start passes two ints and end passes three. Both methods must be implemented.
 */
public interface OperationCallback {
    void onOpStart(int reference, int newPosition);
    void onOpEnd(int cid, int source, int target);
}
