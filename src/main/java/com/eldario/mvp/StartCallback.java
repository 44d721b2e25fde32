package com.eldario.mvp;

/**
 * This has the same signature as IndexCallback.onStart, so a class implementing both defines it
 * once.
 */
public interface StartCallback {
    void onStart();
}
