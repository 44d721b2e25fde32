/*
 * Declares four no-argument void methods. release matches ExtendedActionCallback's, so a class
 * implementing both writes it once.
 */
package com.eldario.mvp;

public interface VisibilityCallback {
    void loadMineIndex();
    void loadBalance();
    void release();
    void loadSubjects();
}
