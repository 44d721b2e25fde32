package com.eldario.view;

import com.eldario.bean.vo.WailletVo;

/** 钱包详情查看。
 */
public interface WalletDetailView {

    /** 更新项目。
     *
     * @param count_s
     * @param position
     */
    void updateItem(String count_s, int position);

    /** 显示钱包。
     *
     * @param wallet
     */
    void showWallet(WailletVo wallet);

}
