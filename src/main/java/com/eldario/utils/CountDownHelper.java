package com.eldario.utils;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that hands its ticks and its end to a listener. start() and cancel() are the
 * timer's own.
 */
public class CountDownHelper extends CountDownTimer {

    private final CountDownListener listener;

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

    /**
     * Screens name these callbacks three ways (onTick, onCountDownTick, onCountdownTick and the
     * matching finish names). Each default hands on to the next name, so whichever one a screen
     * overrides is the one called.
     */
    public interface CountDownListener {
        default void onTick(long millisUntilFinished) {
            onCountDownTick(millisUntilFinished);
        }

        default void onCountDownTick(long millisUntilFinished) {
            onCountdownTick(millisUntilFinished);
        }

        default void onCountdownTick(long millisUntilFinished) {
        }

        default void onFinish() {
            onCountDownFinish();
        }

        default void onCountDownFinish() {
            onCountdownFinished();
        }

        default void onCountdownFinished() {
        }
    }
}
