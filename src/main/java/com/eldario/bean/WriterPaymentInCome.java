/*
 * Read-only record with no setters. The date stays a String as received, and the amount is a
 * float.
 */
package com.eldario.bean;

/**
 * One entry of the income detail list.
 */
public class WriterPaymentInCome {

    private String incomeMessage;
    private String incomeDate;
    private float incomeMoney;

    public String getIncomeMessage() {
        return incomeMessage;
    }

    public String getIncomeDate() {
        return incomeDate;
    }

    public float getIncomeMoney() {
        return incomeMoney;
    }
}
