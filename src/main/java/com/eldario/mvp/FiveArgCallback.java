package com.eldario.mvp;

/**
 * This interface declares five methods. Both thumb methods take five ints, which bind by position,
 * not by name.
 */
public interface FiveArgCallback {
    void reportDynamicShare(int contentId);
    void loadAttentionContents(int page, int rows);
    void thumbDynamic(int id, int commentId, int publishUser, int flag, int position);
    void reportWeVideoShare(int contentId);
    void thumbWeVideo(int id, int commentId, int publishUser, int flag, int position);
}
