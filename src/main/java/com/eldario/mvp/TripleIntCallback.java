/*
 * Declares one void method taking three ints, matching loadComments in ActionCallback and
 * BigActionCallback.
 */
package com.eldario.mvp;

public interface TripleIntCallback {
    void loadComments(int contentId, int pgindex, int pgsize);
}
