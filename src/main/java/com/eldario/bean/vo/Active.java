/*
 * Holds three int values for an activity: the next gold amount, the activity time and the activity
 * reward. Each starts at 0 until its setter runs, and no unit or range is checked here.
 */
package com.eldario.bean.vo;

/**
 * 活动的bean
 *
 */
public class Active {

    /**
     * 下次获得游币
     */
    private int nextGold;

    /**
     * 活动时长
     */
    private int activeTime;

    /**
     * 活动奖励
     */
    private int activeGift;



    public int getNextGold() {
        return nextGold;
    }

    public void setNextGold(int nextGold) {
        this.nextGold = nextGold;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public int getActiveGift() {
        return activeGift;
    }

    public void setActiveGift(int activeGift) {
        this.activeGift = activeGift;
    }

}
