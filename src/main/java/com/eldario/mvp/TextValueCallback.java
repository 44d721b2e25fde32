package com.eldario.mvp;

/**
 * This interface declares three methods with no defaults. Only onTextDetail adds a String.
 */
public interface TextValueCallback {
    void onTextPair(int first, int second);
    void onTextTriple(int first, int second, int third);
    void onTextDetail(int first, int second, int third, String text);
}
