/*
 * Wraps one IndexDirectTopInfoVo object beside the BaseResponse fields; getData returns null until
 * setData or another writer has filled the private field.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.IndexDirectTopInfoVo;
import com.eldario.net.BaseResponse;

/**
 *@Description: 首页直播头条信息
 */
public class IndexDirectTopResponse extends BaseResponse{
    private IndexDirectTopInfoVo data;

    public IndexDirectTopInfoVo getData() {
        return data;
    }

    public void setData(IndexDirectTopInfoVo data) {
        this.data = data;
    }
}
