/*
 * Read-only record. cashMoney is a float, and createDate stays a String as received, so any
 * formatting or sorting by date is left to the caller.
 */
package com.eldario.bean;

/**
 * One withdrawal in the cash detail list.
 */
public class WriterPaymentCash {

    private int cashStatus;
    private float cashMoney;
    private String createDate;

    public int getCashStatus() {
        return cashStatus;
    }

    public float getCashMoney() {
        return cashMoney;
    }

    public String getCreateDate() {
        return createDate;
    }
}
