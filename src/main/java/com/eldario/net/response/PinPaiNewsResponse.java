/*
 * Carries a list of ArticleInfo entries plus a TotalNum count beside the BaseResponse fields, the
 * same layout as CollectResponse but for articles.
 */
package com.eldario.net.response;

import com.eldario.bean.ArticleInfo;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

/***
 *@Description: 品牌资讯
 */
public class PinPaiNewsResponse extends BaseResponse {
    /**
     * Set independently of data, so it need not match the list size, and it reads 0 until
     * assigned.
     */
    private int TotalNum;
    private ArrayList<ArticleInfo> data;

    public int getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(int totalNum) {
        TotalNum = totalNum;
    }

    public ArrayList<ArticleInfo> getData() {
        return data;
    }

    public void setData(ArrayList<ArticleInfo> data) {
        this.data = data;
    }
}
