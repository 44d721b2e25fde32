package com.eldario.view;

import com.eldario.bean.vo.ContentLsVo;
import com.eldario.bean.vo.ReadHistoryVo;

/** 内容LS查看。
 */
public interface ContentLsView {

    /** 显示内容。
     *
     * @param contentLsVo
     */
    void showContentLs(ContentLsVo contentLsVo);

    /** 显示错误消息。
     *
     * @param errorMsg
     */
    void showError(String errorMsg);

    /** 显示项目。
     *
     * @param pos
     * @param vo
     */
    void showHistoryItem(int pos, ReadHistoryVo vo);
}
