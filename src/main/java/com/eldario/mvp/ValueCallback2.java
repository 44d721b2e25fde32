package com.eldario.mvp;

/**
 * The comment requests CommentThumbPresenterImpl takes from its view.
 */
public interface ValueCallback2 {
    void onValue(int contentId);
    void onValuePair(int commentId, int label);
    void onValueTriple(int loveId, int userId, int label);
    void onValueQuad(int pageNumber, int pageSize, int contentId, int userId);
    void onValueDetail(int currentPage, int pageSize, int index, String loveId);
    void onValueChanged(int loveId, int label);
}
