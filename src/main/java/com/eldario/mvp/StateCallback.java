/*
 * Declares seven void methods, mostly taking ints. onFlagChanged alone takes a boolean and places
 * position second, whereas every other method with a position takes it last.
 */
package com.eldario.mvp;

public interface StateCallback {
    void recordShare(int dynamicId);
    void followWriter(int userId, int position);
    void onFlagChanged(int dynamicId, int position, boolean flag, int operation);
    void loadDynamics(int pid, int page, int rows);
    void thumbDynamic(int dynamicId, int commentId, int publishUser, int thumbType, int position);
    void cancelFollowWriter(int userId, int position);
    void deleteDynamic(int dynamicId, int commentId, int position);
}
