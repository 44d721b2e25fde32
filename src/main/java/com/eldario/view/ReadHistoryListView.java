package com.eldario.view;

import com.eldario.bean.vo.ContentVo;
import com.eldario.bean.vo.ReadHistoryVo;

import java.util.ArrayList;

/** 阅读历史列表查看。
 */
public interface ReadHistoryListView {

    /** 显示项目。
     *
     * @param position
     * @param vo
     */
    void showHistoryItem(int position, ReadHistoryVo vo);

    /** 显示内容集合。
     *
     * @param contentVos
     */
    void showContents(ArrayList<ContentVo> contentVos);

    /** 显示错误消息。
     *
     * @param errorMsg
     */
    void showError(String errorMsg);

}
