/*
 * Declares a single void method that takes no arguments.
 */
package com.eldario.mvp;

public interface VoidCallback {
    void onVoid();
}
