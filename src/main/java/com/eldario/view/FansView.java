package com.eldario.view;

import com.eldario.net.response.FansResponse;

/** 粉丝查看。
 */
public interface FansView {

    /** 隐藏载入中。
     *
     */
    void hideLoading();

    /** 更新项目。
     *
     * @param followedBy
     * @param i
     */
    void updateItem(String followedBy, int i);

    /** 显示粉丝。
     *
     * @param fansResponse
     */
    void showFans(FansResponse fansResponse);
}
