package com.eldario.view;

import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.WriterMineIndexResponse;

/** 作家视图。
 */
public interface WriterView {

    /** 显示错误消息。
     *
     * @param msg
     */
    void showError(String msg);

    /** 显示检测结果。
     *
     * @param checkResponse
     */
    void showCheckResult(CheckResponse checkResponse);

    /** 显示个人页索引。
     *
     * @param writerMineIndex
     */
    void showMineIndex(WriterMineIndexResponse writerMineIndex);

    /** 显示关注结果。
     *
     * @param checkResponse
     */
    void showFollowResult(CheckResponse checkResponse);

    /** 显示关注错误消息。
     *
     * @param msg
     */
    void showFollowError(String msg);

    /** 显示警告消息。
     *
     * @param msg
     */
    void showWarning(String msg);

}
