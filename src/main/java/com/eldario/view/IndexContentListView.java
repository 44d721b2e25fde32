package com.eldario.view;

import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.net.response.IndexContentLsResponse;

/** 索引内容列表查看。
 */
public interface IndexContentListView {

    /** 显示项目。
     * @param position
     * @param item
     */
    void showHistoryItem(int position, ReadHistoryVo item);

    /** 显示错误消息。
     * @param errorMsg
     */
    void showError(String errorMsg);

    /** 显示索引内容。
     * @param indexContentLsResponse
     */
    void showIndexContents(IndexContentLsResponse indexContentLsResponse);
}
