/*
 * Carries a list of UserCollect entries together with a separate TotalNum count beside the
 * BaseResponse fields.
 */
package com.eldario.net.response;

import com.eldario.bean.UserCollect;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

/***
 *@Description: 获取用户收藏
 */
public class CollectResponse extends BaseResponse {
    /**
     * Kept apart from the list, so it need not equal data.size(); it stays 0 until set.
     */
    private int TotalNum;
    private ArrayList<UserCollect> data;

    public int getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(int totalNum) {
        TotalNum = totalNum;
    }

    public ArrayList<UserCollect> getData() {
        return data;
    }

    public void setData(ArrayList<UserCollect> data) {
        this.data = data;
    }
}
