package com.eldario.mvp;

/**
 * Both methods must be implemented. loadFollows takes two ints, unfollowWriter one.
 */
public interface OpCallback {
    void unfollowWriter(int pid);
    void loadFollows(int pgindex, int pgsize);
}
