package com.eldario.view;

/** 载入查看。
 */
public interface LoadingView {

    /** 显示关注提示。
     *
     * @param hasNew
     */
    void showAttentionTip(boolean hasNew);

}
