package com.eldario.mvp;

/**
 * cancelFollow and follow match methods in LongValueCallback, so a class implementing both
 * defines each once.
 */
public interface  IndexActionCallback {

    void loadUserIndex(int userType);
    void loadUserIndexByPid(int pid, int userType);
    void follow(int userId);
    void cancelFollow(int userId);
    void addVisitorRecord(int currentId);
}
