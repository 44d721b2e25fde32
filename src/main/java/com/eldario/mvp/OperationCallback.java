package com.eldario.mvp;

/**
 * loadVideos passes two ints and loadVideosByPid passes three. Both methods must be implemented.
 */
public interface OperationCallback {
    void loadVideos(int pn, int size);
    void loadVideosByPid(int writerPid, int pn, int size);
}
