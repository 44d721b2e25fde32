package com.eldario.mvp;

import java.util.ArrayList;

/**
 * This interface declares nine abstract methods. onSelectionList receives boxed Integers, and the
 * list may contain nulls.
 */
public interface SelectionCallback {
    void onSelectionCleared();
    void onSelectionList(ArrayList<Integer> items);
    void onSelectionAdded(int cid);
    void onSelectionRange(int payload, int end);
    void onSelectionBox(int payload, int end, int cid, int provider, int reference);
    void onSelectionRemoved(int cid);
    void onSelectionMoved(int reference, int newPosition);
    void onSelectionBoxRemoved(int maxFrameRate, int sourceIndex, int reference, int count, int cid);
    void onSelectionSwapped(int gid, int microTimeout);
}
