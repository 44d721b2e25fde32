package com.eldario.mvp;

/**
 * loadVisitorCount and clearDataReadNotify carry no data. Only loadVisitors takes values.
 */
public interface ResultCallback {
    void loadVisitorCount();
    void loadVisitors(int offset, int limit);
    void clearDataReadNotify();
}
