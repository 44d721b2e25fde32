package com.eldario.mvp;

/**
 * Implementers must supply all three methods. Error text arrives through showError, never through
 * showText.
 */
public interface TextCallback {
    void showText(String text);

    void showTextWithTitle(String title, String text);

    void showError(String error);
}
