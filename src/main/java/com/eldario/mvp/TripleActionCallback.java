/*
 * Declares two void methods, each taking three ints that bind by order.
 */
package com.eldario.mvp;

public interface TripleActionCallback {
    void loadVideos(int pid, int page, int rows);

    void thumbVideo(int videoId, int publishUser, int thumbType);
}
