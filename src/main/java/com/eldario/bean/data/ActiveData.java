/*
 * Read-only result. time is a long holding milliseconds, so a one-minute wait arrives as 60000;
 * gold and nextGold are separate coin amounts.
 */
package com.eldario.bean.data;

/**
 * The result of claiming the active reward: coins got, coins of the next claim and the wait in ms.
 */
public class ActiveData {

    private int gold;
    private int nextGold;
    private long time;

    public int getGold() {
        return gold;
    }

    public int getNextGold() {
        return nextGold;
    }

    public long getTime() {
        return time;
    }
}
