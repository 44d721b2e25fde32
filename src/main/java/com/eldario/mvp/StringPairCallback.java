package com.eldario.mvp;

/**
 * onReady carries no data. The two strings arrive only through onStringPair.
 */
public interface StringPairCallback {
    void onReady();

    void onStringPair(String first, String second);
}
