/*
 * Carries a single AdsImageVo object rather than a list beside the BaseResponse fields, through a
 * plain getter and setter.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.AdsImageVo;
import com.eldario.net.BaseResponse;

/**
 *@Description: 内容广告返回数据
 */
public class ContentAdsResponse extends BaseResponse {
    private AdsImageVo data;

    public AdsImageVo getData() {
        return data;
    }

    public void setData(AdsImageVo data) {
        this.data = data;
    }
}
