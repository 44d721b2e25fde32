package com.eldario.mvp;

/**
 * loadCashOutPage carries no data. The two strings arrive only through cashOut.
 */
public interface StringPairCallback {
    void loadCashOutPage();

    void cashOut(String token, String amount);
}
