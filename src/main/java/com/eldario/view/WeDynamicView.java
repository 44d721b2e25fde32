package com.eldario.view;

import com.eldario.bean.vo.WeDyCommentVo;
import com.eldario.bean.vo.WeDynamic;

import java.util.ArrayList;

/** 动态查看。
 */
public interface WeDynamicView {

    /** 更新动态点赞状态。
     * @param thumbState
     */
    void updateDynamicThumb(int thumbState);

    /** 显示发表评论错误消息。
     * @param msg
     * @param code
     */
    void showCommentError(String msg, int code);

    /** 显示动态点赞错误消息。
     * @param msg
     * @param code
     */
    void showDynamicThumbError(String msg, int code);

    /** 显示动态加载错误消息。
     * @param msg
     * @param code
     */
    void showDynamicError(String msg,int code);

    /** 显示关注错误消息。
     * @param msg
     * @param code
     */
    void showFollowError(String msg, int code);

    /** 更新评论点赞状态。
     * @param position
     * @param thumbState
     */
    void updateCommentThumb(int position, int thumbState);

    /** 显示已关注。
     *
     */
    void showFollowed();

    /** 显示动态已删除。
     *
     */
    void showDynamicDeleted();

    /** 显示警告消息。
     * @param message
     */
    void showWarning(String message);

    /** 显示评论已删除。
     * @param state
     * @param position
     */
    void showCommentDeleted(int state, int position);

    /** 显示取消关注错误消息。
     * @param msg
     * @param code
     */
    void showCancelFollowError(String msg, int code);

    /** 显示评论点赞错误消息。
     * @param msg
     * @param code
     */
    void showCommentThumbError(String msg, int code);

    /** 显示动态。
     * @param weDynamic
     */
    void showDynamic(WeDynamic weDynamic);

    /** 显示错误消息。
     * @param msg
     */
    void showError(String msg);

    /** 显示评论。
     * @param weCommentVo
     */
    void showComment(WeDyCommentVo weCommentVo);

    /** 显示任务已完成。
     * @param type
     */
    void showTaskCompleted(int type);

    /** 显示删除错误消息。
     * @param msg
     */
    void showDeleteError(String msg);

    /** 显示已取消关注。
     */
    void showUnfollowed();

    /** 显示收藏状态。
     * @param status
     */
    void showCollectState(int status);

    /** 显示评论集合。
     * @param weDyCommentVos
     * @param total
     */
    void showComments(ArrayList<WeDyCommentVo> weDyCommentVos, int total);

    /** 显示删除动态错误消息。
     * @param msg
     * @param code
     */
    void showDeleteDynamicError(String msg, int code);
}
