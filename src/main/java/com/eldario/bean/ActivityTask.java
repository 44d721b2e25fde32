/*
 * Data holder for one task's progress: realCount measured against goalCount, and the gold it pays.
 * Only flag has a setter, so the status is the one thing that can change in place.
 */
package com.eldario.bean;

/**
 * A task of the task center. flag 0 is open, 1 done and reward waiting, 2 reward received.
 */
public class ActivityTask {

    private int type;
    private int flag;
    private int goalCount;
    private int realCount;
    private int gold;

    public int getType() {
        return type;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getGoalCount() {
        return goalCount;
    }

    public int getRealCount() {
        return realCount;
    }

    public int getGold() {
        return gold;
    }
}
