/*
 * Declares twelve void methods. Only addComment takes an object, a CommentDynamicVo; the rest take
 * ints, most with feedid first.
 */
package com.eldario.mvp;

import com.eldario.bean.vo.CommentDynamicVo;

public interface CommentDynamicListCallback {
    void addComment(CommentDynamicVo commentDynamicVo);
    void loadDynamicDetail(int feedid);
    void deleteDynamic(int feedid, int id);
    void loadComments(int feedid, int pgindex, int pgsize);
    void deleteComment(int feedid, int id, int state, int position);
    /**
     * Position comes before flag here, and all the arguments are ints, so a swapped pair still
     * compiles.
     */
    void thumbComment(int feedid, int commentId, int publishUser, int position, int flag);
    void followWriter(int pid);
    void collectDynamic(int feedid, int publishUser, int status);
    void thumbDynamic(int feedid, int commentId, int publishUser, int status);
    void cancelFollowWriter(int pid);
    void recordShare(int feedid);
    void completeTask(int type);
}
