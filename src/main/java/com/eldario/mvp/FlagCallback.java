/*
 * Declares four void methods, each taking the same single int.
 */
package com.eldario.mvp;

public interface FlagCallback {
    void onFlagOn(int cid);
    void onFlagOff(int cid);
    void onFlagToggle(int cid);
    void onFlagReset(int cid);
}
