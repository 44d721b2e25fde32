/*
 * Carries a list of ArticleInfo entries beside the BaseResponse fields, exposed through getData
 * and setData, which share the stored list instance with callers.
 */
package com.eldario.net.response;

import com.eldario.bean.ArticleInfo;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

/***
 *@Description: 获取指定类型新闻返回体
 */
public class GetNewsByTypeResponse extends BaseResponse {
    private int TotalNum;
    private ArrayList<ArticleInfo> data;

    public ArrayList<ArticleInfo> getData() {
        return data;
    }

    public void setData(ArrayList<ArticleInfo> data) {
        this.data = data;
    }
}
