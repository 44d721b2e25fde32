package com.eldario.view;

import com.eldario.bean.vo.WriterMineIndexVo;

/** 作家个人页查看。
 */
public interface WriterMineView {

    /** 设置载入中。
     *
     * @param status
     */
    void setLoading(boolean status);

    /** 更新项目。
     *
     * @param status
     * @param position
     */
    void updateItem(String status, int position);

    /** 更新项目状态。
     *
     * @param status
     * @param position
     */
    void updateStatus(String status, int position);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 设置刷新。
     *
     * @param status
     */
    void setRefreshing(boolean status);

    /** 显示个人页索引。
     *
     * @param writerMineIndex
     */
    void showMineIndex(WriterMineIndexVo writerMineIndex);

}
