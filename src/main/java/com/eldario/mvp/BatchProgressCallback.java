package com.eldario.mvp;

/**
 * This interface declares six abstract methods. thumbDynamic and thumbVideo each take five ints,
 * which bind by position.
 */
public interface BatchProgressCallback {
    void recordDynamicShare(int id);
    void loadDynamics(int page, int rows);
    void loadUserDynamics(int page, int rows, int pid);
    void thumbDynamic(int id, int commentId, int publishUser, int flag, int position);
    void recordVideoShare(int id);
    void thumbVideo(int id, int commentId, int publishUser, int flag, int position);
}
