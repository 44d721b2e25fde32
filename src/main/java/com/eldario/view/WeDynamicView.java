package com.eldario.view;

import com.eldario.bean.vo.WeDyCommentVo;
import com.eldario.bean.vo.WeDynamic;

import java.util.ArrayList;

/** 动态查看。
 */
public interface WeDynamicView {

    /** 显示位置。
     * @param position
     */
    void showPosition(int position);

    /** 更新状态。
     * @param status
     * @param position
     */
    void updateStatus(String status, int position);

    /** 更新标签。
     * @param label
     * @param position
     */
    void updateLabel(String label, int position);

    /** 更新项目。
     * @param status
     * @param position
     */
    void updateItem(String status,int position);

    /** 更新计数。
     * @param status
     * @param count
     */
    void updateCount(String status, int count);

    /** 更新范围。
     * @param itemCount
     * @param itemCount1
     */
    void updateRange(int itemCount, int itemCount1);

    /** 刷新。
     *
     */
    void refresh();

    /** 切换状态。
     *
     */
    void toggleState();

    /** 显示警告消息。
     * @param message
     */
    void showWarning(String message);

    /** 更新页面。
     * @param whichPage
     * @param totalPage
     */
    void updatePage(int whichPage, int totalPage);

    /** 更新标题。
     * @param message
     * @param whichPage
     */
    void updateTitle(String message, int whichPage);

    /** 更新标记。
     * @param status
     * @param whichPage
     */
    void updateFlag(String status, int whichPage);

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

    /** 显示页脚。
     * @param visibility
     */
    void showFooter(int visibility);

    /** 显示删除错误消息。
     * @param msg
     */
    void showDeleteError(String msg);

    /** 显示成功。
     */
    void showSuccess();

    /** 显示空状态。
     * @param visibility
     */
    void showEmptyState(int visibility);

    /** 显示评论集合。
     * @param weDyCommentVos
     * @param position
     */
    void showCommentsAt(ArrayList<WeDyCommentVo> weDyCommentVos, int position);

    /** 更新角标。
     * @param x
     * @param badge
     */
    void updateBadge(String x, int badge);
}
