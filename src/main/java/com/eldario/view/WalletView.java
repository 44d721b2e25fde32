package com.eldario.view;

import com.eldario.bean.AdsSubject;
import com.eldario.net.response.WriterMineIndexResponse;

import java.util.ArrayList;

/** 钱包查看。
 */
public interface WalletView {

    /** 显示个人页索引错误消息。
     *
     * @param msg
     * @param errorCode
     */
    void showMineIndexError(String msg, int errorCode);

    /** 显示余额。
     *
     * @param amount
     */
    void showBalance(double amount);

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示专题集合。
     *
     * @param adsSubjects
     */
    void showSubjects(ArrayList<AdsSubject> adsSubjects);

    /** 显示个人页索引。
     *
     * @param writerMineIndexResponse
     */
    void showMineIndex(WriterMineIndexResponse writerMineIndexResponse);

}
