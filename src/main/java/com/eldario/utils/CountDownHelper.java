/*
 * Forwards each tick and the final finish of the timer to a listener; a null listener is allowed
 * and simply hears nothing.
 */
package com.eldario.utils;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that hands its ticks and its end to a listener. start() and cancel() are the
 * timer's own.
 */
public class CountDownHelper extends CountDownTimer {

    private final CountDownListener listener;

    /**
     * For example, 60000 and 1000 give about one tick per second for a minute, then onFinish.
     */
    public CountDownHelper(long millisInFuture, long countDownInterval, CountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
