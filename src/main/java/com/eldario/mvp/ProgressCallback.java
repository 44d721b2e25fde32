/*
 * Declares one void method taking a String followed by two ints.
 */
package com.eldario.mvp;

public interface ProgressCallback {
    void search(String query, int page, int pageSize);
}
