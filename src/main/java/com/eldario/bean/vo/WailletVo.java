/*
 * money and count have setters, so the shown wallet can change locally, for example from 50.0 to
 * 30.0 and from 3 to 2. totalMoney, url and account stay as received.
 */
package com.eldario.bean.vo;

/**
 * The wallet: withdrawable money, total income, withdrawals left, invite link and whether a payout
 * account is bound.
 */
public class WailletVo {

    private float money;
    private float totalMoney;
    private int count;
    private String url;
    /**
     * A boolean that is false when absent, so an unbound account and missing data look the same.
     */
    private boolean account;

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAccount() {
        return account;
    }
}
