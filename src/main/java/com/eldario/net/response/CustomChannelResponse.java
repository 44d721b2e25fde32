/*
 * Wraps a single CustomChannelVo object beside the BaseResponse fields, read and replaced only
 * through getData and setData.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.CustomChannelVo;
import com.eldario.net.BaseResponse;

public class CustomChannelResponse extends BaseResponse {
    private CustomChannelVo data;

    public CustomChannelVo getData() {
        return data;
    }

    public void setData(CustomChannelVo data) {
        this.data = data;
    }
}
