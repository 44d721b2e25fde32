/*
 * Carries a single IndexContentVo object, not a list, beside the BaseResponse fields through a
 * private field with a getter and setter.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.IndexContentVo;
import com.eldario.net.BaseResponse;

/**
 *@Description: 获取首页内容
 */
public class IndexContentLsResponse extends BaseResponse{
    private IndexContentVo data;

    public IndexContentVo getData() {
        return data;
    }

    public void setData(IndexContentVo data) {
        this.data = data;
    }
}
