package com.eldario.mvp;

/**
 * cancelFollow(int) matches IndexActionCallback's, so a class implementing both supplies one
 * shared method.
 */
public interface LongValueCallback {
    void follow(int id);
    void reportShare(int pid, long directId);
    void loadDirectDetail(long id);
    void cancelFollow(int id);
    void loadDirectStatus(long directId);
    void addTask(int taskId);
}
