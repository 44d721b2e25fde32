package com.eldario.mvp;

/**
 * This is a single method, and the text and both ints always arrive together in one call.
 */
public interface ProgressCallback {
    void showProgress(String progress, int status, int code);
}
