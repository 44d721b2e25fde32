package com.eldario.mvp;

/**
 * loadVisitorCount and clearDataReadNotify carry no data. Only loadVisitors takes values.
 */
public interface ResultCallback {
    void loadVisitorCount();
    void loadVisitors(int page, int pageSize);
    void clearDataReadNotify();
}
