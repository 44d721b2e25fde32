/*
 * Read-only. gold is the coin amount that goes with the grant flag reports.
 */
package com.eldario.bean.vo;

/**
 * The daily login reward; flag 1 means coins were granted.
 */
public class LoginRewardVo {

    private int flag;
    private int gold;

    public int getFlag() {
        return flag;
    }

    public int getGold() {
        return gold;
    }
}
