package com.eldario.view;

import com.eldario.bean.vo.WailletVo;

/** 钱包详情查看。
 */
public interface WalletDetailView {

    /** 显示加载错误消息。
     *
     * @param msg
     * @param code
     */
    void showLoadError(String msg, int code);

    /** 显示钱包。
     *
     * @param wallet
     */
    void showWallet(WailletVo wallet);

}
