package com.eldario.mvp;

import java.util.ArrayList;

/**
 * This interface declares nine abstract methods. deleteCollects receives boxed Integers, and the
 * list may contain nulls.
 */
public interface SelectionCallback {
    void deleteAllCollects();
    void deleteCollects(ArrayList<Integer> mBodyList);
    void shareWeDynamic(int contentId);
    void loadCollects(int page, int limit);
    void thumbWeDynamic(int contentId, int commentId, int userId, int currentLabel, int index);
    void shareWeVideo(int contentId);
    void followWriter(int userId, int index);
    void thumbWeVideo(int contentId, int commentId, int userId, int currentLabel, int index);
    void unfollowWriter(int writeId, int index);
}
