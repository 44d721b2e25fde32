package com.eldario.view;

import com.eldario.bean.vo.CashOutVo;

/** 提现查看。
 */
public interface CashOutView {

    /** 显示提现成功。
     *
     * @param amount
     * @param newBalance
     */
    void showCashOutSuccess(float amount, String newBalance);

    /** 显示提现。
     *
     * @param cashOut
     */
    void showCashOut(CashOutVo cashOut);

    /** 显示提现信息错误消息。
     *
     * @param msg
     * @param status
     */
    void showCashOutPageError(String msg, int status);

    /** 显示提现错误消息。
     *
     * @param msg
     * @param status
     * @param data
     */
    void showCashOutError(String msg, int status, String data);

}
