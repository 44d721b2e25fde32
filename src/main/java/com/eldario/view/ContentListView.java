package com.eldario.view;

import com.eldario.bean.Advertising;
import com.eldario.bean.vo.ContentVo;
import com.eldario.bean.vo.ReadHistoryVo;

import java.util.ArrayList;

/** 内容列表查看。
 */
public interface ContentListView {

    /** 广告加载失败。
     *
     * @param msg
     */
    void onAdsFailed(String msg);

    /** 隐藏载入中。
     */
    void hideLoading();

    /** 移除内容。
     *
     * @param position
     */
    void removeContent(int position);

    /** 显示项目。
     *
     * @param position
     * @param vo
     */
    void showHistoryItem(int position, ReadHistoryVo vo);

    /** 显示直播状态。
     *
     * @param position
     * @param liveStatus
     */
    void showLiveStatus(int position, int liveStatus);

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

    /** 显示更多内容集合。
     *
     * @param contentVos
     */
    void showMoreContents(ArrayList<ContentVo> contentVos);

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

    /** 热门新闻加载失败。
     *
     * @param msg
     */
    void onHotNewsFailed(String msg);

    /** 在前面中加入更多内容数据集合。
     * @param contentVos
     */
    void prependContents(ArrayList<ContentVo> contentVos);

}
