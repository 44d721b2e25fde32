/*
 * Declares two void methods, each taking two ints that bind by position.
 */
package com.eldario.mvp;

public interface PageScrollCallback {
    void loadVideos(int page, int rows);
    void loadReadHistory(int position, int contentId);
}
