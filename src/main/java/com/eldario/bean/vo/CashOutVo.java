/*
 * Read-only. money is a float, so an amount such as 12.5 comes through as is, and account is shown
 * as received.
 */
package com.eldario.bean.vo;

/**
 * The withdrawal page data: the balance that can be withdrawn and the account it goes to.
 */
public class CashOutVo {

    private float money;

    private String account;

    public float getMoney() {
        return money;
    }

    public String getAccount() {
        return account;
    }
}
