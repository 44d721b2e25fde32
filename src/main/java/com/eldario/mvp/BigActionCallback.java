package com.eldario.mvp;

/**
 * This interface declares seventeen abstract methods with no defaults. Every implementer must
 * define each one, even as an empty body.
 */
public interface BigActionCallback {
    void onBigStart();
    void onBigIndex(int cid);
    void onBigPair(int reference, int newPosition);
    void onBigMessage(int sourceIndex, int targetIndex, String s);
    void onBigTriple(int target, int provider, int iterator);
    void onBigDetail(int cid, int resource, int maxFrameRate, String status);
    void onBigShown(int i);
    void onBigHidden(int sourceIndex, int gid, int microTimeout);
    void onBigMoved(int sourceIndex, int gid);
    void onBigSelected(int reference);
    void onBigPosition(int sourceIndex, int gid);
    void onBigDismissed(int index);
    void onBigResized(int sourceIndex, int w);
    void onBigEnabled(int reference);
    void onBigDisabled(int sourceIndex);
    void onBigVisible(int cid);
    void onBigFocused(int sourceIndex);
}
