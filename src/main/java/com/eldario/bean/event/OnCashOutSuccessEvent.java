/*
 * Event carrying two float amounts, both set together at construction.
 */
package com.eldario.bean.event;

public class OnCashOutSuccessEvent {
    /**
     * The amounts are floats, so a value such as 0.1 is stored inexactly. Sums built from them can
     * show rounding error.
     */
    private float money;
    private float newCanCashMoney;//提现成功后，账户余额

    public OnCashOutSuccessEvent(float money, float newCanCashMoney) {
        this.money = money;
        this.newCanCashMoney = newCanCashMoney;
    }

    public float getNewCanCashMoney() {
        return newCanCashMoney;
    }

    public void setNewCanCashMoney(float newCanCashMoney) {
        this.newCanCashMoney = newCanCashMoney;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
