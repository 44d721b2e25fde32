/*
 * Wraps a list of ContentClassification entries beside the BaseResponse fields; the getter returns
 * the same list instance setData stored, so a caller's edits show through.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.ContentClassification;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

/**
 *@Description: 内容分类频道返回
 */
public class ContentClassificationReponse extends BaseResponse{
    private ArrayList<ContentClassification> data;

    public ArrayList<ContentClassification> getData() {
        return data;
    }

    public void setData(ArrayList<ContentClassification> data) {
        this.data = data;
    }
}
