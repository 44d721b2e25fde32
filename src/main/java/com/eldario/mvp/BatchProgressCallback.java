package com.eldario.mvp;

/**
 * This interface declares six abstract methods. onProgressBatch and onProgressFinish each take
 * five ints, which bind by position.
 */
public interface BatchProgressCallback {
    void onProgressStart(int reference);
    void onProgressStep(int reference, int newPosition);
    void onProgressUpdate(int sourceIndex, int targetIndex, int distance);
    void onProgressBatch(int reference, int newPosition, int sourceIndex, int targetIndex, int distance);
    void onProgressDone(int reference);
    void onProgressFinish(int reference, int newPosition, int sourceIndex, int targetIndex, int distance);
}
