package com.eldario.mvp;

/**
 * Both methods must be implemented. loadAreaContents adds a third int.
 */
public interface RangeCallback {
    void loadReadHistory(int position, int id);
    void loadAreaContents(int geoId, int page, int rows);
}
