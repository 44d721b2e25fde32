package com.eldario.mvp;

/**
 * This interface declares three methods with no defaults. Only addComment adds a String.
 */
public interface TextValueCallback {
    void deleteComment(int loveId, int index);
    void loadComments(int infoId, int pageNumber, int pageSize);
    void addComment(int infoId, int loveId, int index, String context);
}
