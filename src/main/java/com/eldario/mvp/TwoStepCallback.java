package com.eldario.mvp;

/**
 * loadVideoDetail takes one int and loadVideos takes three. Neither has a default.
 */
public interface TwoStepCallback {
    void loadVideoDetail(int id);
    void loadVideos(int pid, int page, int rows);
}
