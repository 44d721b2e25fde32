package com.eldario.view;

import com.eldario.bean.vo.WriterMineIndexVo;

/** 作家个人页列表查看。
 */
public interface WriterMineListView {

    /** 更新项目。
     *
     * @param updateId
     * @param contentType
     */
    void updateItem(String updateId, int contentType);

    /** 显示个人页索引。
     *
     * @param writerMineIndex
     */
    void showMineIndex(WriterMineIndexVo writerMineIndex);

    /** 更新项目状态。
     *
     * @param status
     * @param position
     */
    void updateStatus(String status, int position);

    /** 更新数量。
     *
     * @param balance_s
     * @param position
     */
    void updateCount(String balance_s, int position);

    /** 设置载入中。
     *
     * @param isLoading
     */
    void setLoading(boolean isLoading);

    /** 设置刷新。
     *
     * @param isRefresh
     */
    void setRefreshing(boolean isRefresh);
}
