/*
 * Holds a single ContentLsVo object rather than a list beside the BaseResponse fields, exposed
 * through a getter and setter.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.ContentLsVo;
import com.eldario.net.BaseResponse;

/**
 * @Description: 内容结果
 */
public class ContentLsResponse extends BaseResponse {

    ContentLsVo data;

    public ContentLsVo getData() {
        return data;
    }

    public void setData(ContentLsVo data) {
        this.data = data;
    }
}
