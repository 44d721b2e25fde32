package com.eldario.mvp;

/**
 * This interface declares six abstract methods. The long values are primitives and are never null.
 */
public interface LongListCallback {
    void onLongListStart();
    void onLongIndex(int itemId);
    void onLongIndexed(int itemId, long length);
    void onLongItem(long length);
    void onLongChanged(long length);
    void onLongDeleted(long length);
}
