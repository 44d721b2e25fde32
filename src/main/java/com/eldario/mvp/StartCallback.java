package com.eldario.mvp;

/**
 * This takes no arguments, like IndexCallback.deleteAllReadHistories, but has its own name, so a
 * class implementing both defines each.
 */
public interface StartCallback {
    void loadWallet();
}
