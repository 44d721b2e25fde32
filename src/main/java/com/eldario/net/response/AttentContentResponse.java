/*
 * Wraps a list of ContentVo items beside the BaseResponse fields; getData hands back the stored
 * list itself, or null before any value is set.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.ContentVo;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

/**
 *@Description: 关注作者内容结果
 */
public class AttentContentResponse extends BaseResponse{
    ArrayList<ContentVo> data;

    public ArrayList<ContentVo> getData() {
        return data;
    }

    public void setData(ArrayList<ContentVo> data) {
        this.data = data;
    }
}
