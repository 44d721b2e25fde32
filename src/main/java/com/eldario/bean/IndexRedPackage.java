/*
 * Read-only holder of two values, filled from outside since there are no setters.
 */
package com.eldario.bean;

/**
 * The home red packet: whether one is due (flag) and its wine coins.
 */
public class IndexRedPackage {

    private boolean flag;
    private int gold;

    public boolean isFlag() {
        return flag;
    }

    public int getGold() {
        return gold;
    }
}
