package com.eldario.mvp;

/**
 * onIndexSelected and onIndexCleared match methods in IndexCallback and LongValueCallback, so a
 * class implementing both defines each once.
 */
public interface  IndexActionCallback {

    void onIndexAction(int index);
    void onIndexPair(int first, int second);
    void onIndexCleared(int resource);
    void onIndexSelected(int reference);
    void onIndexDismissed(int index);
}
