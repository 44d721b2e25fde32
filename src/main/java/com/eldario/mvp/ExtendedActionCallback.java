package com.eldario.mvp;

/**
 * This interface declares eleven abstract methods with no defaults. Every implementer must define
 * each one, even as an empty body.
 */
public interface ExtendedActionCallback {
    void onExtendedStart();
    void onExtendedIndex(int index);
    void onExtendedPair(int first, int second);
    void onExtendedMessage(int target, int current, String type);
    void onExtendedTriple(int first, int second, int third);
    void onExtendedDetail(int count, int cid, int position, String target);
    void onExtendedShown(int index);
    void onExtendedHidden(int reference, int newPosition);
    void onExtendedSelected(int index);
    void onExtendedDismissed(int index);
    void onExtendedEnabled(int index);
}
