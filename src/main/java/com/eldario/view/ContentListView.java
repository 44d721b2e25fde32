package com.eldario.view;

import com.eldario.bean.Advertising;
import com.eldario.bean.vo.ContentVo;
import com.eldario.bean.vo.ReadHistoryVo;

import java.util.ArrayList;

/** 内容列表查看。
 */
public interface ContentListView {

    /** 显示注意消息。
     *
     * @param noticeMsg
     */
    void showNotice(String noticeMsg);

    /** 隐藏载入中。
     */
    void hideLoading();

    /** 显示分页。
     *
     * @param page
     */
    void showPage(int page);

    /** 显示项目。
     *
     * @param position
     * @param vo
     */
    void showHistoryItem(int position, ReadHistoryVo vo);

    /** 显示范围。
     *
     * @param position
     * @param itemCount
     */
    void showRange(int position, int itemCount);

    /** 在后面追加更多内容集合。
     *
     * @param contentVos
     */
    void appendContents(ArrayList<ContentVo> contentVos);

    /** 显示内容集合。
     *
     * @param contentVos
     */
    void showContents(ArrayList<ContentVo> contentVos);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示空信息。
     *
     * @param msg
     */
    void showEmptyMessage(String msg);

    /** 替换内容集合。
     *
     * @param contentVos
     */
    void replaceContents(ArrayList<ContentVo> contentVos);

    /** 显示重试。
     *
     * @param msg
     */
    void showRetry(String msg);

    /** 显示广告。
     *
     * @param advertisings
     */
    void showAds(ArrayList<Advertising> advertisings);

    /** 显示加载错误。
     *
     * @param msg
     */
    void showLoadFailure(String msg);

    /** 在前面中加入更多内容数据集合。
     * @param contentVos
     */
    void prependContents(ArrayList<ContentVo> contentVos);

}
