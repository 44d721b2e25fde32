/*
 * Holds one IndexClassificationVo object beside the BaseResponse fields; its package-private field
 * can also be read or written directly by classes in this package.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.IndexClassificationVo;
import com.eldario.net.BaseResponse;

/**
 *@Description: 首页列表数据返回
 */
public class IndexClassificationResponse extends BaseResponse{
    IndexClassificationVo data;

    public IndexClassificationVo getData() {
        return data;
    }

    public void setData(IndexClassificationVo data) {
        this.data = data;
    }
}
