package com.eldario.view;

import com.eldario.bean.vo.CashOutVo;

/** 提现查看。
 */
public interface CashOutView {

    /** 显示金额。
     *
     * @param amount
     * @param signal
     */
    void showAmount(float amount, String signal);

    /** 显示提现。
     *
     * @param cashOut
     */
    void showCashOut(CashOutVo cashOut);

    /** 更新项目。
     *
     * @param color
     * @param mPosition
     */
    void updateItem(String color, int mPosition);

    /** 更新项目文本。
     *
     * @param color
     * @param mPosition
     * @param i
     */
    void updateItemText(String color, int mPosition, String i);

}
