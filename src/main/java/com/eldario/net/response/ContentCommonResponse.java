/*
 * Holds a list of ContentVo items beside the BaseResponse fields; the field is package-private, so
 * classes in this package may also reach it directly.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.ContentVo;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

/**
 *@Description: 请求内容返回数据
 */
public class ContentCommonResponse extends BaseResponse{
    ArrayList<ContentVo> data;

    public ArrayList<ContentVo> getData() {
        return data;
    }

    public void setData(ArrayList<ContentVo> data) {
        this.data = data;
    }
}
