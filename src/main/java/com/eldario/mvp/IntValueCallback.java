/*
 * Six void methods take one to four ints, and onValueDetail also takes a String. onValuePair and
 * onValueChanged have identical parameter types, yet each needs its own body.
 */
package com.eldario.mvp;

public interface IntValueCallback {
    void onValue(int code);

    void onValuePair(int mid, int mid2);

    void onValueTriple(int first, int second, int third);

    void onValueDetail(int first, int second, int third, String text);

    void onValueQuad(int first, int second, int third, int fourth);

    void onValueChanged(int first, int second);
}
