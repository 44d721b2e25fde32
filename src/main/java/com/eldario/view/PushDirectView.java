package com.eldario.view;

import com.eldario.bean.vo.PushDirectVo;

/** 推送直播查看。
 */
public interface PushDirectView {

    /** 显示推送直播。
     *
     * @param pushDirect
     */
    void showPushDirect(PushDirectVo pushDirect);

    /** 更新项目。
     *
     * @param id
     * @param position
     */
    void updateItem(String id, int position);

    /** 更新项目状态。
     *
     * @param desc
     * @param position
     */
    void updateStatus(String desc, int position);

    /** 更新推送直播。
     *
     * @param detailPushDirect
     */
    void updatePushDirect(PushDirectVo detailPushDirect);

    /** 更新计数。
     *
     * @param countS
     * @param position
     */
    void updateCount(String countS, int position);

    /** 设置载入中。
     *
     * @param b
     */
    void setLoading(boolean b);
}
