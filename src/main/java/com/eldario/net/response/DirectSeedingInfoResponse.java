/*
 * Carries one DirectSeedingInfo object rather than a list beside the BaseResponse fields, through
 * a private field with a getter and setter.
 */
package com.eldario.net.response;

import com.eldario.bean.DirectSeedingInfo;
import com.eldario.net.BaseResponse;

/**
 * @Description: 直播详情Response
 */
public class DirectSeedingInfoResponse extends BaseResponse {
    private DirectSeedingInfo data;

    public DirectSeedingInfo getData() {
        return data;
    }

    public void setData(DirectSeedingInfo data) {
        this.data = data;
    }
}
