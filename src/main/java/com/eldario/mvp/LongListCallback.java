/*
 * Declares six void methods. Three take only a long, reportShare takes an int and a long, addTask
 * takes an int, and loadServerTime takes nothing.
 */
package com.eldario.mvp;

public interface LongListCallback {
    void loadServerTime();
    void addTask(int taskId);
    void reportShare(int pid, long directId);
    void loadDirectDetail(long directId);
    void deleteMineDirect(long directId);
    void cancelMineDirect(long directId);
}
