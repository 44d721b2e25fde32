package com.eldario.mvp;

/**
 * onTwoStart takes one int and onTwoUpdate takes three. Neither has a default.
 */
public interface TwoStepCallback {
    void onTwoStart(int code);
    void onTwoUpdate(int first, int second, int third);
}
