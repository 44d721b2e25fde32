/*
 * Carries a list of ContentVo items beside the BaseResponse fields, the same payload shape as
 * ContentCommonResponse and AttentContentResponse.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.ContentVo;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

/**
 *@Description: 返回推荐实体数据
 */
public class RecommendNewsResponse extends BaseResponse {
    ArrayList<ContentVo> data;

    public ArrayList<ContentVo> getData() {
        return data;
    }

    public void setData(ArrayList<ContentVo> data) {
        this.data = data;
    }
}
