/*
 * Carries a single ContentVo object, not a list, beside the BaseResponse fields through a
 * package-private field.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.ContentVo;
import com.eldario.net.BaseResponse;

/**
 *@Description: 推荐头条返回结果
 */
public class RecommdTopResponse extends BaseResponse {
    ContentVo data;

    public ContentVo getData() {
        return data;
    }

    public void setData(ContentVo data) {
        this.data = data;
    }
}
