package com.eldario.mvp;

/**
 * This interface declares five abstract methods. Failure is reported through the view, not by
 * throwing.
 */
public interface LoadCallback {
    void loadWriterIndex();
    void followWriter(int pid);
    void loadWriterIndexByPid(int userType, int pid);
    void unfollowWriter(int pid);
    void addVisitorRecord(int pid);
}
