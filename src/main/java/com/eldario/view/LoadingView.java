package com.eldario.view;

/** 载入查看。
 */
public interface LoadingView {

    /** 设置载入中。
     *
     * @param loading
     */
    void setLoading(boolean loading);

}
